/*
 * View binding for the kill_switch_view layout: a CoordinatorLayout root, an image, a linear
 * layout, two text views and an update button. inflate always inflates unattached, adds the root
 * to the parent itself when asked, and then hands the view to bind. bind looks up each child by id
 * in a fixed order and stops at the first one missing, reporting that id's resource name. The root
 * view also serves as the coordinator field.
 */
package de.calbezo.urlaubsguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calbezo.urlaubsguru.R;

public final class KillSwitchViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textUpdate1;

  @NonNull
  public final TextView textUpdate2;

  @NonNull
  public final AppCompatButton updateBtn;

  private KillSwitchViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull AppCompatImageView image,
      @NonNull LinearLayout linearLayout, @NonNull TextView textUpdate1,
      @NonNull TextView textUpdate2, @NonNull AppCompatButton updateBtn) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.image = image;
    this.linearLayout = linearLayout;
    this.textUpdate1 = textUpdate1;
    this.textUpdate2 = textUpdate2;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KillSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KillSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually keeps the inflated layout as the returned root;
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.kill_switch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KillSwitchViewBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // A break from this labeled block skips the return and falls through to the error path, with
    // id still holding the failing lookup.
    missingId: {
      // rootView must itself be a CoordinatorLayout; any other type fails at this cast before any
      // child is looked up.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // id is assigned before each lookup so that a break leaves the missing view's id behind.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textUpdate1;
      TextView textUpdate1 = ViewBindings.findChildViewById(rootView, id);
      if (textUpdate1 == null) {
        break missingId;
      }

      id = R.id.textUpdate2;
      TextView textUpdate2 = ViewBindings.findChildViewById(rootView, id);
      if (textUpdate2 == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      AppCompatButton updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // Reached only when all five children were found.
      return new KillSwitchViewBinding((CoordinatorLayout) rootView, coordinator, image,
          linearLayout, textUpdate1, textUpdate2, updateBtn);
    }
    // The numeric id is turned into its resource name so the message identifies which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds settings_view, exposing its root LinearLayout plus a Spinner and two SwitchCompat toggles,
 * push and tracking. inflate creates the tree and delegates to bind. bind searches the root for
 * the three children in the order push, spinner, tracking. The first one missing aborts the
 * search, and its resource name goes into the thrown NullPointerException. The holder's fields are
 * final and never change after construction.
 */
package de.calbezo.urlaubsguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calbezo.urlaubsguru.R;

public final class SettingsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat push;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final SwitchCompat tracking;

  private SettingsViewBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat push,
      @NonNull Spinner spinner, @NonNull SwitchCompat tracking) {
    this.rootView = rootView;
    this.push = push;
    this.spinner = spinner;
    this.tracking = tracking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but unattached; addView below is the only attach
    // step.
    View root = inflater.inflate(R.layout.settings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsViewBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names exactly the view that was missing;
      // for example, a layout lacking only tracking reports tracking.
      id = R.id.push;
      SwitchCompat push = ViewBindings.findChildViewById(rootView, id);
      if (push == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tracking;
      SwitchCompat tracking = ViewBindings.findChildViewById(rootView, id);
      if (tracking == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new SettingsViewBinding((LinearLayout) rootView, push, spinner, tracking);
    }
    // Converts the numeric id into its package-qualified resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

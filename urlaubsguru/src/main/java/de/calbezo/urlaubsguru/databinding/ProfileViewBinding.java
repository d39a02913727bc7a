/*
 * Binds profile_view. inflate creates the layout and passes its root to bind, which finds the
 * email and username TextViews beneath it. bind returns those two views and the root LinearLayout
 * together in one final holder. Lookups run in a fixed order and stop at the first miss, so with
 * both views absent the error names email, not username.
 */
package de.calbezo.urlaubsguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calbezo.urlaubsguru.R;

public final class ProfileViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView username;

  private ProfileViewBinding(@NonNull LinearLayout rootView, @NonNull TextView email,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.email = email;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so a break always leaves the id of the view that
      // was not found.
      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast only after both children exist; a root that is not a LinearLayout then
      // throws ClassCastException.
      return new ProfileViewBinding((LinearLayout) rootView, email, username);
    }
    // Resolves the numeric id to its resource name, so the NullPointerException message reads as a
    // view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

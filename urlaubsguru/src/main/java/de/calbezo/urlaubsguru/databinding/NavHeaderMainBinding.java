/*
 * Binds the nav_header_main layout. inflate builds the view tree and passes its root to bind. bind
 * finds the login TextView under that root and wraps root and child in a holder whose fields never
 * change. The root LinearLayout is exposed twice, privately through getRoot and publicly as
 * layout, and both point at the same object. If login is absent, bind throws instead of returning
 * a partial binding.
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

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView login;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView login) {
    this.rootView = rootView;
    this.layout = layout;
    this.login = login;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attachment is
    // left to the next step, so the root is added at most once.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with a ClassCastException, before any child
      // lookup.
      LinearLayout layout = (LinearLayout) rootView;

      // id is stored before the lookup, so a break leaves the id of the view that was not found.
      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      return new NavHeaderMainBinding((LinearLayout) rootView, layout, login);
    }
    // getResourceName turns the int id into its package-qualified name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

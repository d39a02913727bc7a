/*
 * View binding for the layout_switch layout, whose root is itself the SwitchCompat exposed as
 * drawerSwitch. inflate creates the view unattached, optionally adds it to the parent, and passes
 * it to bind, which only checks for null and casts.
 */
package de.calbezo.urlaubsguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import de.calbezo.urlaubsguru.R;

public final class LayoutSwitchBinding implements ViewBinding {
  @NonNull
  private final SwitchCompat rootView;

  @NonNull
  public final SwitchCompat drawerSwitch;

  private LayoutSwitchBinding(@NonNull SwitchCompat rootView,
      @NonNull SwitchCompat drawerSwitch) {
    this.rootView = rootView;
    this.drawerSwitch = drawerSwitch;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_switch, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwitchBinding bind(@NonNull View rootView) {
    // An explicit null check gives a NullPointerException naming the argument, even though the
    // parameter is annotated @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and drawerSwitch are the same object; a root of any other type fails at this cast.
    SwitchCompat drawerSwitch = (SwitchCompat) rootView;

    return new LayoutSwitchBinding((SwitchCompat) rootView, drawerSwitch);
  }
}

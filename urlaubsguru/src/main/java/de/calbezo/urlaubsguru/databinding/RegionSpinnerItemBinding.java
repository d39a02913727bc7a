/*
 * Holds typed access to the region spinner item layout, whose root view is itself a single
 * AppCompatTextView. Both fields refer to that one view; inflate builds the tree and bind wraps an
 * existing one.
 */
package de.calbezo.urlaubsguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import de.calbezo.urlaubsguru.R;

public final class RegionSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView regionSpinnerItem;

  private RegionSpinnerItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView regionSpinnerItem) {
    this.rootView = rootView;
    this.regionSpinnerItem = regionSpinnerItem;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent layout params apply, then adds the view itself
    // only when asked; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.region_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionSpinnerItemBinding bind(@NonNull View rootView) {
    // A null view fails fast with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed: the root is cast directly, and a root of any other type fails
    // here with ClassCastException.
    AppCompatTextView regionSpinnerItem = (AppCompatTextView) rootView;

    return new RegionSpinnerItemBinding((AppCompatTextView) rootView, regionSpinnerItem);
  }
}

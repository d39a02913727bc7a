/*
 * Wraps the no_search_result_view layout, whose root LinearLayout is the only view it exposes.
 * inflate builds the tree, and bind just checks and casts the root, because there are no child
 * views to look up.
 */
package de.calbezo.urlaubsguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.calbezo.urlaubsguru.R;

public final class NoSearchResultViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NoSearchResultViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoSearchResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoSearchResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so attachToParent alone decides whether addView runs.
    View root = inflater.inflate(R.layout.no_search_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoSearchResultViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; no child is searched.
    return new NoSearchResultViewBinding((LinearLayout) rootView);
  }
}

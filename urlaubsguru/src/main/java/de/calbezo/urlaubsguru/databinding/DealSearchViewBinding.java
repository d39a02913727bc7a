/*
 * Binds deal_search_view and gives typed access to its search field, its start image and two
 * included layouts, each wrapped in its own binding. bind looks up the children in a fixed order
 * and binds each included layout as soon as its root is found, so the nested bindings exist before
 * this object is built. The first absent view stops the search and is named in a
 * NullPointerException.
 */
package de.calbezo.urlaubsguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calbezo.urlaubsguru.R;

public final class DealSearchViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView dealStartImage;

  /**
   * A nested binding for the included list, whose views are reached through this object rather
   * than directly.
   */
  @NonNull
  public final DealListViewBinding listView;

  @NonNull
  public final NoSearchResultViewBinding noSearchResultView;

  @NonNull
  public final EditText search;

  private DealSearchViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView dealStartImage,
      @NonNull DealListViewBinding listView, @NonNull NoSearchResultViewBinding noSearchResultView,
      @NonNull EditText search) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.dealStartImage = dealStartImage;
    this.listView = listView;
    this.noSearchResultView = noSearchResultView;
    this.search = search;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters. attachToParent set to
    // true therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.deal_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealSearchViewBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    missingId: {
      // Casts the root first, so a root that is not a CoordinatorLayout fails with
      // ClassCastException before any child lookup.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.deal_start_image;
      ImageView dealStartImage = ViewBindings.findChildViewById(rootView, id);
      if (dealStartImage == null) {
        break missingId;
      }

      id = R.id.list_view;
      // Looked up as a plain View because the root of the included layout is handed to the nested
      // binding's own bind.
      View listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }
      // Binding the include here means a failure inside DealListViewBinding.bind surfaces before
      // no_search_result_view and search are checked.
      DealListViewBinding binding_listView = DealListViewBinding.bind(listView);

      id = R.id.no_search_result_view;
      View noSearchResultView = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultView == null) {
        break missingId;
      }
      NoSearchResultViewBinding binding_noSearchResultView = NoSearchResultViewBinding.bind(noSearchResultView);

      // search is checked last. For example, if only it is absent, both nested bindings have
      // already been built and are dropped when the exception is thrown.
      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      return new DealSearchViewBinding((CoordinatorLayout) rootView, coordinatorLayout,
          dealStartImage, binding_listView, binding_noSearchResultView, search);
    }
    // Reached only through break, with id holding the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the deal_favorites_view layout to an object that holds its coordinator root, the
 * empty-state text, the refresh layout and the favorites list. inflate creates the layout and
 * hands it to bind, and bind can also be used on a root inflated elsewhere. Lookups run in a fixed
 * order and stop at the first absent view, which is then named in the thrown exception.
 */
package de.calbezo.urlaubsguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calbezo.urlaubsguru.R;

public final class DealFavoritesViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView emptyFavoritesText;

  @NonNull
  public final SwipeRefreshLayout favoriteRefreshLayout;

  @NonNull
  public final RecyclerView favoritesListView;

  private DealFavoritesViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView emptyFavoritesText,
      @NonNull SwipeRefreshLayout favoriteRefreshLayout, @NonNull RecyclerView favoritesListView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyFavoritesText = emptyFavoritesText;
    this.favoriteRefreshLayout = favoriteRefreshLayout;
    this.favoritesListView = favoritesListView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealFavoritesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealFavoritesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.deal_favorites_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealFavoritesViewBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing-child check. The same object is also stored as
      // rootView.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // id is set before each search so the exit path below knows which view was absent. For
      // example, if favorite_refresh_layout is missing, empty_favorites_text has already been
      // found, the list is never searched, and the message names favorite_refresh_layout.
      id = R.id.empty_favorites_text;
      TextView emptyFavoritesText = ViewBindings.findChildViewById(rootView, id);
      if (emptyFavoritesText == null) {
        break missingId;
      }

      id = R.id.favorite_refresh_layout;
      SwipeRefreshLayout favoriteRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRefreshLayout == null) {
        break missingId;
      }

      id = R.id.favorites_list_view;
      RecyclerView favoritesListView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesListView == null) {
        break missingId;
      }

      return new DealFavoritesViewBinding((CoordinatorLayout) rootView, coordinatorLayout,
          emptyFavoritesText, favoriteRefreshLayout, favoritesListView);
    }
    // Only reached through break, with id holding the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

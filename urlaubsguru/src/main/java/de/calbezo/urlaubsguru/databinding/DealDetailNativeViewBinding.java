/*
 * Wraps the inflated deal_detail_native_view layout in an object that holds direct references to
 * its swipe-refresh root and its five other views. Callers either inflate the layout through one
 * of the two inflate methods or pass an existing root to bind. Both paths end in bind, which
 * resolves every child once, so later code reads fields instead of repeating id lookups. The
 * layout root itself is both getRoot() and loadingIndicator.
 */
package de.calbezo.urlaubsguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calbezo.urlaubsguru.R;

public final class DealDetailNativeViewBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView dealBody;

  @NonNull
  public final ImageView dealImage;

  @NonNull
  public final TextView dealTitle;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final SwipeRefreshLayout loadingIndicator;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Private so that instances come only from bind, which has already found every argument in the
   * layout.
   */
  private DealDetailNativeViewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView dealBody, @NonNull ImageView dealImage, @NonNull TextView dealTitle,
      @NonNull ImageView favoriteIcon, @NonNull SwipeRefreshLayout loadingIndicator,
      @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.dealBody = dealBody;
    this.dealImage = dealImage;
    this.dealTitle = dealTitle;
    this.favoriteIcon = favoriteIcon;
    this.loadingIndicator = loadingIndicator;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealDetailNativeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealDetailNativeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent still supplies
    // layout parameters. Attaching is then done by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.deal_detail_native_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealDetailNativeViewBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // Each lookup stores its id before searching, and a null result jumps out of this block, so
    // only the first missing view is reported. For example, if deal_image is absent the search
    // stops there, deal_title is never looked up, and the message names deal_image.
    missingId: {
      id = R.id.deal_body;
      TextView dealBody = ViewBindings.findChildViewById(rootView, id);
      if (dealBody == null) {
        break missingId;
      }

      id = R.id.deal_image;
      ImageView dealImage = ViewBindings.findChildViewById(rootView, id);
      if (dealImage == null) {
        break missingId;
      }

      id = R.id.deal_title;
      TextView dealTitle = ViewBindings.findChildViewById(rootView, id);
      if (dealTitle == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      // No lookup happens here because the root is this view. The cast fails with
      // ClassCastException if the layout root is not a SwipeRefreshLayout.
      SwipeRefreshLayout loadingIndicator = (SwipeRefreshLayout) rootView;

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      return new DealDetailNativeViewBinding((SwipeRefreshLayout) rootView, dealBody, dealImage,
          dealTitle, favoriteIcon, loadingIndicator, shareIcon);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

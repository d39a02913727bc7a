/*
 * Declares the data binding base for the deal_list_view layout, exposing its list and the
 * swipe-refresh layout that wraps it. The layout has no variables, so the binding only resolves
 * views. The factories pass the layout id to the data binding runtime, and the overloads without a
 * component use DataBindingUtil's default. DealSearchViewBinding and FilteredStreamViewBinding
 * hold it as the typed handle of an included list.
 */
package de.calbezo.urlaubsguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.calbezo.urlaubsguru.R;

public abstract class DealListViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView dealListView;

  @NonNull
  public final SwipeRefreshLayout dealSwipeRefreshLayout;

  /**
   * The concrete subclass supplies both views in this order.
   */
  protected DealListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dealListView, SwipeRefreshLayout dealSwipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dealListView = dealListView;
    this.dealSwipeRefreshLayout = dealSwipeRefreshLayout;
  }

  @NonNull
  public static DealListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static DealListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding creates the concrete binding for deal_list_view. With attachToRoot false,
    // the root only supplies layout parameters.
    return ViewDataBinding.<DealListViewBinding>inflateInternal(inflater, R.layout.deal_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static DealListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static DealListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DealListViewBinding>inflateInternal(inflater, R.layout.deal_list_view, null, false, component);
  }

  @NonNull
  public static DealListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static DealListViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the runtime's bind.
    return (DealListViewBinding)bind(component, view, R.layout.deal_list_view);
  }
}

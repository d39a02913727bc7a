/*
 * Declares the data binding base for filtered_stream_view, exposing its coordinator layout and the
 * included deal list as a nested DealListViewBinding. The factories hand the layout id to the data
 * binding runtime, which builds the concrete binding. Overloads without a component fall back to
 * DataBindingUtil's default, and the overloads that take a component are deprecated in favour of
 * them.
 */
package de.calbezo.urlaubsguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.calbezo.urlaubsguru.R;

public abstract class FilteredStreamViewBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Callers reach the list and its refresh layout through this nested binding's own fields.
   */
  @NonNull
  public final DealListViewBinding listView;

  /**
   * The concrete subclass supplies the coordinator and the nested list binding in this order.
   */
  protected FilteredStreamViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorLayout, DealListViewBinding listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.listView = listView;
  }

  @NonNull
  public static FilteredStreamViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FilteredStreamViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the given root only supplies layout parameters. With true, the
    // inflated view is also added to it.
    return ViewDataBinding.<FilteredStreamViewBinding>inflateInternal(inflater, R.layout.filtered_stream_view, root, attachToRoot, component);
  }

  @NonNull
  public static FilteredStreamViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FilteredStreamViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FilteredStreamViewBinding>inflateInternal(inflater, R.layout.filtered_stream_view, null, false, component);
  }

  @NonNull
  public static FilteredStreamViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static FilteredStreamViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime's bind returns a general ViewDataBinding, which the cast narrows here.
    return (FilteredStreamViewBinding)bind(component, view, R.layout.filtered_stream_view);
  }
}

/*
 * Declares the typed fields and the deal variable for the deal_list_item layout on top of the data
 * binding runtime. The inflate and bind factories all pass the layout id to ViewDataBinding, which
 * builds the concrete binding and its views. Callers then hand a DealView to setDeal, and the
 * concrete subclass writes its values into the views when bindings run. The overloads without a
 * component argument use DataBindingUtil's default component.
 */
package de.calbezo.urlaubsguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.calbezo.urlaubsguru.R;
import de.calbezo.urlaubsguru.view.DealStreamViewModel;

public abstract class DealListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView clockImage;

  @NonNull
  public final ImageView decorator;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wordFor;

  /**
   * Holds the deal last passed to setDeal. It is read through getDeal and by the concrete subclass
   * when it binds.
   */
  @Bindable
  protected DealStreamViewModel.DealView mDeal;

  /**
   * The concrete subclass passes the views it resolved from the layout in exactly this parameter
   * order. Adding or reordering a view means changing both sides together.
   */
  protected DealListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView category, ImageView clockImage, ImageView decorator, ImageView image,
      ImageView likeButton, TextView price, TextView subtitle, TextView time, TextView title,
      TextView wordFor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.category = category;
    this.clockImage = clockImage;
    this.decorator = decorator;
    this.image = image;
    this.likeButton = likeButton;
    this.price = price;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
    this.wordFor = wordFor;
  }

  /**
   * Implemented by the concrete subclass, which stores the value and requests a rebind.
   */
  public abstract void setDeal(@Nullable DealStreamViewModel.DealView deal);

  @Nullable
  public DealStreamViewModel.DealView getDeal() {
    return mDeal;
  }

  @NonNull
  public static DealListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static DealListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the binding for deal_list_item through the data binding runtime. root and
    // attachToRoot behave as they do in LayoutInflater.inflate.
    return ViewDataBinding.<DealListItemBinding>inflateInternal(inflater, R.layout.deal_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DealListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static DealListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DealListItemBinding>inflateInternal(inflater, R.layout.deal_list_item, null, false, component);
  }

  @NonNull
  public static DealListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static DealListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the view and the deal_list_item layout id to ViewDataBinding's static bind. The cast
    // narrows its general ViewDataBinding result.
    return (DealListItemBinding)bind(component, view, R.layout.deal_list_item);
  }
}

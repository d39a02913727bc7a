/*
 * Declares the view holder for raffle_view on top of ViewDataBinding: seventeen final widget
 * references set once by the constructor, plus the bindable RaffleVM slot mViewmodel. Every
 * factory funnels into ViewDataBinding. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call inflateInternal
 * with R.layout.raffle_view. bind(View) goes the same way through bind(View, Object). The class is
 * abstract and setViewmodel has no body here, so it cannot be created with new; callers get
 * instances from these factories.
 */
package de.calbezo.urlaubsguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.calbezo.urlaubsguru.R;
import de.calbezo.urlaubsguru.view.raffle.RaffleVM;

public abstract class RaffleViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox agbCheckbox;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatTextView conditions;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatButton loginParticipateBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView raffle1;

  @NonNull
  public final AppCompatTextView raffle1Text;

  @NonNull
  public final AppCompatTextView raffle2;

  @NonNull
  public final AppCompatTextView raffle2Text;

  @NonNull
  public final AppCompatTextView raffle3;

  @NonNull
  public final AppCompatTextView raffle3Text;

  @NonNull
  public final AppCompatTextView raffle4;

  @NonNull
  public final AppCompatTextView raffle4Text;

  @NonNull
  public final AppCompatTextView raffleEnd;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Backing slot for the view model, read back by getViewmodel; may hold null.
   */
  @Bindable
  protected RaffleVM mViewmodel;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; each view argument is stored as given,
   * without checks.
   */
  protected RaffleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox agbCheckbox, AppCompatTextView appCompatTextView,
      AppCompatTextView conditions, CoordinatorLayout coordinator, AppCompatImageView image,
      AppCompatButton loginParticipateBtn, ProgressBar progressBar, AppCompatTextView raffle1,
      AppCompatTextView raffle1Text, AppCompatTextView raffle2, AppCompatTextView raffle2Text,
      AppCompatTextView raffle3, AppCompatTextView raffle3Text, AppCompatTextView raffle4,
      AppCompatTextView raffle4Text, AppCompatTextView raffleEnd, AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agbCheckbox = agbCheckbox;
    this.appCompatTextView = appCompatTextView;
    this.conditions = conditions;
    this.coordinator = coordinator;
    this.image = image;
    this.loginParticipateBtn = loginParticipateBtn;
    this.progressBar = progressBar;
    this.raffle1 = raffle1;
    this.raffle1Text = raffle1Text;
    this.raffle2 = raffle2;
    this.raffle2Text = raffle2Text;
    this.raffle3 = raffle3;
    this.raffle3Text = raffle3Text;
    this.raffle4 = raffle4;
    this.raffle4Text = raffle4Text;
    this.raffleEnd = raffleEnd;
    this.text = text;
  }

  public abstract void setViewmodel(@Nullable RaffleVM viewmodel);

  /**
   * Returns whatever mViewmodel currently holds, which may be null.
   */
  @Nullable
  public RaffleVM getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static RaffleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the app-wide default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static RaffleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.raffle_view into root, attaching it only when attachToRoot
    // is true, and returns the binding for it, typed by the explicit type argument.
    return ViewDataBinding.<RaffleViewBinding>inflateInternal(inflater, R.layout.raffle_view, root, attachToRoot, component);
  }

  @NonNull
  public static RaffleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload with the default component, so both no-parent paths end
    // in the same inflateInternal call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static RaffleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the layout root gets no layout params from a parent.
    return ViewDataBinding.<RaffleViewBinding>inflateInternal(inflater, R.layout.raffle_view, null, false, component);
  }

  @NonNull
  public static RaffleViewBinding bind(@NonNull View view) {
    // Fills in the default component and defers to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static RaffleViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with the raffle_view layout id, which selects the
    // binding for that layout, then casts the result.
    return (RaffleViewBinding)bind(component, view, R.layout.raffle_view);
  }
}

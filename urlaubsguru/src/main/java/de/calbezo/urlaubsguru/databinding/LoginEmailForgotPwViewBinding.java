/*
 * Abstract data binding for the login_email_forgot_pw_view layout. It exposes seven views: the
 * coordinator, an email input and its TextInputLayout, a progress bar, a logo, a next button and a
 * text view. The constructor forwards the component, root and local field count to ViewDataBinding
 * and stores each view. All inflate and bind overloads end in inflateInternal or bind with
 * R.layout.login_email_forgot_pw_view. Overloads without a component argument fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one.
 */
package de.calbezo.urlaubsguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.calbezo.urlaubsguru.R;

public abstract class LoginEmailForgotPwViewBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final ProgressBar forgotPwProgress;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView textView2;

  /**
   * The parameter order is alphabetical, not slot order; a subclass must pass each mapped view to
   * the matching parameter.
   */
  protected LoginEmailForgotPwViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout coordinator, TextInputEditText emailInput,
      ProgressBar forgotPwProgress, ImageView logo, MaterialButton nextBtn,
      TextInputLayout textInputLayout, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.emailInput = emailInput;
    this.forgotPwProgress = forgotPwProgress;
    this.logo = logo;
    this.nextBtn = nextBtn;
    this.textInputLayout = textInputLayout;
    this.textView2 = textView2;
  }

  @NonNull
  public static LoginEmailForgotPwViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both paths inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LoginEmailForgotPwViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; attachToRoot is honoured only when root is
    // non-null.
    return ViewDataBinding.<LoginEmailForgotPwViewBinding>inflateInternal(inflater, R.layout.login_email_forgot_pw_view, root, attachToRoot, component);
  }

  @NonNull
  public static LoginEmailForgotPwViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LoginEmailForgotPwViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached, so the caller must add the root view.
    return ViewDataBinding.<LoginEmailForgotPwViewBinding>inflateInternal(inflater, R.layout.login_email_forgot_pw_view, null, false, component);
  }

  @NonNull
  public static LoginEmailForgotPwViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static LoginEmailForgotPwViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of a login_email_forgot_pw_view layout.
    return (LoginEmailForgotPwViewBinding)bind(component, view, R.layout.login_email_forgot_pw_view);
  }
}

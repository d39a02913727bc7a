/*
 * Abstract data binding for the login_email_view layout, exposing thirteen views. They are the
 * coordinator, email and password inputs with their TextInputLayouts, forgot, login and
 * registration buttons, closeBtn and logo image views, a guideline, a progress bar and a text
 * view. The constructor forwards the component, root and local field count to ViewDataBinding and
 * stores each view. All inflate and bind overloads resolve to inflateInternal or bind with
 * R.layout.login_email_view. Overloads without a component argument use DataBindingUtil's default
 * component.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.calbezo.urlaubsguru.R;

public abstract class LoginEmailViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final MaterialButton forgotBtn;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialButton loginBtn;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextInputEditText pwInput;

  @NonNull
  public final TextInputLayout pwLayout;

  @NonNull
  public final MaterialButton registrationBtn;

  @NonNull
  public final TextView textView;

  /**
   * Several parameters share a type: two ImageViews, two TextInputEditTexts, two TextInputLayouts
   * and three MaterialButtons. A subclass that swaps two of them still compiles but binds the
   * wrong view to each field.
   */
  protected LoginEmailViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, CoordinatorLayout coordinator, TextInputEditText emailInput,
      TextInputLayout emailLayout, MaterialButton forgotBtn, Guideline guideline,
      MaterialButton loginBtn, ProgressBar loginProgress, ImageView logo, TextInputEditText pwInput,
      TextInputLayout pwLayout, MaterialButton registrationBtn, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.coordinator = coordinator;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.forgotBtn = forgotBtn;
    this.guideline = guideline;
    this.loginBtn = loginBtn;
    this.loginProgress = loginProgress;
    this.logo = logo;
    this.pwInput = pwInput;
    this.pwLayout = pwLayout;
    this.registrationBtn = registrationBtn;
    this.textView = textView;
  }

  @NonNull
  public static LoginEmailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LoginEmailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; attachToRoot applies only when root is
    // non-null.
    return ViewDataBinding.<LoginEmailViewBinding>inflateInternal(inflater, R.layout.login_email_view, root, attachToRoot, component);
  }

  @NonNull
  public static LoginEmailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and delegates to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LoginEmailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the view is inflated unattached, and the caller must add it.
    return ViewDataBinding.<LoginEmailViewBinding>inflateInternal(inflater, R.layout.login_email_view, null, false, component);
  }

  @NonNull
  public static LoginEmailViewBinding bind(@NonNull View view) {
    // Uses the default component and delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static LoginEmailViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a login_email_view layout.
    return (LoginEmailViewBinding)bind(component, view, R.layout.login_email_view);
  }
}

/*
 * Abstract data binding for the login_email_new_password layout, exposing a logo, a
 * TextInputLayout and a TextView; the root is not a public field. The inflate overloads end in
 * inflateInternal and the bind overloads in bind, both with R.layout.login_email_new_password.
 * Overloads without a component argument substitute DataBindingUtil's default component.
 */
package de.calbezo.urlaubsguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.calbezo.urlaubsguru.R;

public abstract class LoginEmailNewPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextView textView3;

  /**
   * Stores the three views after ViewDataBinding receives the component, root and local field
   * count.
   */
  protected LoginEmailNewPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView logo, TextInputLayout textInputLayout2, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.textInputLayout2 = textInputLayout2;
    this.textView3 = textView3;
  }

  @NonNull
  public static LoginEmailNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LoginEmailNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot takes effect only when root is non-null.
    return ViewDataBinding.<LoginEmailNewPasswordBinding>inflateInternal(inflater, R.layout.login_email_new_password, root, attachToRoot, component);
  }

  @NonNull
  public static LoginEmailNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LoginEmailNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is unattached.
    return ViewDataBinding.<LoginEmailNewPasswordBinding>inflateInternal(inflater, R.layout.login_email_new_password, null, false, component);
  }

  @NonNull
  public static LoginEmailNewPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static LoginEmailNewPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a login_email_new_password layout for this cast to hold.
    return (LoginEmailNewPasswordBinding)bind(component, view, R.layout.login_email_new_password);
  }
}

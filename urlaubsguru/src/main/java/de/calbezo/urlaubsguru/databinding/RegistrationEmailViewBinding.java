/*
 * Declares the view references of the e-mail registration layout: the coordinator root, the user
 * name, e-mail and password input fields with their surrounding layouts, the register button, a
 * progress bar, a logo and a text view. The class is abstract; the static inflate and bind methods
 * go through ViewDataBinding and DataBindingUtil with the registration_email_view layout id, which
 * returns the concrete binding for that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated overloads take the component
 * explicitly.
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

public abstract class RegistrationEmailViewBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final MaterialButton registerBtn;

  @NonNull
  public final ProgressBar registerProgress;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextInputEditText userNameInput;

  @NonNull
  public final TextInputLayout userNameLayout;

  /**
   * The local field count is handed to ViewDataBinding so the concrete class can size its observer
   * slots; the view arguments are stored as given.
   */
  protected RegistrationEmailViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinator, TextInputEditText emailInput, TextInputLayout emailLayout,
      ImageView logo, TextInputEditText passwordInput, TextInputLayout passwordLayout,
      MaterialButton registerBtn, ProgressBar registerProgress, TextView textView,
      TextInputEditText userNameInput, TextInputLayout userNameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.logo = logo;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.registerBtn = registerBtn;
    this.registerProgress = registerProgress;
    this.textView = textView;
    this.userNameInput = userNameInput;
    this.userNameLayout = userNameLayout;
  }

  @NonNull
  public static RegistrationEmailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so binding adapters resolve through whatever component
    // is set globally in DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegistrationEmailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates registration_email_view into root, attaching it when attachToRoot
    // is true, and returns the binding for that layout.
    return ViewDataBinding.<RegistrationEmailViewBinding>inflateInternal(inflater, R.layout.registration_email_view, root, attachToRoot, component);
  }

  @NonNull
  public static RegistrationEmailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegistrationEmailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<RegistrationEmailViewBinding>inflateInternal(inflater, R.layout.registration_email_view, null, false, component);
  }

  @NonNull
  public static RegistrationEmailViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegistrationEmailViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast relies on the view having been inflated from
    // registration_email_view.
    return (RegistrationEmailViewBinding)bind(component, view, R.layout.registration_email_view);
  }
}

/*
 * Abstract binding for the imprint_view layout; it exposes the layout's single WebView and
 * provides static factories. Every inflate overload ends in inflateInternal with
 * R.layout.imprint_view. Both bind overloads cast the result of bind for that layout. The
 * overloads without a component argument substitute DataBindingUtil's default component and
 * delegate.
 */
package de.calbezo.urlaubsguru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.calbezo.urlaubsguru.R;

public abstract class ImprintViewBinding extends ViewDataBinding {

    @NonNull
    public final WebView imprintView;

    protected ImprintViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , WebView imprintView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imprintView = imprintView;
    }
    public static ImprintViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImprintViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null, and attachToRoot is passed through unchanged.
        return ViewDataBinding.<ImprintViewBinding>inflateInternal(inflater, R.layout.imprint_view, root, attachToRoot, component);
    }
    public static ImprintViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImprintViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the view is inflated unattached, and LayoutInflater applies no parent
        // layout params to its root.
        return ViewDataBinding.<ImprintViewBinding>inflateInternal(inflater, R.layout.imprint_view, null, false, component);
    }
    public static ImprintViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImprintViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so view must be the root of an imprint_view layout.
        return (ImprintViewBinding)bind(component, view, R.layout.imprint_view);
    }
}

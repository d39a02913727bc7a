/*
 * Concrete binding for the forgot-password layout. The static id table gives slots 1 to 6 to the
 * six child views, with slot 0 for the root. The constructor casts each slot into the matching
 * superclass field. No variables or observed fields exist, so a single dirty bit records that a
 * pass is due, and executeBindings clears it.
 */
package de.calbezo.urlaubsguru.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.calbezo.urlaubsguru.R;

public class LoginEmailForgotPwViewBindingImpl extends LoginEmailForgotPwViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must agree with the indices cast in the constructor; for example,
        // email_input is 4, and bindings[4] is passed as emailInput.
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.textInputLayout, 3);
        sViewsWithIds.put(R.id.email_input, 4);
        sViewsWithIds.put(R.id.next_btn, 5);
        sViewsWithIds.put(R.id.forgot_pw_progress, 6);
    }

    public LoginEmailForgotPwViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six ids, so the highest index used is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LoginEmailForgotPwViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, matching onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[0]
            , (TextInputEditText) bindings[4]
            , (ProgressBar) bindings[6]
            , (ImageView) bindings[1]
            , (MaterialButton) bindings[5]
            , (TextInputLayout) bindings[3]
            , (TextView) bindings[2]
            );
        // coordinator is bindings[0], the root itself, so its mapping tag is cleared here.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions, so the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set until the constructor's invalidateAll sets 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Concrete binding for login_email_view that resolves thirteen views, a coordinator root and
 * twelve children found by id, into the fields of its base binding. The layout declares no
 * variables or expressions. Its dirty mask therefore only carries the invalidate-all bit, and a
 * binding pass just clears it.
 */
package de.calbezo.urlaubsguru.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.calbezo.urlaubsguru.R;

public class LoginEmailViewBindingImpl extends LoginEmailViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 12 are views found by id. Slot 0 is reserved for the root, which mapBindings
        // fills with the root view itself.
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.close_btn, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.text_view, 4);
        sViewsWithIds.put(R.id.email_layout, 5);
        sViewsWithIds.put(R.id.email_input, 6);
        sViewsWithIds.put(R.id.pw_layout, 7);
        sViewsWithIds.put(R.id.pw_input, 8);
        sViewsWithIds.put(R.id.login_btn, 9);
        sViewsWithIds.put(R.id.forgot_btn, 10);
        sViewsWithIds.put(R.id.registration_btn, 11);
        sViewsWithIds.put(R.id.login_progress, 12);
    }

    public LoginEmailViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LoginEmailViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not in slot order. For
        // example, close_btn (slot 2) comes first and the coordinator root (slot 0) second, so
        // this list and the base constructor must change together.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (CoordinatorLayout) bindings[0]
            , (TextInputEditText) bindings[6]
            , (TextInputLayout) bindings[5]
            , (MaterialButton) bindings[10]
            , (Guideline) bindings[1]
            , (MaterialButton) bindings[9]
            , (ProgressBar) bindings[12]
            , (ImageView) bindings[3]
            , (TextInputEditText) bindings[8]
            , (TextInputLayout) bindings[7]
            , (MaterialButton) bindings[11]
            , (TextView) bindings[4]
            );
        // Clears the tag that let mapBindings identify the root.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so invalidateAll just marks a pass as pending.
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
        boolean variableSet = true;
        // The layout has no variables, so nothing is stored for any id.
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so field changes never
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate. Clearing the mask ends the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Binds a layout whose root CoordinatorLayout holds one included deal_list_view layout, and keeps
 * that included binding in step with this one. The constructor maps the view tree into a two-slot
 * array and passes slot 0 and slot 1 to the superclass. It then registers the included binding as
 * a child and marks everything dirty. Dirty state is one long of bit flags: bit 0 records a
 * whole-object change reported by the included binding, and bit 1 records a full invalidation.
 * executeBindings clears the flags and forwards the pass to the included binding.
 */
package de.calbezo.urlaubsguru.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import de.calbezo.urlaubsguru.BR;
import de.calbezo.urlaubsguru.R;

public class FilteredStreamViewBindingImpl extends FilteredStreamViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table is sized for two views: the root at index 0 contains one include,
        // deal_list_view, which mapBindings places at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"deal_list_view"},
            new int[] {1},
            new int[] {R.layout.deal_list_view});
        // No other views are looked up by id here.
        sViewsWithIds = null;
    }

    public FilteredStreamViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of binding slots, matching indices 0 and 1 cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FilteredStreamViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, and onFieldChange handles it as id 0 for listView.
        super(bindingComponent, root, 1
            , (CoordinatorLayout) bindings[0]
            , (DealListViewBinding) bindings[1]
            );
        this.coordinatorLayout.setTag(null);
        // Registers the included binding as contained in this one, so the two are driven together.
        setContainedBinding(this.listView);
        // Stores this binding on the root view so that later bind calls on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending listView bit is dropped; the next line
                // invalidates the included binding directly instead.
                mDirtyFlags = 0x2L;
        }
        listView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There is pending work if this binding's flags are set or if the included binding
            // reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (listView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing anything.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle owner.
        listView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeListView((DealListViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListView(DealListViewBinding ListView, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) sets flag 0; any other property id returns
            // false and marks nothing dirty.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock before the work means a change that arrives during the pass
            // sets a fresh flag instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(listView);
    }
    /**
     * Field initializers run after super() returns, so the constructor's invalidateAll narrows
     * this all-ones start value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listView
        flag 1 (0x2L): null
    flag mapping end*/
}

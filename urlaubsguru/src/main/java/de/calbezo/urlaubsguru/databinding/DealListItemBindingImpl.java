/*
 * Concrete binding for deal_list_item that maps the inflated views into the base class fields and
 * keeps the category, title and subtitle texts in step with the current DealView. A 64-bit dirty
 * mask records what changed. setDeal and invalidateAll set bits and ask for a rebind, and
 * executeBindings later takes and clears the mask under the object lock before touching views.
 * Views without expressions are only resolved by id and never written here.
 */
package de.calbezo.urlaubsguru.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.calbezo.urlaubsguru.BR;
import de.calbezo.urlaubsguru.R;

/**
 * Binds deal_list_item to a DealView. The layout's expressions were android:text="@{deal.typeLabel}"
 * on category (binding_1), "@{deal.title}" on title (binding_2) and "@{deal.subtitle}" on subtitle
 * (binding_3). All other views are set by DealHolder.
 */
public class DealListItemBindingImpl extends DealListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index slots for views found by id. Slots 0 to 3 are left for the root and the three
        // expression views, which mapBindings locates by their layout tags instead.
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.decorator, 5);
        sViewsWithIds.put(R.id.like_button, 6);
        sViewsWithIds.put(R.id.clock_image, 7);
        sViewsWithIds.put(R.id.time, 8);
        sViewsWithIds.put(R.id.word_for, 9);
        sViewsWithIds.put(R.id.price, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DealListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots run from index 0, the root, to index 10, price.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DealListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices are passed in the base constructor's parameter order: for example,
        // category is slot 1 and clockImage is slot 7. This list must change together with the map
        // above.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            );
        // Clears the tags that located these views during mapping, so getTag on them returns null
        // afterwards.
        this.category.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 1 alone already forces every expression to
                // be re-evaluated, so the deal bit need not be kept.
                mDirtyFlags = 0x2L;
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
        // Only the deal variable is known. Any other id leaves state untouched and reports false.
        if (BR.deal == variableId) {
            setDeal((de.calbezo.urlaubsguru.view.DealStreamViewModel.DealView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeal(@Nullable de.calbezo.urlaubsguru.view.DealStreamViewModel.DealView Deal) {
        this.mDeal = Deal;
        synchronized(this) {
            // Bit 0 marks the deal as changed. It is set under the lock because executeBindings
            // reads and clears the mask under the same lock.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the deal property are notified before the rebind is requested.
        notifyPropertyChanged(BR.deal);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the local field count is 0 at construction), so nothing
     * triggers a rebind from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask in one locked step means a setDeal arriving during binding
        // sets a fresh bit. That change is bound on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dealTypeLabel = null;
        java.lang.String dealTitle = null;
        java.lang.String dealSubtitle = null;
        de.calbezo.urlaubsguru.view.DealStreamViewModel.DealView deal = mDeal;

        // Mask 0x3 covers both the deal bit and the invalidate-all bit, and either one causes all
        // three texts to be recomputed. For example, after setDeal alone the mask is 0x1, and 0x1
        // & 0x3 is non-zero, so the getters are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null deal the three locals stay null, so the texts of category, subtitle
                // and title are all set to null.
                if (deal != null) {
                    // read deal.typeLabel
                    dealTypeLabel = deal.getTypeLabel();
                    // read deal.title
                    dealTitle = deal.getTitle();
                    // read deal.subtitle
                    dealSubtitle = deal.getSubtitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.category, dealTypeLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, dealSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dealTitle);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deal
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

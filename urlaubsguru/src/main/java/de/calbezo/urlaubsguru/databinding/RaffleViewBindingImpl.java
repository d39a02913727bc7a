/*
 * Binds a raffle screen layout to a RaffleVM so that twelve LiveData values drive the texts,
 * visibilities, enabled state and checked state of its views. A 64-bit dirty mask ties it
 * together: each LiveData slot, the viewmodel variable and a full invalidation own one bit each,
 * and change callbacks only OR bits in and request a rebind. executeBindings takes and clears the
 * mask, re-reads just the values whose bits are set and pushes them to the views. The checkbox
 * also writes back: toggling it stores the new state in the viewmodel's conditionChecked LiveData,
 * which then marks slot 10 dirty.
 */
package de.calbezo.urlaubsguru.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.calbezo.urlaubsguru.BR;
import de.calbezo.urlaubsguru.R;
import de.calbezo.urlaubsguru.view.raffle.RaffleVM;

public class RaffleViewBindingImpl extends RaffleViewBinding  {

    /**
     * No included layouts, so mapBindings only has to look up views by layout tag and by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 10 to 16 of the bindings array, for views that are found by id
        // rather than by a binding tag in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 10);
        sViewsWithIds.put(R.id.text, 11);
        sViewsWithIds.put(R.id.raffle_1, 12);
        sViewsWithIds.put(R.id.raffle_2, 13);
        sViewsWithIds.put(R.id.raffle_3, 14);
        sViewsWithIds.put(R.id.raffle_4, 15);
        sViewsWithIds.put(R.id.appCompatTextView, 16);
    }
    // variables
    private de.calbezo.urlaubsguru.databinding.RaffleViewBindingImpl.OnClickListenerImpl mViewmodelOnBtnClickedAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener agbCheckboxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Returns at once when the viewmodel or its conditionChecked LiveData is null, so
        // unchecking the box then leaves no trace.
        @Override
        public void onChange() {
            // writes the checkbox state back into viewmodel.getConditionChecked()
            boolean callbackArg_0 = agbCheckbox.isChecked();
            // viewmodel.getConditionChecked()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelConditionChecked = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.getConditionChecked() != null
            boolean viewmodelConditionCheckedJavaLangObjectNull = false;
            // viewmodel
            RaffleVM viewmodel = mViewmodel;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                viewmodelConditionChecked = viewmodel.getConditionChecked();

                viewmodelConditionCheckedJavaLangObjectNull = (viewmodelConditionChecked) != (null);
                if (viewmodelConditionCheckedJavaLangObjectNull) {

                    // setValue on the MutableLiveData reaches onChangeViewmodelConditionChecked
                    // through registration slot 10, which sets bit 0x400 and leads to a rebind
                    // that applies the stored state back to the checkbox.
                    viewmodelConditionChecked.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Public entry: mapBindings walks the inflated tree into a 17-slot array; slots 0 to 9 come
     * from binding tags in the layout and slots 10 to 16 from sViewsWithIds.
     */
    public RaffleViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private RaffleViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of LiveData observation slots, matching ids 0 to 11 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 12
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // Only the ten views found by binding tag, slots 0 to 9, have their tag cleared after
        // lookup; the views found by id keep theirs.
        this.agbCheckbox.setTag(null);
        this.conditions.setTag(null);
        this.coordinator.setTag(null);
        this.loginParticipateBtn.setTag(null);
        this.progressBar.setTag(null);
        this.raffle1Text.setTag(null);
        this.raffle2Text.setTag(null);
        this.raffle3Text.setTag(null);
        this.raffle4Text.setTag(null);
        this.raffleEnd.setTag(null);
        setRootTag(root);
        // Schedules the first full binding so the views get the viewmodel's values, or defaults if
        // none is set yet, on the next frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2000 alone is enough, because every section mask
                // in executeBindings includes it, and it is the only bit that reinstalls the
                // checkbox listeners.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a LiveData slot, the viewmodel or a full invalidation,
            // counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewmodel variable is known here; any other id returns false so the caller can
        // tell it was not applied. A variable of the wrong type fails with ClassCastException at
        // the cast.
        if (BR.viewmodel == variableId) {
            setViewmodel((de.calbezo.urlaubsguru.view.raffle.RaffleVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable de.calbezo.urlaubsguru.view.raffle.RaffleVM Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x1000 appears in every section mask from 0x3001 to 0x3800, so a new viewmodel
            // re-reads all twelve LiveData values and rebuilds the click listener, while the
            // checkbox listeners stay as installed.
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that the viewmodel variable changed.
        notifyPropertyChanged(BR.viewmodel);
        // mViewmodel is assigned before the lock, so executeBindings reads the new instance once
        // it sees bit 0x1000.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; a true result tells
        // the base class to request a rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelButtonText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelIsConditionVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewmodelIsButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewmodelRaffleText3((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelRaffleEnd((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelShowProgressbar((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewmodelConditionsUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewmodelRaffleText2((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewmodelRaffleText4((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewmodelRaffleText1((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewmodelConditionChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewmodelIsButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelButtonText(androidx.lifecycle.LiveData<java.lang.String> ViewmodelButtonText, int fieldId) {
        // BR._all means the LiveData value itself changed. Any other id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Slot n maps to bit 1 << n: slot 0 gives 0x1 here, slot 11 gives 0x800 in
                    // onChangeViewmodelIsButtonEnabled.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsConditionVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsConditionVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelIsButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelRaffleText3(androidx.lifecycle.LiveData<java.lang.String> ViewmodelRaffleText3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelRaffleEnd(androidx.lifecycle.LiveData<java.lang.String> ViewmodelRaffleEnd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowProgressbar(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelShowProgressbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelConditionsUrl(androidx.lifecycle.LiveData<java.lang.String> ViewmodelConditionsUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelRaffleText2(androidx.lifecycle.LiveData<java.lang.String> ViewmodelRaffleText2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelRaffleText4(androidx.lifecycle.LiveData<java.lang.String> ViewmodelRaffleText4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelRaffleText1(androidx.lifecycle.LiveData<java.lang.String> ViewmodelRaffleText1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelConditionChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelConditionChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelIsButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelButtonTextGetValue = null;
        de.calbezo.urlaubsguru.view.raffle.RaffleVM viewmodel = mViewmodel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsConditionVisible = null;
        java.lang.Boolean viewmodelIsConditionVisibleGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsConditionVisibleGetValue = false;
        int viewmodelIsConditionVisibleGetValueViewVISIBLEViewGONE = 0;
        int viewmodelIsButtonVisibleGetValueViewVISIBLEViewGONE = 0;
        java.lang.String viewmodelRaffleEndGetValue = null;
        java.lang.Boolean viewmodelShowProgressbarGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelShowProgressbarGetValue = false;
        int viewmodelShowProgressbarGetValueViewVISIBLEViewGONE = 0;
        de.calbezo.urlaubsguru.databinding.RaffleViewBindingImpl.OnClickListenerImpl viewmodelOnBtnClickedAndroidViewViewOnClickListener = null;
        java.lang.String viewmodelConditionsUrlGetValue = null;
        java.lang.Boolean viewmodelIsButtonVisibleGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsButtonVisibleGetValue = false;
        java.lang.String viewmodelRaffleText2GetValue = null;
        java.lang.String viewmodelRaffleText3GetValue = null;
        java.lang.String viewmodelRaffleText4GetValue = null;
        java.lang.String viewmodelRaffleText1GetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelConditionChecked = null;
        java.lang.Boolean viewmodelConditionCheckedGetValue = null;
        java.lang.Boolean viewmodelIsButtonEnabledGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelConditionCheckedGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelButtonText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelIsButtonVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelRaffleText3 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelRaffleEnd = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelShowProgressbar = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelConditionsUrl = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelRaffleText2 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelRaffleText4 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelRaffleText1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelIsButtonEnabled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsButtonEnabledGetValue = false;

        // 0x3fff covers the twelve slot bits plus 0x1000 and 0x2000, i.e. every reason to re-read
        // a value.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each section runs when its own slot bit, the viewmodel bit or the invalidate bit is
            // set. Example: if only raffleText2 changed, the mask is 0x80; 0x80 & 0x3080 is
            // non-zero so that text is re-read, while 0x80 & 0x3001 is zero so the button text is
            // left alone.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.getButtonText()
                        viewmodelButtonText = viewmodel.getButtonText();
                    }
                    // Re-registers slot 0 on the current LiveData each time the section runs; with
                    // no viewmodel the LiveData is null, so observation of that slot is dropped.
                    updateLiveDataRegistration(0, viewmodelButtonText);


                    if (viewmodelButtonText != null) {
                        // read viewmodel.getButtonText().getValue()
                        viewmodelButtonTextGetValue = viewmodelButtonText.getValue();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.isConditionVisible()
                        viewmodelIsConditionVisible = viewmodel.isConditionVisible();
                    }
                    updateLiveDataRegistration(1, viewmodelIsConditionVisible);


                    if (viewmodelIsConditionVisible != null) {
                        // read viewmodel.isConditionVisible().getValue()
                        viewmodelIsConditionVisibleGetValue = viewmodelIsConditionVisible.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing viewmodel, LiveData
                    // or value makes the checkbox GONE.
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelIsConditionVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsConditionVisibleGetValue);
                // Marks in the local copy which branch the value took, one of two extra bits above
                // 0x3fff; mDirtyFlags itself is not touched.
                if((dirtyFlags & 0x3002L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsConditionVisibleGetValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isConditionVisible().getValue()) ? View.VISIBLE : View.GONE
                    viewmodelIsConditionVisibleGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsConditionVisibleGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.isButtonVisible()
                        viewmodelIsButtonVisible = viewmodel.isButtonVisible();
                    }
                    updateLiveDataRegistration(2, viewmodelIsButtonVisible);


                    if (viewmodelIsButtonVisible != null) {
                        // read viewmodel.isButtonVisible().getValue()
                        viewmodelIsButtonVisibleGetValue = viewmodelIsButtonVisible.getValue();
                    }


                    // As above, null becomes false, which makes the participate button GONE.
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelIsButtonVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsButtonVisibleGetValue);
                if((dirtyFlags & 0x3004L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsButtonVisibleGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isButtonVisible().getValue()) ? View.VISIBLE : View.GONE
                    viewmodelIsButtonVisibleGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsButtonVisibleGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.getRaffleText3()
                        viewmodelRaffleText3 = viewmodel.getRaffleText3();
                    }
                    updateLiveDataRegistration(3, viewmodelRaffleText3);


                    if (viewmodelRaffleText3 != null) {
                        // read viewmodel.getRaffleText3().getValue()
                        viewmodelRaffleText3GetValue = viewmodelRaffleText3.getValue();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.getRaffleEnd()
                        viewmodelRaffleEnd = viewmodel.getRaffleEnd();
                    }
                    updateLiveDataRegistration(4, viewmodelRaffleEnd);


                    if (viewmodelRaffleEnd != null) {
                        // read viewmodel.getRaffleEnd().getValue()
                        viewmodelRaffleEndGetValue = viewmodelRaffleEnd.getValue();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.getShowProgressbar()
                        viewmodelShowProgressbar = viewmodel.getShowProgressbar();
                    }
                    updateLiveDataRegistration(5, viewmodelShowProgressbar);


                    if (viewmodelShowProgressbar != null) {
                        // read viewmodel.getShowProgressbar().getValue()
                        viewmodelShowProgressbarGetValue = viewmodelShowProgressbar.getValue();
                    }


                    // A null progress value hides the progress bar.
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelShowProgressbarGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelShowProgressbarGetValue);
                if((dirtyFlags & 0x3020L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelShowProgressbarGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.getShowProgressbar().getValue()) ? View.VISIBLE : View.GONE
                    viewmodelShowProgressbarGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelShowProgressbarGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            // Depends only on the viewmodel and invalidate bits, since the listener targets the
            // viewmodel instance and not any LiveData value.
            if ((dirtyFlags & 0x3000L) != 0) {

                    if (viewmodel != null) {
                        // read (viewmodel::onBtnClicked)
                        if (mViewmodelOnBtnClickedAndroidViewViewOnClickListener == null) {
                            // One listener object is created lazily and reused across rebinds;
                            // only its target viewmodel is swapped.
                            mViewmodelOnBtnClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // With a null viewmodel this line is skipped and the local stays null, so
                        // the button's click listener is removed further down.
                        viewmodelOnBtnClickedAndroidViewViewOnClickListener = mViewmodelOnBtnClickedAndroidViewViewOnClickListener.setValue(viewmodel);
                    }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.getConditionsUrl()
                        viewmodelConditionsUrl = viewmodel.getConditionsUrl();
                    }
                    updateLiveDataRegistration(6, viewmodelConditionsUrl);


                    if (viewmodelConditionsUrl != null) {
                        // read viewmodel.getConditionsUrl().getValue()
                        viewmodelConditionsUrlGetValue = viewmodelConditionsUrl.getValue();
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.getRaffleText2()
                        viewmodelRaffleText2 = viewmodel.getRaffleText2();
                    }
                    updateLiveDataRegistration(7, viewmodelRaffleText2);


                    if (viewmodelRaffleText2 != null) {
                        // read viewmodel.getRaffleText2().getValue()
                        viewmodelRaffleText2GetValue = viewmodelRaffleText2.getValue();
                    }
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.getRaffleText4()
                        viewmodelRaffleText4 = viewmodel.getRaffleText4();
                    }
                    updateLiveDataRegistration(8, viewmodelRaffleText4);


                    if (viewmodelRaffleText4 != null) {
                        // read viewmodel.getRaffleText4().getValue()
                        viewmodelRaffleText4GetValue = viewmodelRaffleText4.getValue();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.getRaffleText1()
                        viewmodelRaffleText1 = viewmodel.getRaffleText1();
                    }
                    updateLiveDataRegistration(9, viewmodelRaffleText1);


                    if (viewmodelRaffleText1 != null) {
                        // read viewmodel.getRaffleText1().getValue()
                        viewmodelRaffleText1GetValue = viewmodelRaffleText1.getValue();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.getConditionChecked()
                        viewmodelConditionChecked = viewmodel.getConditionChecked();
                    }
                    updateLiveDataRegistration(10, viewmodelConditionChecked);


                    if (viewmodelConditionChecked != null) {
                        // read viewmodel.getConditionChecked().getValue()
                        viewmodelConditionCheckedGetValue = viewmodelConditionChecked.getValue();
                    }


                    // A null checked state becomes false, so the box is shown unchecked.
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelConditionCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelConditionCheckedGetValue);
            }
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.isButtonEnabled()
                        viewmodelIsButtonEnabled = viewmodel.isButtonEnabled();
                    }
                    updateLiveDataRegistration(11, viewmodelIsButtonEnabled);


                    if (viewmodelIsButtonEnabled != null) {
                        // read viewmodel.isButtonEnabled().getValue()
                        viewmodelIsButtonEnabledGetValue = viewmodelIsButtonEnabled.getValue();
                    }


                    // A null enabled value becomes false and disables the button.
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelIsButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsButtonEnabledGetValue);
            }
        }
        // Second phase: values gathered above are pushed to the views, again guarded by the same
        // masks, so only views whose inputs changed are touched.
        if ((dirtyFlags & 0x3400L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agbCheckbox, androidxDatabindingViewDataBindingSafeUnboxViewmodelConditionCheckedGetValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            this.agbCheckbox.setVisibility(viewmodelIsConditionVisibleGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2000L) != 0) {

            // Runs only on a full invalidation: passes no plain checked-change listener and hooks
            // agbCheckboxandroidCheckedAttrChanged so user toggles flow back into the viewmodel.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agbCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, agbCheckboxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            // The conditions view shows the conditions URL string as plain text through the text
            // adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conditions, viewmodelConditionsUrlGetValue);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            this.loginParticipateBtn.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x3000L) != 0) {

            // Receives either the shared OnClickListenerImpl or null when no viewmodel is set.
            this.loginParticipateBtn.setOnClickListener(viewmodelOnBtnClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginParticipateBtn, viewmodelButtonTextGetValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            this.loginParticipateBtn.setVisibility(viewmodelIsButtonVisibleGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            this.progressBar.setVisibility(viewmodelShowProgressbarGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.raffle1Text, viewmodelRaffleText1GetValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.raffle2Text, viewmodelRaffleText2GetValue);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.raffle3Text, viewmodelRaffleText3GetValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.raffle4Text, viewmodelRaffleText4GetValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            // The raffle end text goes through the app's BindingUtil.setHtmlTextValue helper
            // rather than the plain text adapter used for the other texts.
            de.calbezo.urlaubsguru.view.BindingUtil.setHtmlTextValue(this.raffleEnd, viewmodelRaffleEndGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The viewmodel that clicks are forwarded to; replaced on each rebind through setValue.
         */
        private RaffleVM value;
        /**
         * Returns this for a non-null viewmodel and null otherwise, so the caller can hand the
         * result straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(RaffleVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the viewmodel's onBtnClicked.
            this.value.onBtnClicked(arg0); 
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

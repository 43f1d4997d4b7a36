/*
 * Binds the POI map header layout to a PoiMapViewModel. Three observables of the view model
 * (tabIndex, showEmpty, keyword) are registered as local fields 0 to 2; when one changes,
 * onFieldChange sets its dirty bit, while setViewModel and invalidateAll set bits 0x8 and 0x10.
 * executeBindings takes the bits under the lock, reads only the parts each bit selects, then
 * writes the click commands, the address text, the address and name visibility and the totalNum
 * count text. Every update waits for the rebind that requestRebind schedules.
 */
package com.zenraren.cms.hnsrst.databinding;

import app.action.CommandHolder;
import app.binding.click.ClickBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPoiMapHeaderBindingImpl extends FragmentPoiMapHeaderBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;

    public FragmentPoiMapHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, with no includes and no ID-only views: 0 the root, 1 the text view bound to
        // clearCommand, 2 name, 3 address, 4 totalNum.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private FragmentPoiMapHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, tabIndex, showEmpty and keyword, indexed as in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.address.setTag(null);
        this.name.setTag(null);
        this.totalNum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so this single bit refreshes all
                // views.
                mDirtyFlags = 0x10L;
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
        // 127: variable id of the bound view model
        if (127 == variableId) {
            // Routed through setViewModel, so a direct call and a call by variable ID take the
            // same path and set the same bit.
            setViewModel((com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every mask in executeBindings includes 0x8, so all views are recomputed from the new
            // object and each observable is re-registered against it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field IDs match the first argument of updateRegistration in executeBindings: 0
        // tabIndex, 1 showEmpty, 2 keyword; unknown IDs report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTabIndex(fieldId);
            case 1 :
                return onChangeViewModelShowEmpty(fieldId);
            case 2 :
                return onChangeViewModelKeyword(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTabIndex(int fieldId) {
        // 0: any property of the object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelShowEmpty(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelKeyword(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot, then clear under the lock: changes arriving during this pass set fresh
            // bits and cause a new pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelTabIndex = null;
        int viewModelTabIndexGet = 0;
        String viewModelTabIndex0 = null;
        androidx.databinding.ObservableBoolean viewModelShowEmpty = null;
        CommandHolder viewModelMapCommand = null;
        boolean viewModelShowEmptyGet = false;
        CommandHolder viewModelClearCommand = null;
        CommandHolder viewModelLocateCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelKeyword = null;
        int viewModelShowEmptyViewVISIBLEViewGONE = 0;
        java.lang.String viewModelKeywordGet = null;
        int viewModelShowEmptyViewGONEViewVISIBLE = 0;

        // 0x1f is the union of every mask below; with none of those bits set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mapCommand
                    viewModelMapCommand = viewModel.mapCommand;
                    // read viewModel.clearCommand
                    viewModelClearCommand = viewModel.clearCommand;
                    // read viewModel.locateCommand
                    viewModelLocateCommand = viewModel.locateCommand;
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tabIndex
                    viewModelTabIndex = viewModel.tabIndex;
                }
                // updateRegistration moves the listener for local field 0 to the current tabIndex
                // observable, so a replaced view model's field stops triggering rebinds; a null
                // value removes it.
                updateRegistration(0, viewModelTabIndex);


                if (viewModelTabIndex != null) {
                    // read viewModel.tabIndex.get()
                    viewModelTabIndexGet = viewModelTabIndex.get();
                }
                // The count text is the poi_map_count string formatted with the tabIndex value;
                // when the view model or tabIndex is null the value formatted is 0. Example: a
                // keyword-only change leaves dirtyFlags at 0x4, which misses 0x19, so this text is
                // not rebuilt.
                viewModelTabIndex0 = this.totalNum.getResources().getString(com.zenraren.cms.hnsrst.R.string.poi_map_count, viewModelTabIndexGet);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.showEmpty
                    viewModelShowEmpty = viewModel.showEmpty;
                }
                updateRegistration(1, viewModelShowEmpty);


                if (viewModelShowEmpty != null) {
                    // read viewModel.showEmpty.get()
                    viewModelShowEmptyGet = viewModelShowEmpty.get();
                }
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelShowEmptyGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
                // read viewModel.showEmpty.get() ? View.VISIBLE : View.GONE
                viewModelShowEmptyViewVISIBLEViewGONE = ((viewModelShowEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.showEmpty.get() ? View.GONE : View.VISIBLE
                viewModelShowEmptyViewGONEViewVISIBLE = ((viewModelShowEmptyGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Example: a change to keyword alone gives dirtyFlags 0x4; 0x1f and 0x1c match while
            // 0x18, 0x19 and 0x1a do not, so only the keyword is read and only the address text is
            // set.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.keyword
                    viewModelKeyword = viewModel.keyword;
                }
                updateRegistration(2, viewModelKeyword);


                if (viewModelKeyword != null) {
                    // read viewModel.keyword.get()
                    viewModelKeywordGet = viewModelKeyword.get();
                }
            }
        }
        // The commands are plain fields, not observables, so they are re-read only when the view
        // model is replaced or everything is invalidated (0x18): clearCommand goes to slot 1,
        // locateCommand to address, mapCommand to name.
        if ((dirtyFlags & 0x18L) != 0) {

            ClickBindingAdapter.bindOnClick(this.mboundView1, viewModelClearCommand, false);
            ClickBindingAdapter.bindOnClick(this.address, viewModelLocateCommand, false);
            ClickBindingAdapter.bindOnClick(this.name, viewModelMapCommand, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // address shows the keyword text; with no view model or no keyword it is given null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, viewModelKeywordGet);
        }
        // showEmpty true shows address and hides name; false, which includes a null view model,
        // hides address and shows name.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.address.setVisibility(viewModelShowEmptyViewVISIBLEViewGONE);
            this.name.setVisibility(viewModelShowEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalNum, viewModelTabIndex0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tabIndex
        flag 1 (0x2L): viewModel.showEmpty
        flag 2 (0x4L): viewModel.keyword
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): viewModel.showEmpty.get() is false
        flag 6 (0x40L): viewModel.showEmpty.get() is true
        flag 7 (0x80L): viewModel.showEmpty.get() is false
        flag 8 (0x100L): viewModel.showEmpty.get() is true
    flag mapping end*/
}

/*
 * Binds the home-news fragment to a HomeNewsViewModel. Its loading ObservableBoolean drives the
 * background image's rotation and swaps visibility between the tab row and the view pager,
 * itemCommand becomes the background image's click handler, and the view model is handed to the
 * included title bar. Setters and change callbacks only set bits in mDirtyFlags; executeBindings
 * copies and clears them under the lock, updates only the views whose inputs changed, then runs
 * the title bar's pending bindings.
 */
package com.zenraren.cms.hnsrst.databinding;

import app.action.CommandHolder;
import app.binding.click.ClickBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class FragmentHomeNewsBindingImpl extends FragmentHomeNewsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots; slot 4 holds the included rs_title_bar binding and slots 5 to 7 are filled
        // for views found by the ids listed in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"rs_title_bar"},
            new int[] {4},
            new int[] {com.zenraren.cms.hnsrst.R.layout.rs_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // These views carry ids rather than binding expressions; mapBindings puts each at the slot
        // index given here, which the constructor then casts.
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.rl_tab, 5);
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.tabLayout, 6);
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.recyclerView, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.RelativeLayout rlTab;
    public FragmentHomeNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentHomeNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the title bar and 1 for the loading flag, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (com.zenraren.cms.hnsrst.databinding.RsTitleBarBinding) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.ivBackground.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlTab = (android.widget.RelativeLayout) bindings[3];
        this.rlTab.setTag(null);
        setContainedBinding(this.titleBar);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks 0xe and 0xc tested in executeBindings, so it alone
                // triggers every update on the next pass.
                mDirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 127: id of the viewModel binding variable
        if (127 == variableId) {
            // A null view model is allowed: loading is then treated as false and the click command
            // and title bar view model become null.
            this.viewModel = (com.zenraren.cms.hnsrst.viewmodel.HomeNewsViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(127);
            super.requestRebind();
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title bar and slot 1 the loading ObservableBoolean registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 : {
                com.zenraren.cms.hnsrst.databinding.RsTitleBarBinding binding = (com.zenraren.cms.hnsrst.databinding.RsTitleBarBinding) object;
                return onTitleBarChanged(fieldId);
            }
            case 1 : {
                androidx.databinding.ObservableBoolean observable = (androidx.databinding.ObservableBoolean) object;
                return onObservableChanged(fieldId);
            }
        }
        return false;
    }
    public final boolean onTitleBarChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onObservableChanged(int fieldId) {
        // Field id 0 is the whole-value change an ObservableBoolean reports when set; it raises
        // the loading bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a loading change during this pass sets new bits and
            // schedules another pass.
            mDirtyFlags = 0;
        }
        int vmLoadingRotation180 = 0;
        int vmLoadingViewGONE = 0;
        int vmLoadingViewVISIBLE = 0;
        com.zenraren.cms.hnsrst.viewmodel.HomeNewsViewModel viewModel = this.viewModel;
        CommandHolder itemCommand = null;
        androidx.databinding.ObservableBoolean loading = null;
        boolean vmLoading = false;

        // 0xe covers loading, the view model and invalidateAll; a title-bar-only change (0x1)
        // skips straight to executeBindingsOn.
        if ((dirtyFlags & 0xeL) != 0) {


            // Example: when only loading flips, flags are 0x2; 0x2 & 0xc is zero, so itemCommand
            // stays null here, and the click block below is skipped by the same mask, keeping the
            // earlier handler.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemCommand
                        itemCommand = viewModel.itemCommand;
                    }
            }


                // Unlike itemCommand, loading is reread for any of the three bits, since its value
                // feeds the rotation and both visibilities.
                if (viewModel != null) {
                    // read viewModel.loading
                    loading = viewModel.loading;
                }
                // Slot 1 links the loading field to onObservableChanged; a new view model moves
                // the listener to its field.
                updateRegistration(1, loading);


                if (loading != null) {
                    // read viewModel.loading.get()
                    vmLoading = loading.get();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(vmLoading) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    if((dirtyFlags & 0xeL) != 0) {
                        dirtyFlags |= 0x200L;
                    }
                } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    if((dirtyFlags & 0xeL) != 0) {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
                // Loading true gives rotation 180, tab row VISIBLE and view pager GONE; false
                // gives 0, GONE and VISIBLE, so exactly one of the two is shown.
                if(vmLoading) {
                    vmLoadingRotation180 = 180;
                } else {
                    vmLoadingRotation180 = 0;
                }
                if(vmLoading) {
                    vmLoadingViewGONE = android.view.View.GONE;
                } else {
                    vmLoadingViewGONE = android.view.View.VISIBLE;
                }
                if(vmLoading) {
                    vmLoadingViewVISIBLE = android.view.View.VISIBLE;
                } else {
                    vmLoadingViewVISIBLE = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // setRotation exists only from API level 11, hence the version check.
            if(getBuildSdkInt() >= 11) { this.ivBackground.setRotation(vmLoadingRotation180);}
            this.rlTab.setVisibility(vmLoadingViewVISIBLE);
            this.viewPager.setVisibility(vmLoadingViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ClickBindingAdapter.bindOnClick(this.ivBackground, itemCommand, false);
            // The title bar gets the view model only when it is replaced or on invalidateAll, not
            // on loading changes.
            this.titleBar.setViewModel(viewModel);
        }
        // Applies the title bar's pending bindings in the same pass, after this layout's views.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll()
        flags 4, 6, 8 (0x10L, 0x40L, 0x100L): viewModel.loading.get() is false
        flags 5, 7, 9 (0x20L, 0x80L, 0x200L): viewModel.loading.get() is true
    flag mapping end*/
}

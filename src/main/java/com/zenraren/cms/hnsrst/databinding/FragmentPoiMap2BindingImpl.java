/*
 * Binds the PoiMap2 layout by passing a PoiMapViewModel on to two included bindings, the title bar
 * and the fragment_poi_map_header layout; it sets no views of its own. Setting the view model or
 * calling invalidateAll marks bits in mDirtyFlags, and executeBindings clears them under the lock,
 * hands the view model to both includes when needed, then runs each include's pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to both includes so they
 * stay in step.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class FragmentPoiMap2BindingImpl extends FragmentPoiMap2Binding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 root, 1 rs_title_bar, 2 fragment_poi_map_header, and 3 the recycler view
        // found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"rs_title_bar", "fragment_poi_map_header"},
            new int[] {1, 2},
            new int[] {com.zenraren.cms.hnsrst.R.layout.rs_title_bar, com.zenraren.cms.hnsrst.R.layout.fragment_poi_map_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.recyclerView, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @Nullable
    public final com.zenraren.cms.hnsrst.databinding.FragmentPoiMapHeaderBinding headerBinding;
    public FragmentPoiMap2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPoiMap2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, for the title bar.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.zenraren.cms.hnsrst.databinding.RsTitleBarBinding) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerBinding = (com.zenraren.cms.hnsrst.databinding.FragmentPoiMapHeaderBinding) bindings[2];
        // Both includes are registered as children of this binding before the first invalidateAll.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x6 mask used in executeBindings, so the first pass passes
                // the view model to both includes.
                mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        headerBinding.invalidateAll();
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
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 127: id of the viewModel binding variable
        if (127 == variableId) {
            this.viewModel = (com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel) variable;
            synchronized(this) {
                // 0x2 triggers the 0x6 block on the next pass; a null view model is passed on as
                // null.
                mDirtyFlags |= 0x2L;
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
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the title bar, is observed; any other slot returns false.
        switch (localFieldId) {
            case 0 : {
                com.zenraren.cms.hnsrst.databinding.RsTitleBarBinding binding = (com.zenraren.cms.hnsrst.databinding.RsTitleBarBinding) object;
                return onTitleBarChanged(fieldId);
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel viewModel = this.viewModel;

        // 0x6 means the view model was set or everything was invalidated; example: setVariable
        // leaves 0x2, and 0x2 & 0x6 is nonzero, so both includes receive it, while a
        // title-bar-only change (0x1) skips this block.
        if ((dirtyFlags & 0x6L) != 0) {

            this.headerBinding.setViewModel(viewModel);
            this.titleBar.setViewModel(viewModel);
        }
        // Each include then applies its own pending bindings in this pass, title bar first.
        executeBindingsOn(titleBar);
        executeBindingsOn(headerBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll()
    flag mapping end*/
}

/*
 * Binds the POI map fragment layout to a PoiMapViewModel: the view model's clearCommand and
 * searchCommand become click handlers on two text views, and the same view model is handed on to
 * the included title bar binding. The constructor maps the inflated tree into seven slots, links
 * the title bar as a contained binding and calls invalidateAll, which marks everything dirty and
 * asks for a rebind. setVariable and onFieldChange only set bits in mDirtyFlags. executeBindings
 * later takes those bits under the lock, applies what they select and then runs the title bar's
 * own pending bindings.
 */
package com.zenraren.cms.hnsrst.databinding;

import app.action.CommandHolder;
import app.binding.click.ClickBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPoiMapBindingImpl extends FragmentPoiMapBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root LinearLayout, 1 and 2 are the text views bound to commands, 3
        // holds the included rs_title_bar binding, and 4 to 6 are views known only by ID.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"rs_title_bar"},
            new int[] {3},
            new int[] {com.zenraren.cms.hnsrst.R.layout.rs_title_bar});
        // These views take part in no expression; the map only lets mapBindings place them into
        // slots 4, 5 and 6 so the base constructor receives them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.coordinatorLayout, 4);
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.recyclerView, 5);
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.ll_show_list, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;

    public FragmentPoiMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPoiMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.zenraren.cms.hnsrst.databinding.RsTitleBarBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the title bar as a child of this binding; invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings below all forward to it as well.
        setContainedBinding(this.fltTitleBar);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because bit 0x4 alone is in every mask that
                // executeBindings checks.
                mDirtyFlags = 0x4L;
        }
        fltTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fltTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 127 is the only variable this layout takes; any other ID returns false and changes
        // nothing.
        boolean variableSet = true;
        // 127: variable id of the bound view model
        if (127 == variableId) {
            this.mViewModel = (com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel) variable;
            synchronized(this) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fltTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFltTitleBar(fieldId);
        }
        return false;
    }
    public final boolean onChangeFltTitleBar(int fieldId) {
        // 0: any property of the object changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is not in the 0x6 mask of executeBindings, so a title bar change
                    // alone re-wires no click listeners here; it only keeps hasPendingBindings
                    // true until the next pass.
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
            // Taking and zeroing the flags inside one lock means a change that lands while the
            // views are being updated sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel viewModel = mViewModel;
        CommandHolder viewModelClearCommand = null;
        CommandHolder viewModelSearchCommand = null;

        // 0x6 is viewModel (0x2) or invalidateAll (0x4). With a null view model both commands stay
        // null and are still passed on below, and the title bar gets null too.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.clearCommand
                    viewModelClearCommand = viewModel.clearCommand;
                    // read viewModel.searchCommand
                    viewModelSearchCommand = viewModel.searchCommand;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ClickBindingAdapter.bindOnClick(this.mboundView1, viewModelClearCommand, false);
            this.fltTitleBar.setViewModel(viewModel);
            ClickBindingAdapter.bindOnClick(this.textView, viewModelSearchCommand, false);
        }
        executeBindingsOn(fltTitleBar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fltTitleBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}

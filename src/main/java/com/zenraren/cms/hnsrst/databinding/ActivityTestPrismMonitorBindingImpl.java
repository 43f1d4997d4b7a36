/*
 * Binds a screen of a root LinearLayout, an included title bar and a RecyclerView, and passes a
 * title bar view model down to the include. Changes only set bits in mDirtyFlags under the
 * object's lock. executeBindings later takes and clears those bits, does the work they select,
 * then lets the include bind itself. invalidateAll, hasPendingBindings and setLifecycleOwner also
 * reach into the include.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melvirio.afui.databinding.TitleBarBinding;
import cn.melvirio.afui.titlebar.TitleBarViewModel;

public class ActivityTestPrismMonitorBindingImpl extends ActivityTestPrismMonitorBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    static {
        // mapBindings returns three slots: 0 is the root, 1 is the title_bar include placed under
        // the root, and 2 is the RecyclerView found by its id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {com.zenraren.cms.hnsrst.R.layout.title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.recyclerView, 2);
    }

    public ActivityTestPrismMonitorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityTestPrismMonitorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (TitleBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. The constructor's call replaces the all-ones
                // start value with this bit alone.
                mDirtyFlags = 0x4L;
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
        // Only variable id 127 is accepted: it stores the view model, sets 0x2 and returns true.
        // Any other id changes nothing and returns false.
        if (127 == variableId) {
            this.titleBarViewModel = (TitleBarViewModel) variable;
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
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                TitleBarBinding titleBarBinding = (TitleBarBinding) object;
                return onTitleBarDirty(fieldId);
        }
        return false;
    }
    public final boolean onTitleBarDirty(int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 marks the title bar, but executeBindings tests only 0x6. A title bar
                    // change alone therefore leads only to executeBindingsOn, not to setViewModel.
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
            // Copying and clearing under the lock means a change made during binding sets fresh
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleBarViewModel titleBarViewModel = this.titleBarViewModel;
        // Example: after setVariable the flags are 0x2, and 0x2 & 0x6 is nonzero, so the stored
        // view model goes to the title bar even when it is null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleBar.setViewModel(titleBarViewModel);
        }
        executeBindingsOn(titleBar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): titleBarViewModel
    flag mapping end*/
}

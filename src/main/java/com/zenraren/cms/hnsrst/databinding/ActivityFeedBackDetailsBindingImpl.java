/*
 * Binds the feedback-details screen, whose only expression passes mTitleBarViewModel to the
 * included title bar binding. setVariable and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings snapshots the bits, updates the include when the variable changed or a
 * full refresh is pending, and then executes the include itself. Invalidation, pending-work checks
 * and the lifecycle owner are all forwarded to the title bar.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import cn.melvirio.afui.titlebar.TitleBarViewModel;

public class ActivityFeedBackDetailsBindingImpl extends ActivityFeedBackDetailsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes title_bar at index 1 of the 6-slot bindings array; the other
        // four views are located by id into slots 2 to 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {com.zenraren.cms.hnsrst.R.layout.title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.tv_info, 2);
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.ll_image, 3);
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.iv_image, 4);
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.tv_reply, 5);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * Bits: 0x1 title bar change, 0x2 the view model variable, 0x4 full invalidation, always
     * accessed under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public ActivityFeedBackDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFeedBackDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used only by the title bar (onFieldChange case 0).
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (cn.melvirio.afui.databinding.TitleBarBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, because 0x4 alone satisfies the 0x6 mask in executeBindings.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 127 is the id of the layout's view model variable
        if (127 == variableId) {
            // The cast fails for any non-null object that is not a TitleBarViewModel.
            this.mTitleBarViewModel = (TitleBarViewModel) variable;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar(fieldId);
        }
        return false;
    }
    // field id 0 means any property of the observable changed
    public final boolean onChangeTitleBar(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is outside the 0x6 mask, so a title bar change only leads to
                    // executeBindingsOn at the end of the pass.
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
            // Snapshot and reset under the lock, so bits set during the pass survive for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleBarViewModel titleBarViewModel = mTitleBarViewModel;
        // 0x6 means the variable changed or everything was invalidated. Example: setVariable gives
        // 0x2, and 0x2 & 0x6 = 0x2, so setViewModel runs. A lone title bar change (0x1) gives 0
        // and skips it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleBar.setViewModel(titleBarViewModel);
        }
        // The include runs its own pending bindings on every pass, whichever bits were set.
        executeBindingsOn(titleBar);
    }
}

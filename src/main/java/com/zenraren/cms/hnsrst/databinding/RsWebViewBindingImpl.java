/*
 * Binds the web view screen's layout to a WebViewModel, and its only binding work is handing that
 * model to the included title bar. The constructor maps the inflated views into a six-slot array
 * and then invalidates everything. invalidateAll, setVariable and title bar changes set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the object
 * lock, passes the model on when bit 1 or 2 is set, and then runs the title bar's own pending
 * bindings.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenraren.cms.hnsrst.R;

public class RsWebViewBindingImpl extends RsWebViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot table for mapBindings: the view in slot 1 includes rs_title_bar, whose binding
        // lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"rs_title_bar"},
            new int[] {2},
            new int[] {R.layout.rs_title_bar});
        // Views that have ids but no expressions get fixed slots 3, 4 and 5; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_top, 3);
        sViewsWithIds.put(R.id.rl_web, 4);
        sViewsWithIds.put(R.id.webView, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public RsWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RsWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and field 0 is the title bar, the only
        // case onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.zenraren.cms.hnsrst.databinding.RsTitleBarBinding) bindings[2]
            , (com.zenraren.cms.hnsrst.widget.MyWebView) bindings[5]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rlContent.setTag(null);
        // Links the title bar binding to this one as its parent.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it drops the all-ones start and any old
                // bits and leaves bit 2, which the 0x6 mask in executeBindings catches; the title
                // bar is invalidated directly rather than through bit 0.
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
        // The title bar is checked outside the lock, after this binding's own bits.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 127 is the viewModel variable; any other id returns false. The value is cast without
        // a check, so a wrong type throws ClassCastException.
        if (127 == variableId) {
            this.mViewModel = (com.zenraren.cms.hnsrst.viewmodel.WebViewModel) variable;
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
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                com.zenraren.cms.hnsrst.databinding.RsTitleBarBinding binding = (com.zenraren.cms.hnsrst.databinding.RsTitleBarBinding) object;
                return onChangeTitleBar(fieldId);
        }
        return false;
    }
    /**
     * Returning true lets the framework schedule a rebind, but bit 0 falls outside the 0x6 mask,
     * so that pass only reruns the title bar's bindings.
     */
    public final boolean onChangeTitleBar(int fieldId) {
        // field id 0 stands for any change of the included title bar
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
        // Copying and clearing under the lock keeps any bits set while binding runs for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenraren.cms.hnsrst.viewmodel.WebViewModel viewModel = mViewModel;
        // 0x6 covers bits 1 and 2. After setVariable, 0x2 & 0x6 = 0x2, so the model is passed on;
        // after a title bar change alone, 0x1 & 0x6 = 0, so this is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                this.titleBar.setViewModel(viewModel);
            }
        }
        executeBindingsOn(titleBar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

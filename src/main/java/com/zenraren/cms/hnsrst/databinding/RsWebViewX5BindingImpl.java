/*
 * Binds the X5 web view layout to a WebViewModel by handing the model to the included title bar.
 * The constructor maps three views: slot 0 is the root LinearLayout, slot 1 the title bar binding
 * and slot 2 the rl_web layout. Bits in mDirtyFlags record what changed. executeBindings clears
 * them under the lock, passes the model on when bit 1 or 2 is set, and then runs the title bar's
 * bindings.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenraren.cms.hnsrst.R;

public class RsWebViewX5BindingImpl extends RsWebViewX5Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root at index 0 includes rs_title_bar, and its binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"rs_title_bar"},
            new int[] {1},
            new int[] {R.layout.rs_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_web, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public RsWebViewX5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-element array from these tables, and the private constructor
        // casts each slot to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RsWebViewX5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and field 0 is the title bar.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (com.zenraren.cms.hnsrst.databinding.RsTitleBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBarBinding);
        setRootTag(root);
        // Marks everything dirty, so the first pass hands the model to the title bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment leaves only bit 2, which the 0x6 mask in executeBindings picks
                // up; the title bar is invalidated on its own.
                mDirtyFlags = 0x4L;
        }
        titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 127, the viewModel variable, is accepted. The cast is unchecked, and any other
        // id returns false.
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
        titleBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field id other than 0, the title bar, is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                com.zenraren.cms.hnsrst.databinding.RsTitleBarBinding binding = (com.zenraren.cms.hnsrst.databinding.RsTitleBarBinding) object;
                return onChangeTitleBar(fieldId);
        }
        return false;
    }
    /**
     * When this returns true the framework schedules a rebind, and bit 0 alone only leads to the
     * title bar's bindings rerunning.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenraren.cms.hnsrst.viewmodel.WebViewModel viewModel = mViewModel;
        // Example: after setVariable, dirtyFlags is 0x2, and 0x2 & 0x6 is nonzero, so setViewModel
        // runs; after only a title bar change, 0x1 & 0x6 = 0.
        if ((dirtyFlags & 0x6L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                this.titleBarBinding.setViewModel(viewModel);
            }
        }
        // Runs on every pass, whether or not any bit was set.
        executeBindingsOn(titleBarBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBarBinding
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

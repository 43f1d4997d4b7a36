/*
 * Binding for the news theme layout, which has no binding expressions: it casts the root to a
 * NestedScrollView, finds a LinearLayout by id, and keeps dirty flags only so hasPendingBindings
 * is true until the first executeBindings clears them.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHomeNewsThemeBindingImpl extends FragmentHomeNewsThemeBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id mLinearLayout goes to slot 1; slot 0 is the root view itself.
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.mLinearLayout, 1);
    }
    public FragmentHomeNewsThemeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private FragmentHomeNewsThemeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange never schedules work.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            );
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag, so pending state ends at the next executeBindings.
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
        // 127: id of the viewModel binding variable; the layout binds nothing from it
        if (127 == variableId) {
            // Accepting id 127 makes setVariable return true for a HomeNewsThemeViewModel, though
            // the value is not kept.
            com.zenraren.cms.hnsrst.viewmodel.HomeNewsThemeViewModel viewModel = (com.zenraren.cms.hnsrst.viewmodel.HomeNewsThemeViewModel) variable;
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No views to update; clearing the flags is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): invalidateAll()
    flag mapping end*/
}

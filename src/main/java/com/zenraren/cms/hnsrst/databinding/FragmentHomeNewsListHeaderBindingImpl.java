/*
 * Binding for the news list header layout, which has no binding expressions: it finds the Banner
 * by id and keeps the root LinearLayout, and its dirty flags serve only to make hasPendingBindings
 * report true until the first executeBindings clears them.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHomeNewsListHeaderBindingImpl extends FragmentHomeNewsListHeaderBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // mapBindings places the view with id mBanner at slot 1; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.mBanner, 1);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    public FragmentHomeNewsListHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private FragmentHomeNewsListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange always returns false and only invalidateAll
        // schedules a rebind.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single 0x2 bit keeps hasPendingBindings true until executeBindings runs.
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
            // Returning true still lets a caller set the shared viewModel variable on this layout;
            // the cast value is dropped when the method returns.
            com.zenraren.cms.hnsrst.viewmodel.HomeNewsViewModel viewModel = (com.zenraren.cms.hnsrst.viewmodel.HomeNewsViewModel) variable;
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
        // With no views to update, executing only clears the flags so hasPendingBindings turns
        // false.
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

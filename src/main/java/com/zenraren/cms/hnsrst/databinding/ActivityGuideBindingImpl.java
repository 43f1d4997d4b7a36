/*
 * Binds the guide screen's ViewPager to the pageChangeCommand of a GuideViewModel. No observables
 * are registered, so only setVariable (bit 0x1) and invalidateAll (bit 0x2) schedule work.
 * executeBindings then adds a page-change listener built around the current command.
 */
package com.zenraren.cms.hnsrst.databinding;

import app.binding.pager.PageChangeListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenraren.cms.hnsrst.viewmodel.GuideViewModel;

public class ActivityGuideBindingImpl extends ActivityGuideBinding  {

    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public long mDirtyFlags = -1L;

    public ActivityGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, with no includes and no id-only views: 0 is the root RelativeLayout and 1 is
        // the ViewPager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ActivityGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies the 0x3 mask, so a full invalidation always reaches the
                // listener step.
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
        // 127 is the id of the layout's view model variable
        if (127 == variableId) {
            this.mGuideViewModel = (GuideViewModel) variable;
            synchronized(this) {
                // Bit 0x1 alone also satisfies the 0x3 mask, so each setVariable call leads to
                // another addOnPageChangeListener.
                mDirtyFlags |= 0x1L;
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock before any view work.
            mDirtyFlags = 0;
        }
        app.action.CommandHolder guideViewModelPageChangeCommand = null;

        com.zenraren.cms.hnsrst.viewmodel.GuideViewModel viewModel = mGuideViewModel;

        // Runs after either bit. With no view model the listener is still added, holding a null
        // command.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.pageChangeCommand
                guideViewModelPageChangeCommand = viewModel.pageChangeCommand;
            }

            // Only the middle constructor argument is supplied; the first and third are null.
            this.viewPager.addOnPageChangeListener(new PageChangeListener(null, guideViewModelPageChangeCommand, null));
        }
    }
}

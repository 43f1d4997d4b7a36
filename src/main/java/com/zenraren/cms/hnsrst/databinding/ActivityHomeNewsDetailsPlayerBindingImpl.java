/*
 * Binds the voice player controls to a HomeNewsDetailsViewModel. collectChecked drives the play
 * button icon and the control row's visibility, contentVisible drives the more button icon, and
 * clickCommand is bound to both buttons. Observable changes, setVariable and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings snapshots the bits and recomputes only
 * the values whose masks match.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.viewmodel.HomeNewsDetailsViewModel;

public class ActivityHomeNewsDetailsPlayerBindingImpl extends ActivityHomeNewsDetailsPlayerBinding  {

    /**
     * tv_title has no expression and is found by id into slot 3; the other three views come from
     * binding tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.tv_title, 3);
    }

    /**
     * Bits: 0x1 collectChecked, 0x2 contentVisible, 0x4 the view model variable, 0x8 full
     * invalidation; 0x10 to 0x200 are set only inside executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ActivityHomeNewsDetailsPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is llVoiceControl, which is also the root, 1 is ivVoicePlay, 2 is
        // ivVoiceMore and 3 is tvTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityHomeNewsDetailsPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for collectChecked and 1 for contentVisible, matching the
        // onFieldChange cases.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.ivVoiceMore.setTag(null);
        this.ivVoicePlay.setTag(null);
        this.llVoiceControl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies every mask in executeBindings, so assignment is enough.
                mDirtyFlags = 0x8L;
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
            this.mHomeNewsDetailsViewModel = (HomeNewsDetailsViewModel) variable;
            synchronized(this) {
                // Bit 0x4 is in the 0xc, 0xd and 0xe masks, so a new view model refreshes both
                // icons, the row visibility and the click commands.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 marks 0x1 and slot 1 marks 0x2; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHomeNewsDetailsViewModelPlaying(fieldId);
            case 1 :
                return onChangeHomeNewsDetailsViewModelExpanded(fieldId);
        }
        return false;
    }
    // field id 0 means any property of the observable changed
    public final boolean onChangeHomeNewsDetailsViewModelPlaying(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHomeNewsDetailsViewModelExpanded(int fieldId) {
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
            // Clearing under the lock keeps bits set during this pass for the next one.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean homeNewsDetailsViewModelPlaying = null;
        android.graphics.drawable.Drawable androidxAppcompatResourcesGetDrawableIvVoicePlayContextR0DrawableVoicePauseAndroidxAppcompatResourcesGetDrawableIvVoicePlayContextR0DrawableVoicePlay = null;
        androidx.databinding.ObservableBoolean homeNewsDetailsViewModelExpanded = null;
        app.action.CommandHolder homeNewsDetailsViewModelClickCommand = null;
        android.graphics.drawable.Drawable androidxAppcompatResourcesGetDrawableIvVoiceMoreContextR0DrawableVoiceCloseAndroidxAppcompatResourcesGetDrawableIvVoiceMoreContextR0DrawableVoiceMore = null;
        int homeNewsDetailsViewModelPlayingViewVISIBLEViewGONE = 0;
        boolean homeNewsDetailsViewModelPlayingGet = false;
        // With a null view model both booleans stay false, so the play, hidden-row and more states
        // are shown and the command is null.
        com.zenraren.cms.hnsrst.viewmodel.HomeNewsDetailsViewModel viewModel = mHomeNewsDetailsViewModel;
        boolean homeNewsDetailsViewModelExpandedGet = false;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.clickCommand
                    homeNewsDetailsViewModelClickCommand = viewModel.clickCommand;
                }
            }
            // 0xd means collectChecked changed, the view model changed, or a full refresh is
            // pending.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.collectChecked
                    homeNewsDetailsViewModelPlaying = viewModel.collectChecked;
                }
                // Re-points slot 0 at the current collectChecked, or clears it when null, so its
                // later changes arrive as slot 0.
                updateRegistration(0, homeNewsDetailsViewModelPlaying);

                if (homeNewsDetailsViewModelPlaying != null) {
                    // read viewModel.collectChecked.get()
                    homeNewsDetailsViewModelPlayingGet = homeNewsDetailsViewModelPlaying.get();
                }
                if(homeNewsDetailsViewModelPlayingGet) {
                        dirtyFlags |= 0x80L | 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L | 0x100L;
                }

                // read viewModel.collectChecked.get() ? @drawable/voice_pause : @drawable/voice_play
                androidxAppcompatResourcesGetDrawableIvVoicePlayContextR0DrawableVoicePauseAndroidxAppcompatResourcesGetDrawableIvVoicePlayContextR0DrawableVoicePlay = ((homeNewsDetailsViewModelPlayingGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivVoicePlay.getContext(), R.drawable.voice_pause)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivVoicePlay.getContext(), R.drawable.voice_play)));
                // True gives voice_pause and a VISIBLE control row; false gives voice_play and
                // GONE.
                homeNewsDetailsViewModelPlayingViewVISIBLEViewGONE = ((homeNewsDetailsViewModelPlayingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: only contentVisible changed, so dirtyFlags is 0x2. 0x2 & 0xc and 0x2 & 0xd
            // are 0, and 0x2 & 0xe is not, so only ivVoiceMore's icon is recomputed and set below.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.contentVisible
                    homeNewsDetailsViewModelExpanded = viewModel.contentVisible;
                }
                // Registers contentVisible in slot 1 so its changes mark bit 0x2.
                updateRegistration(1, homeNewsDetailsViewModelExpanded);

                if (homeNewsDetailsViewModelExpanded != null) {
                    // read viewModel.contentVisible.get()
                    homeNewsDetailsViewModelExpandedGet = homeNewsDetailsViewModelExpanded.get();
                }
                if(homeNewsDetailsViewModelExpandedGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                // read viewModel.contentVisible.get() ? @drawable/voice_close : @drawable/voice_more
                androidxAppcompatResourcesGetDrawableIvVoiceMoreContextR0DrawableVoiceCloseAndroidxAppcompatResourcesGetDrawableIvVoiceMoreContextR0DrawableVoiceMore = ((homeNewsDetailsViewModelExpandedGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivVoiceMore.getContext(), R.drawable.voice_close)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivVoiceMore.getContext(), R.drawable.voice_more)));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivVoiceMore, androidxAppcompatResourcesGetDrawableIvVoiceMoreContextR0DrawableVoiceCloseAndroidxAppcompatResourcesGetDrawableIvVoiceMoreContextR0DrawableVoiceMore);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Both buttons share one command; the adapter receives 6 for ivVoiceMore and 5 for
            // ivVoicePlay.
            app.binding.click.ClickBindingAdapter.bindOnClickValue(this.ivVoiceMore, homeNewsDetailsViewModelClickCommand, false, 6);
            app.binding.click.ClickBindingAdapter.bindOnClickValue(this.ivVoicePlay, homeNewsDetailsViewModelClickCommand, false, 5);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The icon and the row visibility share the 0xd mask because both come from the same
            // collectChecked value.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivVoicePlay, androidxAppcompatResourcesGetDrawableIvVoicePlayContextR0DrawableVoicePauseAndroidxAppcompatResourcesGetDrawableIvVoicePlayContextR0DrawableVoicePlay);
            this.llVoiceControl.setVisibility(homeNewsDetailsViewModelPlayingViewVISIBLEViewGONE);
        }
    }
}

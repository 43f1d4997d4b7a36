/*
 * Binds the top bar of the news-details screen to a HomeNewsDetailsViewModel. Four observable
 * fields of the view model drive views: collectChecked sets the voice icon's image and label,
 * shareEnabled sets the collect icon image, toolbarVisibility sets the voice icon's visibility and
 * favorite sets the share icon's visibility. Two commands of the view model receive clicks.
 * setVariable and the field-change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits, clears them under the lock and updates only the views
 * whose inputs changed, re-registering each field so listeners follow the view model currently
 * held.
 */
package com.zenraren.cms.hnsrst.databinding;

import app.action.CommandHolder;
import app.binding.click.ClickBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.viewmodel.HomeNewsDetailsViewModel;

public class ActivityHomeNewsDetailsTopBindingImpl extends ActivityHomeNewsDetailsTopBinding {

    /**
     * Gives the video container and the video player binding slots 7 and 8, which mapBindings
     * looks up by view id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Root layout of the bar, held in binding slot 0.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Image in slot 1, the only view whose clicks go to rightIconClickCommand instead of
     * clickCommand.
     */
    @NonNull
    public final android.widget.ImageView mboundView1;

    // bits 0-3: observable fields, bit 4: view model, bit 5: full rebind
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_video, 7);
        sViewsWithIds.put(R.id.videoPlayer, 8);
    }

    public ActivityHomeNewsDetailsTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps nine view slots from the root; no layouts are included, hence the null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityHomeNewsDetailsTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable-field slots the base class keeps, and it must cover
        // the ids 0 to 3 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (cn.melvirio.afui.widget.layout.RatioRelativeLayout) bindings[7]
                , (cn.zjvd.JzvdStd) bindings[8]
        );
        // Clears the tags on the bound views once mapBindings has read them.
        this.collectIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.commentIcon.setTag(null);
        this.backIcon.setTag(null);
        this.voiceIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with only the full-rebind bit and schedules the first pass, so
        // every view gets its first values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 alone is enough, because every mask tested in executeBindings includes
            // 0x20, so a full pass runs all branches.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-rebind bit alone, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 127 returns false and changes nothing. A value that is not a
        // HomeNewsDetailsViewModel fails the cast with ClassCastException, while null is taken and
        // leads the next pass to the default values.
        boolean variableSet = true;
        // 127 is the variable id of the view model
        if (127 == variableId) {
            this.mViewModel = (HomeNewsDetailsViewModel) variable;
            synchronized (this) {
                // Bit 0x10 lies in every mask from 0x30 to 0x38, so a new view model refreshes
                // both commands and all four fields.
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(127);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 is collectChecked, 1 is
        // shareEnabled, 2 is toolbarVisibility and 3 is favorite.
        switch (localFieldId) {
            // Slot n sets dirty bit 1 << n: slot 0 through onChangeVoiceFlag sets 0x1, slot 1
            // through onChangeCollectFlag sets 0x2, slot 2 through onChangeVisibilityFlag sets 0x4
            // and slot 3 through onChangeCountValue sets 0x8.
            case 0:
                return onChangeVoiceFlag(fieldId);
            case 1:
                return onChangeCollectFlag(fieldId);
            case 2:
                return onChangeVisibilityFlag(fieldId);
            case 3:
                return onChangeCountValue(fieldId);
        }
        // An unknown slot returns false, so no rebind is requested.
        return false;
    }

    /**
     * Only a change reported with fieldId 0 marks slot 3 (favorite) dirty and returns true, which
     * tells the base class to schedule a rebind; any other fieldId is ignored.
     */
    public final boolean onChangeCountValue(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for slot 1 (shareEnabled), setting bit 0x2.
     */
    public final boolean onChangeCollectFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for slot 2 (toolbarVisibility), setting bit 0x4.
     */
    public final boolean onChangeVisibilityFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for slot 0 (collectChecked), setting bit 0x1.
     */
    public final boolean onChangeVoiceFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so a field change that arrives during
        // this pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean voiceFlag = null;
        android.graphics.drawable.Drawable androidXContentContextColorValueIcCollectSelectedValueIcCollectNormal = null;
        androidx.databinding.ObservableBoolean collectFlag = null;
        com.zenraren.cms.hnsrst.viewmodel.HomeNewsDetailsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt visibilityFlag = null;
        boolean aBooleanGet = false;
        int androidViewViewGONEViewVISIBLE = 0;
        int countValueInt0 = 0;
        boolean aBooleanGetViewBgVoiceOpenViewBgVoiceClose = false;
        androidx.databinding.ObservableBoolean aBoolean = null;
        android.graphics.drawable.Drawable androidXContentContextColorValueIcVoiceCloseValueIcVoiceOpen = null;
        boolean aBooleanGetCustomActivityLabelValueCustomActivityLabelCommentPar = false;
        CommandHolder viewModelClickCommand = null;
        CommandHolder viewModelImageClickCommand = null;
        java.lang.String customActivityLabelValueCustomActivityLabelCommentParN = null;

        // 0x3f covers bits 0 to 5. Every mask below is a subset of it, so with no bit set nothing
        // is computed or applied.
        if ((dirtyFlags & 0x3fL) != 0) {


                // The commands are read only when the view model or full-rebind bit is set. A null
                // view model leaves both null, and the click adapters receive null.
                if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                    viewModelClickCommand = viewModel.clickCommand;
                    viewModelImageClickCommand = viewModel.rightIconClickCommand;
                }


            if ((dirtyFlags & 0x31L) != 0) {


                        if (viewModel != null) {
                            voiceFlag = viewModel.collectChecked;
                        }
                        // Registration runs even when the view model is null, so slot 0 follows
                        // whichever collectChecked field the current view model holds.
                        updateRegistration(0, voiceFlag);


                        if (voiceFlag != null) {
                            aBooleanGet = voiceFlag.get();
                        }
                    if((dirtyFlags & 0x31L) != 0) {
                        if(aBooleanGet) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                    }

                        // Example: collectChecked true gives the first label and ic_voice_close.
                        // False, a null field or a null view model gives the second label and
                        // ic_voice_open.
                        customActivityLabelValueCustomActivityLabelCommentParN = ((aBooleanGet) ? ("停止") : ("朗读"));

                        // The drawable is resolved with the voice icon's own context.
                        androidXContentContextColorValueIcVoiceCloseValueIcVoiceOpen = androidx.appcompat.content.res.AppCompatResources.getDrawable(voiceIcon.getContext(), ((aBooleanGet) ? (com.zenraren.cms.hnsrst.R.drawable.ic_voice_close) : (com.zenraren.cms.hnsrst.R.drawable.ic_voice_open)));
            }

            if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // The shareEnabled value held in collectFlag picks the collect icon
                            // image: true gives ic_collect_selected, while false or null gives
                            // ic_collect_normal.
                            collectFlag = viewModel.shareEnabled;
                        }
                        updateRegistration(1, collectFlag);


                        if (collectFlag != null) {
                            aBooleanGetCustomActivityLabelValueCustomActivityLabelCommentPar = collectFlag.get();
                        }
                    if((dirtyFlags & 0x32L) != 0) {
                        if(aBooleanGetCustomActivityLabelValueCustomActivityLabelCommentPar) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        androidXContentContextColorValueIcCollectSelectedValueIcCollectNormal = androidx.appcompat.content.res.AppCompatResources.getDrawable(collectIcon.getContext(), ((aBooleanGetCustomActivityLabelValueCustomActivityLabelCommentPar) ? (com.zenraren.cms.hnsrst.R.drawable.ic_collect_selected) : (com.zenraren.cms.hnsrst.R.drawable.ic_collect_normal)));
            }

            if ((dirtyFlags & 0x34L) != 0) {


                        if (viewModel != null) {
                            visibilityFlag = viewModel.toolbarVisibility;
                        }
                        updateRegistration(2, visibilityFlag);


                        if (visibilityFlag != null) {
                            // The int is later passed unchanged to voiceIcon.setVisibility. A null
                            // view model or field leaves 0, which is View.VISIBLE.
                            countValueInt0 = visibilityFlag.get();
                        }
            }

            if ((dirtyFlags & 0x38L) != 0) {


                        if (viewModel != null) {
                            aBoolean = viewModel.favorite;
                        }
                        updateRegistration(3, aBoolean);


                        if (aBoolean != null) {
                            aBooleanGetViewBgVoiceOpenViewBgVoiceClose = aBoolean.get();
                        }
                    if((dirtyFlags & 0x38L) != 0) {
                        if(aBooleanGetViewBgVoiceOpenViewBgVoiceClose) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // favorite true gives GONE. A null view model or field leaves the
                        // share icon VISIBLE.
                        androidViewViewGONEViewVISIBLE = ((aBooleanGetViewBgVoiceOpenViewBgVoiceClose) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Views are written only after all values are computed. Each write uses the same mask as
        // its compute block, so a view is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x32L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.collectIcon, androidXContentContextColorValueIcCollectSelectedValueIcCollectNormal);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // All five icons share clickCommand and differ only in the number passed: back 1,
            // share 2, collect 3, comment 4 and voice 5.
            ClickBindingAdapter.bindOnClickValue(this.collectIcon, viewModelClickCommand, false, 3);
            ClickBindingAdapter.bindOnClickValue(this.shareIcon, viewModelClickCommand, false, 2);
            ClickBindingAdapter.bindOnClickValue(this.commentIcon, viewModelClickCommand, false, 4);
            ClickBindingAdapter.bindOnClickValue(this.backIcon, viewModelClickCommand, false, 1);
            ClickBindingAdapter.bindOnClickValue(this.voiceIcon, viewModelClickCommand, false, 5);
            ClickBindingAdapter.bindOnClick(this.mboundView1, viewModelImageClickCommand, false);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Only favorite controls the share icon's visibility. It does not depend on
            // shareEnabled.
            this.shareIcon.setVisibility(androidViewViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The label is set as content description only when the build SDK value is at least 4,
            // while the image is set in every case.
            if (getBuildSdkInt() >= 4) {
                this.voiceIcon.setContentDescription(customActivityLabelValueCustomActivityLabelCommentParN);
            }
            ImageViewBindingAdapter.setImageDrawable(this.voiceIcon, androidXContentContextColorValueIcVoiceCloseValueIcVoiceOpen);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The voice icon's visibility follows toolbarVisibility, independently of the share
            // icon's.
            this.voiceIcon.setVisibility(countValueInt0);
        }
    }
}

/*
 * Binds one collected item and the collection view model to a swipeable list row. Item properties
 * fill the title, the formatted date and the cover image. The view model supplies click commands
 * for three views, each carrying the item, and its isEmpty flag switches swipe, cover visibility
 * and the row's horizontal offset. Two observable slots are watched, the item in slot 0 and the
 * isEmpty ObservableBoolean in slot 1; their callbacks, like the setters, only set bits that
 * executeBindings later clears under the lock. Bits: 0x1 new item, 0x2 isEmpty toggled, 0x4 new
 * view model, 0x8 cover link, 0x10 title, 0x20 date, 0x40 full refresh.
 */
package com.zenraren.cms.hnsrst.databinding;

import app.action.CommandHolder;
import app.binding.click.ClickBindingAdapter;
import app.binding.image.ImageBindingAdapter;
import app.util.date.DateUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.melvirio.afui.widget.image.SuperImageView;
import cn.melvirio.afui.widget.layout.SwipeMenuDelLayout;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.bean.UserCollectList;
import com.zenraren.cms.hnsrst.viewmodel.UserCollectViewModel;

public class ItemUserCollectListBindingImpl extends ItemUserCollectListBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_text, 8);
    }
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView sourceView;
    @NonNull
    public final ImageView coverView;

    public ItemUserCollectListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the frame at 0, swipe layout 1, inner row 2, cover image 3, title 4, date 5,
        // source 6, cover view 7 and the text container 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ItemUserCollectListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for the item and 1 for the view model's isEmpty
        // flag.
        super(bindingComponent, root, 2
            , (SwipeMenuDelLayout) bindings[1]
            , (FrameLayout) bindings[0]
            , (SuperImageView) bindings[3]
            , (LinearLayout) bindings[8]
            );
        this.swipeLayout.setTag(null);
        this.contentFrame.setTag(null);
        this.coverImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.dateView = (TextView) bindings[5];
        this.dateView.setTag(null);
        this.sourceView = (TextView) bindings[6];
        this.sourceView.setTag(null);
        this.coverView = (ImageView) bindings[7];
        this.coverView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone falls inside every mask in executeBindings, so the first pass
                // refreshes all views.
                mDirtyFlags = 0x40L;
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
        // 113 is the id that setCollectItem reports. The view model under 127 is stored without a
        // listener of its own; its isEmpty flag is watched only once executeBindings registers it
        // in slot 1.
        if (113 == variableId) {
            setCollectItem((UserCollectList) variable);
        }
        else if (127 == variableId) {
            this.mViewModel = (UserCollectViewModel) variable;
            synchronized(this) {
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
    public void setCollectItem(@Nullable UserCollectList collectItem) {
        // Moves the slot 0 listener to the new item, or drops it when the item is null.
        updateRegistration(0, collectItem);
        this.mCollectItem = collectItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 routes item property changes and slot 1 routes isEmpty changes; any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                UserCollectList collectItem = (UserCollectList) object;
                return onChangeCollectItem(fieldId);
            case 1 :
                ObservableBoolean viewModelIsEmpty = (ObservableBoolean) object;
                return onChangeViewModel(fieldId);
        }
        return false;
    }
    public final boolean onChangeCollectItem(int fieldId) {
        // A whole-item change marks 0x1, which every item-dependent mask contains; unknown ids
        // return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // cilinkTP
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // cititle
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // cimpubdate
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(int fieldId) {
        // Despite its name, this handles the isEmpty flag in slot 1. An ObservableBoolean reports
        // its changes with field id 0, which marks bit 0x2.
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
            // Reading and zeroing the flags in one lock lets changes made during the pass set bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserCollectList collectItem = mCollectItem;
        String cititle = null;
        CommandHolder viewModelMoreCollectLoader = null;
        ObservableBoolean viewModelIsEmpty = null;
        String cimpubdate = null;
        int viewModelIsEmptyInt0Int8 = 0;
        CommandHolder viewModelCollectPageLoader = null;
        UserCollectViewModel viewModel = mViewModel;
        String cilinkTP = null;
        boolean viewModelIsEmptyGet = false;
        float viewModelIsEmptyInt8InVisible = 0.0F;
        boolean viewModelIsEmptyInverse = false;

        // A pass driven only by bit 0x2 (isEmpty toggled) fails this check and reads nothing from
        // the item.
        if ((dirtyFlags & 0x7dL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {
                    if (collectItem != null) {
                        // read collectItem.cititle
                        cititle = collectItem.getCititle();
                    }
            }
            // The same local first holds the raw date and then the DateUtils.formatDate result
            // written to dateView; a null item passes null to the formatter.
            if ((dirtyFlags & 0x61L) != 0) {


                    if (collectItem != null) {
                        // read collectItem.cimpubdate
                        cimpubdate = collectItem.getCimpubdate();
                    }

                    // read DateUtils.formatDate(collectItem.cimpubdate)
                    cimpubdate = DateUtils.formatDate(cimpubdate);
            }
            if ((dirtyFlags & 0x49L) != 0) {



                    if (collectItem != null) {
                        // read collectItem.cilinkTP
                        cilinkTP = collectItem.getCilinkTP();
                    }
            }
        }

        // 0x47 admits view model and isEmpty changes; a pass caused only by a title change (0x10)
        // skips this block.
        if ((dirtyFlags & 0x47L) != 0) {


            // 0x45: the commands depend on the view model, and they are rebound on a new item too
            // because the item is the click value.
            if ((dirtyFlags & 0x45L) != 0) {
                if (viewModel != null) {
                    // read viewModel.moreCollectLoader
                    viewModelMoreCollectLoader = viewModel.moreCollectLoader;
                    // read viewModel.collectPageLoader
                    viewModelCollectPageLoader = viewModel.collectPageLoader;
                }
            }
            // 0x46: the flag is re-read when the view model is replaced or when the flag toggles.
            if ((dirtyFlags & 0x46L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isEmpty
                    viewModelIsEmpty = viewModel.isEmpty;
                }
                // This must run even when the view model is null. It moves the slot 1 listener to
                // the current ObservableBoolean or removes it, so a flag toggled on a replaced
                // view model no longer triggers rebinds.
                updateRegistration(1, viewModelIsEmpty);


                if (viewModelIsEmpty != null) {
                    // read viewModel.isEmpty.get()
                    viewModelIsEmptyGet = viewModelIsEmpty.get();
                }
                if((dirtyFlags & 0x46L) != 0) {
                    if(viewModelIsEmptyGet) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }

                // read viewModel.isEmpty.get() ? 0 : 8
                viewModelIsEmptyInt0Int8 = ((viewModelIsEmptyGet) ? (0) : (8));
                // read viewModel.isEmpty.get() ? @dimen/height_normal : @dimen/height_zero
                viewModelIsEmptyInt8InVisible = ((viewModelIsEmptyGet) ? (rootLayout.getResources().getDimension(R.dimen.height_normal)) : (rootLayout.getResources().getDimension(R.dimen.height_zero)));
                // read !viewModel.isEmpty.get()
                viewModelIsEmptyInverse = !viewModelIsEmptyGet;
            }
        }
        // When isEmpty is true, swipe is disabled, the cover view shows (0 is View.VISIBLE) and
        // the row is shifted by the height_normal dimension. When it is false, swipe works, the
        // cover is gone (8 is View.GONE) and the shift uses height_zero. A null view model or a
        // null flag counts as false.
        if ((dirtyFlags & 0x46L) != 0) {
            this.swipeLayout.setSwipeEnable(viewModelIsEmptyInverse);
            this.coverView.setVisibility(viewModelIsEmptyInt0Int8);
            // setTranslationX exists from API level 11, hence the check.
            if (getBuildSdkInt() >= 11) {

                this.rootLayout.setTranslationX(viewModelIsEmptyInt8InVisible);
            }
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // A null item passes a null link to the image adapter.
            ImageBindingAdapter.bindImage(this.coverImage, cilinkTP, null, null, null);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // The inner row uses the moreCollectLoader command, while the source and cover views
            // share collectPageLoader; all three carry the current item.
            ClickBindingAdapter.bindOnClickValue(this.rootLayout, viewModelMoreCollectLoader, false, collectItem);
            ClickBindingAdapter.bindOnClickValue(this.sourceView, viewModelCollectPageLoader, false, collectItem);
            ClickBindingAdapter.bindOnClickValue(this.coverView, viewModelCollectPageLoader, false, collectItem);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, cititle);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.dateView, cimpubdate);
        }
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x40.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

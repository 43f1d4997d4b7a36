/*
 * Binds a FeedBackList to a row and shows its info and create time in two TextViews. The setter
 * and the change callbacks from the observed list set bits in mDirtyFlags and request a rebind.
 * executeBindings then updates only the TextViews whose bits are set. Bit 0x1 (whole object) and
 * bit 0x8 (invalidateAll) refresh both texts, while 0x2 and 0x4 each refresh one.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenraren.cms.hnsrst.bean.FeedBackList;

public class ItemFeedBackListBindingImpl extends ItemFeedBackListBinding {

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView createTimeText;

    public ItemFeedBackListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are the root layout, the info TextView and the create-time TextView,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ItemFeedBackListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No view is passed up because the abstract base declares none; the single local field,
        // slot 0, observes the list.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoText = (TextView) bindings[1];
        this.infoText.setTag(null);
        this.createTimeText = (TextView) bindings[2];
        this.createTimeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 belongs to both the 0xb and the 0xd masks, so the first pass sets both
                // texts, to null while no list is set.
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
        if (58 == variableId) {
            setFeedBackList((com.zenraren.cms.hnsrst.bean.FeedBackList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeedBackList(@Nullable com.zenraren.cms.hnsrst.bean.FeedBackList FeedBackList) {
        // Registers the listener on the new list under local field 0 and detaches it from the
        // previous one.
        updateRegistration(0, FeedBackList);
        this.mFeedBackList = FeedBackList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                FeedBackList feedBackList = (FeedBackList) object;
                return onChangeFeedBackList(fieldId);
        }
        return false;
    }
    /**
     * fieldId 66 sets only 0x2 and fieldId 47 only 0x4, which lets executeBindings touch a single
     * TextView; fieldId 0 marks the whole object.
     */
    public final boolean onChangeFeedBackList(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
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
        java.lang.String feedBackListInfo = null;
        java.lang.String feedBackListCreateTime = null;
        com.zenraren.cms.hnsrst.bean.FeedBackList feedBackList = mFeedBackList;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb is 0x8|0x2|0x1. Example: a change with fieldId 47 leaves 0x4, and 0x4 & 0xb is
            // 0, so getInfo is skipped, while 0x4 & 0xd is 0x4, so getCreateTime is read.
            if ((dirtyFlags & 0xbL) != 0) {
                if (feedBackList != null) {
                    // read feedBackList.info
                    feedBackListInfo = feedBackList.getInfo();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (feedBackList != null) {
                    // read feedBackList.createTime
                    feedBackListCreateTime = feedBackList.getCreateTime();
                }
            }
        }
        // The setText masks repeat the read masks, so a view is written only when its value was
        // just read and not with a leftover null.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, feedBackListInfo);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeText, feedBackListCreateTime);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedBackList
        flag 1 (0x2L): feedBackList.info
        flag 2 (0x4L): feedBackList.createTime
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}

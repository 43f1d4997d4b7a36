/*
 * Binds one news list row to a UserNewsList item and pushes its title, message and create time
 * into three text views. setNewsItem stores the item, registers it in observable slot 0 and
 * schedules a rebind. The item's property notifications come back through onFieldChange and
 * onChangeNewsItem, and each one sets a bit in mDirtyFlags. executeBindings takes those bits and
 * rewrites only the views they touch. Every read and write of mDirtyFlags is synchronized on the
 * instance, so setters and the binding pass can run on different threads.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenraren.cms.hnsrst.bean.UserNewsList;

public class ItemUserNewsListBindingImpl extends ItemUserNewsListBinding {

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * mapBindings collects four views into slots 0 to 3, which the private constructor unpacks. No
     * SparseIntArray is passed, so only views with binding tags are collected.
     */
    public ItemUserNewsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemUserNewsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves a single observable slot, slot 0, which setNewsItem
        // uses for the item.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Tags are cleared on the four views once their references are held, because the tags were
        // only needed to find them.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        this.sourceView.setTag(null);
        setRootTag(root);
        // Without this call nothing is drawn until an item is set. It sets flag 0x10 so that the
        // first pass writes all three views, even with a null item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with flag 4 alone. Bit
                // 0x10 is part of every mask in executeBindings, so this one bit forces every view
                // to refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including only the invalidate bit 0x10, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 116 is accepted, the same id that setNewsItem announces. Any other id
        // returns false and leaves this binding unchanged.
        if (116 == variableId) {
            setNewsItem((UserNewsList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewsItem(@Nullable UserNewsList NewsItem) {
        // The new item is registered in slot 0 before it is stored. A previous item's listener is
        // dropped, so only the current item's changes reach onFieldChange.
        updateRegistration(0, NewsItem);
        this.mNewsItem = NewsItem;
        synchronized(this) {
            // Flag 0x1 is in all three masks, so a new item rewrites title, message and create
            // time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable this binding registers, so any other slot id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeNewsItem(fieldId);
        }
        return false;
    }
    // Marks the dirty flag that belongs to the changed property id of the news item.
    public final boolean onChangeNewsItem(int fieldId) {
        // Property id 0 means the whole item changed and sets 0x1. The specific ids 107, 74 and 47
        // set only the title, message or createTime bit, so that one view refreshes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 107) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives during the pass sets
        // new bits and triggers another rebind instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String newsItemTitle = null;
        String newsItemMessage = null;
        // mNewsItem is read once into a local so all three reads use the same item. When the item
        // is null, each text stays null.
        UserNewsList newsItem = mNewsItem;
        String newsItemCreateTime = null;

        // 0x1f is the union of bits 0 to 4. If none of them is set, no getter runs.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 is the whole-item bit, the title bit and the invalidate bit. For example, a
            // message change leaves dirtyFlags at 0x4: 0x4 & 0x13 is 0, so the title is not
            // re-read, while 0x4 & 0x15 is 0x4, so the message is.
            if (((dirtyFlags & 0x13L) != 0)) {
                    if (newsItem != null) {
                        // read newsItem.title
                        newsItemTitle = newsItem.getTitle();
                    }
            }
            if (((dirtyFlags & 0x15L) != 0)) {
                    if (newsItem != null) {
                        // read newsItem.message
                        newsItemMessage = newsItem.getMessage();
                    }
            }
            if (((dirtyFlags & 0x19L) != 0)) {
                    if (newsItem != null) {
                        // read newsItem.createTime
                        newsItemCreateTime = newsItem.getCreateTime();
                    }
            }
        }
        // Each write uses the same mask as its read, so a view is written only when its value was
        // re-read in this pass.
        if ((dirtyFlags & 0x19L) != 0) {

            // sourceView receives createTime here, and dateView receives message on the next
            // write.
            TextViewBindingAdapter.setText(this.sourceView, newsItemCreateTime);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.dateView, newsItemMessage);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, newsItemTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newsItem.all
        flag 1 (0x2L): newsItem.title
        flag 2 (0x4L): newsItem.message
        flag 3 (0x8L): newsItem.createTime
        flag 4 (0x10L): null
    flag mapping end*/
}

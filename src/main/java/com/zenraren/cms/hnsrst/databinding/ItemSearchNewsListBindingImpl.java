/*
 * Fills a search result row: setNews registers the item for property changes, and executeBindings
 * writes the item's publish time, passed through DateUtils.formatDate, into publishTimeView. Bit
 * 0x1 marks a new item, 0x2 a publish time change and 0x4 a full refresh; all three lead to the
 * same single text update. The title view is only looked up and exposed through the base class,
 * with no expression bound to it here.
 */
package com.zenraren.cms.hnsrst.databinding;

import app.util.date.DateUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.homenews.bean.SearchNewsList;

public class ItemSearchNewsListBindingImpl extends ItemSearchNewsListBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public ItemSearchNewsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the publish time view at 1 and the title at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView publishTimeView;

    private ItemSearchNewsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.publishTimeView = (TextView) bindings[1];
        this.publishTimeView.setTag(null);
        setRootTag(root);
        // A full refresh is queued, so the first pass sets the publish time.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 95 is the id that setNews reports; any other id returns false.
        if (95 == variableId) {
            setNews((SearchNewsList) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNews(@Nullable SearchNewsList news) {
        // Attaches the slot 0 listener to the new item, so its property changes arrive in
        // onFieldChange.
        updateRegistration(0, news);
        this.mNews = news;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                SearchNewsList news = (SearchNewsList) object;
                return onChangeNews(fieldId);
        }
        return false;
    }

    public final boolean onChangeNews(int fieldId) {
        // Id 0 is a change of the whole item; any unknown id returns false, so no rebind is
        // scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // articlePublishTime
        else if (fieldId == 14) {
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
            // Clearing the flags under the lock lets a change made during this pass schedule a
            // fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String newsArticlePublishTime = null;
        SearchNewsList news = mNews;
        String dateUtilsFormatDateNewsArticlePublishTime = null;

        // Any of the three bits triggers the read; a null item passes null to
        // DateUtils.formatDate.
        if ((dirtyFlags & 0x7L) != 0) {


                if (news != null) {
                    // read news.articlePublishTime
                    newsArticlePublishTime = news.getArticlePublishTime();
                }

                // read DateUtils.formatDate(news.articlePublishTime)
                dateUtilsFormatDateNewsArticlePublishTime = DateUtils.formatDate(newsArticlePublishTime);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.publishTimeView, dateUtilsFormatDateNewsArticlePublishTime);
        }
    }

    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x4.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills a theme news row from a ThemeNewsList: the title text comes from cititle, and the date
 * text from cimpubdate passed through DateUtils.formatDate. setThemeNews and the change callback
 * only set bits, and executeBindings takes them under the lock to decide which of the two views to
 * refresh. Bit 0x1 marks a new item, 0x4 a title change, 0x8 a date change and 0x10 a full
 * refresh.
 */
package com.zenraren.cms.hnsrst.databinding;

import app.util.date.DateUtils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenraren.cms.hnsrst.homenews.bean.ThemeNewsList;
import com.zenraren.cms.hnsrst.viewmodel.HomeNewsThemeViewModel;

public class ItemThemeNewsListBindingImpl extends ItemThemeNewsListBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView pubDateView;

    public ItemThemeNewsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No static id table is passed, so the three slots hold only the tagged views: the root at
        // 0, the title at 1 and the date at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private ItemThemeNewsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pubDateView = (TextView) bindings[2];
        this.pubDateView.setTag(null);
        // The title was stored by the base constructor, so only its tag needs clearing here.
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in both view masks, so the first pass after construction sets both
                // texts.
                mDirtyFlags = 0x10L;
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
        // 105 matches the id that setThemeNews reports; id 127 still returns true.
        if (105 == variableId) {
            setThemeNews((ThemeNewsList) variable);
        }
        else if (127 == variableId) {
            // the view model is accepted but not bound in this layout
            HomeNewsThemeViewModel viewModel = (HomeNewsThemeViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThemeNews(@Nullable ThemeNewsList themeNews) {
        // Re-targets the slot 0 listener to the new item, or removes it for null.
        updateRegistration(0, themeNews);
        this.mThemeNews = themeNews;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                ThemeNewsList themeNews = (ThemeNewsList) object;
                return onChangeThemeNews(fieldId);
        }
        return false;
    }
    public final boolean onChangeThemeNews(int fieldId) {
        // A whole-item change marks 0x1, which both view masks include. Named properties touch
        // only their own view, and unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // cititle
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // cimpubdate
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed together under the lock, so updates made during the
            // pass schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeNewsList themeNews = mThemeNews;
        String themeNewsCimpubdate = null;
        String dateUtilsFormatDateThemeNewsCimpubdate = null;
        String themeNewsCititle = null;

        // 0x1d is the union of the title mask 0x15 and the date mask 0x19.
        if ((dirtyFlags & 0x1dL) != 0) {


            // For example, a title change sets 0x4: 0x4 & 0x15 is nonzero but 0x4 & 0x19 is zero,
            // so only the title is re-read and the date formatting is skipped.
            if ((dirtyFlags & 0x15L) != 0) {
                    if (themeNews != null) {
                        // read themeNews.cititle
                        themeNewsCititle = themeNews.getCititle();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {


                    if (themeNews != null) {
                        // read themeNews.cimpubdate
                        themeNewsCimpubdate = themeNews.getCimpubdate();
                    }

                    // read DateUtils.formatDate(themeNews.cimpubdate)
                    dateUtilsFormatDateThemeNewsCimpubdate = DateUtils.formatDate(themeNewsCimpubdate);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.pubDateView, dateUtilsFormatDateThemeNewsCimpubdate);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, themeNewsCititle);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x10.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a HomeNewsList to a news row with two alternative containers, a picture container and a
 * text container, each with its own title and date TextViews. Whether the pic string is empty
 * decides which container is visible, and the picture view gets the same string through
 * ImageBindingAdapter. Changes reach mDirtyFlags through the setter or the observed list's
 * property callbacks. executeBindings then re-reads and writes only the groups whose bits are set:
 * picture and visibility, titles, or dates.
 */
package com.zenraren.cms.hnsrst.databinding;

import app.binding.image.ImageBindingAdapter;
import app.util.date.DateUtils;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.homenews.bean.HomeNewsList;

public class ItemHomeNewsListBindingImpl extends ItemHomeNewsListBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only slot 8 is found by id; mapBindings fills the remaining slots from the layout's
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_text, 8);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout picContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final LinearLayout textContainer;
    @NonNull
    public final TextView titleTextAlt;
    @NonNull
    public final TextView dateTextAlt;

    public ItemHomeNewsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The nine slots are 0 root, 1 picContainer, 2 titleText, 3 dateText, 4 textContainer, 5
        // titleTextAlt, 6 dateTextAlt, 7 picView and 8 the id-mapped layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ItemHomeNewsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (cn.melvirio.afui.widget.image.SuperImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            );
        // picView is assigned by the base constructor, so its tag can be cleared only after super
        // returns.
        this.picView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.picContainer = (LinearLayout) bindings[1];
        this.picContainer.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.dateText = (TextView) bindings[3];
        this.dateText.setTag(null);
        this.textContainer = (LinearLayout) bindings[4];
        this.textContainer.setTag(null);
        this.titleTextAlt = (TextView) bindings[5];
        this.titleTextAlt.setTag(null);
        this.dateTextAlt = (TextView) bindings[6];
        this.dateTextAlt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in all three masks 0x13, 0x15 and 0x19, so the first pass fills the
                // picture, the titles and the dates.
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
        // 62 matches the id notified by setHomeNewsList; other ids return false without touching
        // the binding.
        if (62 == variableId) {
            setHomeNewsList((com.zenraren.cms.hnsrst.homenews.bean.HomeNewsList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeNewsList(@Nullable com.zenraren.cms.hnsrst.homenews.bean.HomeNewsList HomeNewsList) {
        // Moves the listener from the previous list to this one under local field 0.
        updateRegistration(0, HomeNewsList);
        this.mHomeNewsList = HomeNewsList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                HomeNewsList homeNewsList = (HomeNewsList) object;
                return onChangeHomeNewsList(fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 (whole object) sets 0x1, while 86, 36 and 32 set 0x2, 0x4 and 0x8. Each of these
     * three bits falls into exactly one of the masks 0x13, 0x15 and 0x19.
     */
    public final boolean onChangeHomeNewsList(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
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
            // Copied and cleared under the lock, so changes that arrive during binding are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String homeNewsListPic = null;
        int homeNewsListPicEmptyViewVISIBLEViewGONE = 0;
        java.lang.String homeNewsListCititle = null;
        java.lang.String homeNewsListCimpubdate = null;
        int homeNewsListPicEmptyViewGONEViewVISIBLE = 0;
        com.zenraren.cms.hnsrst.homenews.bean.HomeNewsList homeNewsList = mHomeNewsList;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a change with fieldId 86 leaves 0x2, and 0x2 & 0x13 is non-zero, so pic is
            // re-read while the titles and dates are skipped. A null list gives a null pic, which
            // TextUtils.isEmpty counts as empty.
            if ((dirtyFlags & 0x13L) != 0) {
                    // read homeNewsList.pic
                    homeNewsListPic = homeNewsList != null ? homeNewsList.getPic() : null;


                    // read TextUtils.isEmpty(homeNewsList.pic)
                    boolean homeNewsListPicEmpty = TextUtils.isEmpty(homeNewsListPic);
                    if((dirtyFlags & 0x13L) != 0) {
                        if(homeNewsListPicEmpty) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read TextUtils.isEmpty(homeNewsList.pic) ? View.VISIBLE : View.GONE
                        homeNewsListPicEmptyViewVISIBLEViewGONE = ((homeNewsListPicEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read TextUtils.isEmpty(homeNewsList.pic) ? View.GONE : View.VISIBLE
                        homeNewsListPicEmptyViewGONEViewVISIBLE = ((homeNewsListPicEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // formatDate is called even when the list is null and then receives null, while the
            // title simply stays null without any call.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read DateUtils.formatDate(homeNewsList.cimpubdate)
                    homeNewsListCimpubdate = DateUtils.formatDate(homeNewsList != null ? homeNewsList.getCimpubdate() : null);
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (homeNewsList != null) {
                    // read homeNewsList.cititle
                    homeNewsListCititle = homeNewsList.getCititle();
                }
            }
        }
        // Example: a null or empty pic gives picContainer VISIBLE and textContainer GONE, while a
        // non-empty pic such as "a.jpg" gives the opposite. The picture view is bound with the
        // same string either way.
        if ((dirtyFlags & 0x13L) != 0) {

            ImageBindingAdapter.bindImage(this.picView, homeNewsListPic, null, null, null);
            this.picContainer.setVisibility(homeNewsListPicEmptyViewVISIBLEViewGONE);
            this.textContainer.setVisibility(homeNewsListPicEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Both title views get the same text, so whichever container is visible shows it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, homeNewsListCititle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextAlt, homeNewsListCititle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The formatted date is shared by both date views in the same way.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, homeNewsListCimpubdate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTextAlt, homeNewsListCimpubdate);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeNewsList
        flag 1 (0x2L): homeNewsList.pic
        flag 2 (0x4L): homeNewsList.cititle
        flag 3 (0x8L): homeNewsList.cimpubdate
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): TextUtils.isEmpty(homeNewsList.pic) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): TextUtils.isEmpty(homeNewsList.pic) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): TextUtils.isEmpty(homeNewsList.pic) ? View.GONE : View.VISIBLE
        flag 8 (0x100L): TextUtils.isEmpty(homeNewsList.pic) ? View.GONE : View.VISIBLE
    flag mapping end*/
}

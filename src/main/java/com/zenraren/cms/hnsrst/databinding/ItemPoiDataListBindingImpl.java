/*
 * Binds a PoiDataList to a row by building one address string from its province, city, county and
 * address parts and writing it to the address TextView. Property changes reported by the observed
 * list each set their own bit, but the 0x3f mask covers all of them, so any change recomputes the
 * full address. The name TextView is located by id and receives no binding.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.text.PathJoiner;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.bean.PoiDataList;

public class ItemPoiDataListBindingImpl extends ItemPoiDataListBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The name TextView is found by id at slot 2, while the address TextView at slot 1 and the
        // root at slot 0 come from the layout's binding tags.
        sViewsWithIds.put(R.id.tv_name, 2);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ItemPoiDataListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemPoiDataListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field, slot 0, observes the PoiDataList.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 falls inside 0x3f, so the first pass runs the join even with no list set.
                mDirtyFlags = 0x20L;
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
        // 87 matches the id notified by setPoiDataList; other ids return false.
        if (87 == variableId) {
            setPoiDataList((com.zenraren.cms.hnsrst.bean.PoiDataList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPoiDataList(@Nullable com.zenraren.cms.hnsrst.bean.PoiDataList PoiDataList) {
        // Moves the change listener from the earlier list to this one.
        updateRegistration(0, PoiDataList);
        this.mPoiDataList = PoiDataList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                PoiDataList poiDataList = (PoiDataList) object;
                return onChangePoiDataList(fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x1, and 89, 38, 45 and 6 set 0x2, 0x4, 0x8 and 0x10. Example: fieldId 45
     * sets 0x8, and 0x8 & 0x3f is non-zero, so all four parts are re-read and joined again.
     */
    public final boolean onChangePoiDataList(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 89) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags out under the lock keeps changes that arrive mid-binding for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String poiDataListCountyName = null;
        java.lang.String poiDataListFullAddress = null;
        java.lang.String poiDataListProvinceName = null;
        java.lang.String poiDataListCityName = null;
        java.lang.String poiDataListAddressInfo = null;
        com.zenraren.cms.hnsrst.bean.PoiDataList poiDataList = mPoiDataList;

        // The join order is fixed: province with city, that result with county, then with the
        // address info, each step a separate PathJoiner.join call.
        if ((dirtyFlags & 0x3fL) != 0) {

            // With a null list all four parts stay null, and the joins still run on those nulls.
            if (poiDataList != null) {
                // read poiDataList.countyName
                poiDataListCountyName = poiDataList.getCountyName();
                // read poiDataList.cityName
                poiDataListCityName = poiDataList.getCityName();
                // read poiDataList.addressInfo
                poiDataListAddressInfo = poiDataList.getAddressInfo();
                // read poiDataList.provinceName
                poiDataListProvinceName = poiDataList.getProvinceName();
            }


                // read PathJoiner.join(PathJoiner.join(PathJoiner.join(provinceName, cityName), countyName), addressInfo)
                poiDataListFullAddress = PathJoiner.join(PathJoiner.join(PathJoiner.join(poiDataListProvinceName, poiDataListCityName), poiDataListCountyName), poiDataListAddressInfo);
        }
        if ((dirtyFlags & 0x3fL) != 0) {

            // The text is written under the same 0x3f mask, so it is set on every pass that had
            // any bit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, poiDataListFullAddress);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): poiDataList
        flag 1 (0x2L): poiDataList.provinceName
        flag 2 (0x4L): poiDataList.cityName
        flag 3 (0x8L): poiDataList.countyName
        flag 4 (0x10L): poiDataList.addressInfo
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}

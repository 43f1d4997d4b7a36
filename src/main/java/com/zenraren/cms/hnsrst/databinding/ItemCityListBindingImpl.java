/*
 * Binds a CityList to a row and writes its name into the name TextView. Setting the list, or a
 * property change reported by the observed list, raises bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes the bits under the lock and pushes the name to the view. The
 * constructor calls invalidateAll so the first pass binds even before any list is set.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenraren.cms.hnsrst.bean.CityList;

public class ItemCityListBindingImpl extends ItemCityListBinding {

    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public ItemCityListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots from the inflated tree: slot 0 holds the root layout and
        // slot 1 the name TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ItemCityListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cityNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidateAll bit 0x4 is kept. It lies inside the 0x7 mask, so the next
                // pass sets the name, which stays null while no list is set.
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
        // 37 is the same id that setCityList notifies; any other id returns false and leaves the
        // binding unchanged.
        if (37 == variableId) {
            setCityList((com.zenraren.cms.hnsrst.bean.CityList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCityList(@Nullable com.zenraren.cms.hnsrst.bean.CityList CityList) {
        // Moves the change listener from any earlier list to this one, under local field 0.
        updateRegistration(0, CityList);
        this.mCityList = CityList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                CityList cityList = (CityList) object;
                return onChangeCityList(fieldId);
        }
        return false;
    }
    public final boolean onChangeCityList(int fieldId) {
        // fieldId 0 marks a whole-object change and sets 0x1, while fieldId 82 sets 0x2. Example:
        // 0x2 & 0x7 is non-zero, so the next pass re-reads getName.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 82) {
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
        // Copying and clearing in one locked step keeps the bits from changes made during binding
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cityListName = null;
        com.zenraren.cms.hnsrst.bean.CityList cityList = mCityList;

        if ((dirtyFlags & 0x7L) != 0) {

            if (cityList != null) {
                // read cityList.name
                cityListName = cityList.getName();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityNameText, cityListName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cityList
        flag 1 (0x2L): cityList.name
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}

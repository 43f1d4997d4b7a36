/*
 * Pushes five observable fields and two commands of PoiMapViewModel into two images and three text
 * views, and hands the view model to an included title bar. Observer callbacks map each watched
 * slot to one dirty bit: 0x1 address, 0x2 showList, 0x4 districtName, 0x8 areaName, 0x10 title bar
 * and 0x20 poiName. setVariable adds 0x40 and invalidateAll sets 0x80. executeBindings copies and
 * clears the bits, rereads and re-registers only the fields whose masks match, updates the
 * matching views, and finally runs the title bar's own pass.
 */
package com.zenraren.cms.hnsrst.databinding;

import app.action.CommandHolder;
import app.binding.click.ClickBindingAdapter;
import app.binding.image.ImageBindingAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.melvirio.afui.databinding.TitleBarBinding;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel;

/**
 * Shows the hall's name (viewModel.districtName), distance (address), full address (poiName) and
 * photo (areaName), hides distanceText when showList is false, and binds the switchCommand and
 * reloadCommand commands to the two images.
 */
public class ActivityPoiDataInfoBindingImpl extends ActivityPoiDataInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Seven slots: root 0, photoImage 1, addressText 2, nameText 3, distanceText 4, coverImage
        // 5 and the included title bar 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {6},
            new int[] {R.layout.title_bar});
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPoiDataInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 7 must match the include table, because the private constructor reads
        // up to bindings[6].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }
    private ActivityPoiDataInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 watched slots are the five view-model fields at 0, 1, 2, 3 and 5 plus the title
        // bar at 4, as onFieldChange dispatches them.
        super(bindingComponent, root, 6
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (TitleBarBinding) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.coverImage.setTag(null);
        this.photoImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes titleBar a child of this binding before the first invalidation.
        setContainedBinding(titleBar);
        this.nameText.setTag(null);
        this.distanceText.setTag(null);
        this.addressText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x80, so the next pass reads every
                // field and updates every view.
                mDirtyFlags = 0x80L;
        }
        // The child keeps separate flags, so it is invalidated as well.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A title bar that still has pending work makes this binding report pending too.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (127 == variableId) {
            this.viewModel = (PoiMapViewModel) variable;
            synchronized(this) {
                // Bit 0x40 is in every mask as well. A new view model therefore rereads all
                // fields, moves every observer and rebinds both commands.
                mDirtyFlags |= 0x40L;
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included title bar uses the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 and 5 come from the updateRegistration calls in executeBindings, and slot 4
        // is the child. Each handler acts only for fieldId 0; it sets its one bit and returns
        // true.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDistance((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisibleFlag((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPhotoUrl((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeTitleBar((TitleBarBinding) object, fieldId);
            case 5 :
                return onChangeViewModelAddress((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelDistance(ObservableField<String> ViewModelDistance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelVisibleFlag(ObservableBoolean ViewModelVisibleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPhotoUrl(ObservableField<String> ViewModelPhotoUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleBar(TitleBarBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAddress(ObservableField<String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that lands during this pass
        // sets new bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommandHolder viewModelSwitchCoverOnClick = null;
        boolean viewModelVisibleFlagGet = false;
        int viewModelVisibleFlagViewVISIBLEViewGONE = 0;
        ObservableField<String> viewModelDistance = null;
        String viewModelDistanceGet = null;
        CommandHolder viewModelReloadImageOnClick = null;
        ObservableField<String> viewModelName = null;
        String viewModelNameGet = null;
        ObservableBoolean viewModelVisibleFlag = null;
        PoiMapViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelPhotoUrl = null;
        String viewModelPhotoUrlGet = null;
        ObservableField<String> viewModelAddress = null;
        String viewModelAddressGet = null;

        // 0xef covers every read block below. It leaves out only 0x10, so a title bar change on
        // its own reads nothing here and reaches the child only through executeBindingsOn.
        if ((dirtyFlags & 0xefL) != 0) {

            // The local named viewModelDistance holds viewModel.address, and its value is later
            // written to distanceText.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelDistance = viewModel.address;
                    }
                    // The slot 0 observer moves to the current field, or is removed when the field
                    // is null, so a replaced view model stops driving distanceText.
                    updateRegistration(0, viewModelDistance);

                    if (viewModelDistance != null) {
                        // read viewModel.distance.get()
                        viewModelDistanceGet = viewModelDistance.get();
                    }
            }
            // The commands are not observed. They are reread only when a new view model is set or
            // everything is invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.switchCommand
                        viewModelSwitchCoverOnClick = viewModel.switchCommand;
                        // read viewModel.reloadCommand
                        viewModelReloadImageOnClick = viewModel.reloadCommand;
                    }
            }
            // showList controls whether distanceText is visible; its observer sits in slot 1.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showList
                        viewModelVisibleFlag = viewModel.showList;
                    }
                    updateRegistration(1, viewModelVisibleFlag);

                    if (viewModelVisibleFlag != null) {
                        // read viewModel.visibleFlag.get()
                        viewModelVisibleFlagGet = viewModelVisibleFlag.get();
                    }
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelVisibleFlagGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // If showList or the view model is null, the flag stays false and distanceText is
                // hidden. Example: showList holding true gives VISIBLE, and false gives GONE.
                viewModelVisibleFlagViewVISIBLEViewGONE = ((viewModelVisibleFlagGet) ? (View.VISIBLE) : (View.GONE));
            }
            // districtName, areaName and poiName follow the same read, register and get steps, in
            // slots 2, 3 and 5.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.districtName
                        viewModelName = viewModel.districtName;
                    }
                    updateRegistration(2, viewModelName);

                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.areaName
                        viewModelPhotoUrl = viewModel.areaName;
                    }
                    updateRegistration(3, viewModelPhotoUrl);

                    if (viewModelPhotoUrl != null) {
                        // read viewModel.photoUrl.get()
                        viewModelPhotoUrlGet = viewModelPhotoUrl.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.poiName
                        viewModelAddress = viewModel.poiName;
                    }
                    updateRegistration(5, viewModelAddress);

                    if (viewModelAddress != null) {
                        // read viewModel.address.get()
                        viewModelAddressGet = viewModelAddress.get();
                    }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The click handlers are rebound only when 0x40 or 0x80 is set. Replacing a command
            // field inside the same view model is therefore not picked up until the next new view
            // model or invalidateAll.
            ClickBindingAdapter.bindOnClick(this.coverImage, viewModelSwitchCoverOnClick, false);
            ClickBindingAdapter.bindOnClick(this.photoImage, viewModelReloadImageOnClick, false);
            this.titleBar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The last argument is the empty_photo_poi drawable, looked up from the image's own
            // context each time areaName's bit is set.
            ImageBindingAdapter.bindImage(this.photoImage, viewModelPhotoUrlGet, null, null, AppCompatResources.getDrawable(photoImage.getContext(), R.drawable.empty_photo_poi));
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelNameGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.distanceText, viewModelDistanceGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Visibility has its own mask, so a change to the text alone does not reset whether
            // the view is shown.
            this.distanceText.setVisibility(viewModelVisibleFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, viewModelAddressGet);
        }
        // The title bar's pass runs last, after the view model was handed to it above.
        executeBindingsOn(titleBar);
    }
}

/*
 * Binds a title bar layout to a TitleBarViewModel and its TitleBarModel. Observable icons, texts,
 * visibilities and top padding become view properties, and three click commands become click
 * handlers. setViewModel stores the model and sets one dirty bit. The model and each of its
 * fifteen observables are registered in slots 0 to 15 during executeBindings, and their change
 * callbacks come back through onFieldChange. That method routes each slot to a handler that sets
 * bit 1<<slot in mDirtyFlags. executeBindings snapshots the bits under the instance lock and
 * re-reads and re-applies only the properties whose masks intersect them. Bits 16 (new view model)
 * and 17 (invalidate all) are in every mask.
 */
package com.zenraren.cms.hnsrst.databinding;

import app.action.CommandHolder;

import app.binding.click.ClickBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.melvirio.afui.titlebar.TitleBarModel;
import cn.melvirio.afui.titlebar.TitleBarViewModel;

import com.zenraren.cms.hnsrst.R;

public class RsTitleBarBindingImpl extends RsTitleBarBinding {

    // Views without binding expressions, mapped to their index in the bindings array.
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The four views listed here have ids but no expressions, so they fill slots 8 to 11 of
        // the bindings array after the tagged views in slots 0 to 7.
        sViewsWithIds.put(R.id.rl_iv_bar_title, 8);
        sViewsWithIds.put(R.id.iv_bar_title, 9);
        sViewsWithIds.put(R.id.ll_city, 10);
        sViewsWithIds.put(R.id.tv_city_name, 11);
    }

    public RsTitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover the eight tagged views and the four id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private RsTitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 16 reserves observable slots 0 to 15: one for the TitleBarModel (slot 12)
        // and fifteen for its fields. The indices used in updateRegistration below must stay
        // inside this range.
        super(bindingComponent, root, 16
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[9]
            , (View) bindings[7]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[11]
            );
        // Tags are cleared only on the eight tagged views. ivBarTitle, llCity, rlIvBarTitle and
        // tvCityName came from sViewsWithIds and keep whatever tags they have.
        this.ivBack.setTag(null);
        this.ivShare.setTag(null);
        this.ivMore.setTag(null);
        this.viewDivider.setTag(null);
        this.rlRoot.setTag(null);
        this.tvLeft.setTag(null);
        this.tvCenter.setTag(null);
        this.tvRight.setTag(null);
        setRootTag(root);
        // This call sets bit 17 so the first pass applies every property even before a view model
        // exists. With a null model every visibility reads as 0, which is View.VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing discards any pending bits. 0x20000 is contained in
                // every mask in executeBindings, so one bit forces a full refresh.
                mDirtyFlags = 0x20000L;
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
        // Only variable id 108 is accepted, the same id that setViewModel announces. Other ids
        // return false.
        if (108 == variableId) {
            setViewModel((TitleBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TitleBarViewModel ViewModel) {
        // Unlike the model and its fields, the view model itself is never passed to
        // updateRegistration. Only calling this setter again causes its fields, such as the click
        // commands, to be re-read.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10000 is included in every mask, so a new view model re-reads its model, every
            // observable and the click commands.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the first argument of each updateRegistration call in
        // executeBindings, and each handler sets bit 1<<slot. For example, slot 10 (titleText)
        // sets 0x400. Reordering either side would make changes refresh the wrong view.
        switch (localFieldId) {
            case 0 :
                return onIconDrawableChanged(fieldId);
            case 1 :
                return onLeftVisibilityChanged(fieldId);
            case 2 :
                return onCenterIconChanged(fieldId);
            case 3 :
                return onRightTextChanged(fieldId);
            case 4 :
                return onPaddingChanged(fieldId);
            case 5 :
                return onShareVisibilityChanged(fieldId);
            case 6 :
                return onRightIconChanged(fieldId);
            case 7 :
                return onDividerVisibilityChanged(fieldId);
            case 8 :
                return onLeftTextChanged(fieldId);
            case 9 :
                return onRootVisibilityChanged(fieldId);
            case 10 :
                return onCenterTextChanged(fieldId);
            case 11 :
                return onCenterVisibilityChanged(fieldId);
            case 12 :
                // Slot 12 holds the TitleBarModel. Its bit 0x1000 appears in every field mask, so
                // a change reported by the model re-reads all fifteen observables.
                return onModelChanged(fieldId);
            case 13 :
                return onRightVisibilityChanged(fieldId);
            case 14 :
                return onMoreVisibilityChanged(fieldId);
            case 15 :
                return onBackVisibilityChanged(fieldId);
            default :
                return false;
        }
    }
    public final boolean onLeftVisibilityChanged(int fieldId) {
        // Field id 0 is how an ObservableField or ObservableInt reports that its value changed, so
        // every handler reacts only to it and returns false for any other id.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0 is leftIcon, and bit 0x1 drives both the back image and tvLeft's start drawable.
     */
    public final boolean onIconDrawableChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDividerVisibilityChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCenterIconChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCenterTextChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPaddingChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onMoreVisibilityChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onRightIconChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onRightTextChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCenterVisibilityChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onRightVisibilityChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBackVisibilityChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * This is the only handler for an object that is not a single value, yet it also reacts only
     * to field id 0.
     */
    public final boolean onModelChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onRootVisibilityChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShareVisibilityChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLeftTextChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock. Changes that arrive while views are written
        // set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once so every read in this pass sees the same view model. Each local
        // starts at null or 0, and a missing observable leaves its view with that value.
        TitleBarViewModel viewModel = mViewModel;
        TitleBarModel viewModelModel = null;
        CommandHolder viewModelLeftClickCommand = null;
        CommandHolder viewModelRightClickCommand = null;
        CommandHolder viewModelRightIconClickCommand = null;
        ObservableField<Drawable> viewModelModelLeftIconDrawable = null;
        Drawable viewModelModelLeftIconDrawableGet = null;
        ObservableInt viewModelModelLeftVisibility = null;
        int viewModelModelLeftVisibilityGet = 0;
        ObservableField<Drawable> viewModelModelCenterIconDrawable = null;
        Drawable viewModelModelCenterIconDrawableGet = null;
        ObservableField<String> viewModelModelRightText = null;
        String viewModelModelRightTextGet = null;
        ObservableField<Integer> viewModelModelPadding = null;
        int viewModelModelPaddingUnboxed = 0;
        ObservableInt viewModelModelShareVisibility = null;
        int viewModelModelShareVisibilityGet = 0;
        ObservableField<Drawable> viewModelModelRightIconDrawable = null;
        Drawable viewModelModelRightIconDrawableGet = null;
        ObservableInt viewModelModelDividerVisibility = null;
        int viewModelModelDividerVisibilityGet = 0;
        ObservableField<String> viewModelModelLeftText = null;
        String viewModelModelLeftTextGet = null;
        ObservableInt viewModelModelRootVisibility = null;
        int viewModelModelRootVisibilityGet = 0;
        ObservableField<String> viewModelModelCenterText = null;
        String viewModelModelCenterTextGet = null;
        ObservableInt viewModelModelCenterVisibility = null;
        int viewModelModelCenterVisibilityGet = 0;
        ObservableInt viewModelModelRightVisibility = null;
        int viewModelModelRightVisibilityGet = 0;
        ObservableInt viewModelModelMoreVisibility = null;
        int viewModelModelMoreVisibilityGet = 0;
        ObservableInt viewModelModelBackVisibility = null;
        int viewModelModelBackVisibilityGet = 0;

        // 0x3ffff covers bits 0 to 17. If any is set, the model is re-read and re-registered
        // before the per-field checks.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // The click commands are re-read only when the view model was replaced (bit 16) or
            // everything was invalidated (bit 17). A change inside the model never touches them.
            if ((dirtyFlags & 0x30000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftClickCommand
                        viewModelLeftClickCommand = viewModel.leftClickCommand;
                        // read viewModel.rightClickCommand
                        viewModelRightClickCommand = viewModel.rightClickCommand;
                        // read viewModel.rightIconClickCommand
                        viewModelRightIconClickCommand = viewModel.rightIconClickCommand;
                    }
            }
                // The model is fetched on every pass that gets past the 0x3ffff check. A null view
                // model leaves it null, and every field read below is then skipped.
                if (viewModel != null) {
                    // read viewModel.model
                    viewModelModel = viewModel.getTitleBarModel();
                }
                // Registering in slot 12 on each pass moves the listener to whichever model is
                // current. Passing null drops the previous registration.
                updateRegistration(12, viewModelModel);


            // Each block follows the same pattern: the field is re-read under the model and view
            // model bits, registered in its slot, and unwrapped only when the observable is
            // non-null. For example, a leftIcon change gives dirtyFlags 0x1 and 0x1 & 0x31001 is
            // nonzero, while a titleText change (0x400) misses this mask.
            if ((dirtyFlags & 0x31001L) != 0) {

                    if (viewModelModel != null) {
                        // read viewModel.model.leftIcon
                        viewModelModelLeftIconDrawable = viewModelModel.leftIcon;
                    }

                    // Registration comes before the value read, so the listener follows the
                    // current observable. When the model is null, the slot is given null and the
                    // old observable stops notifying.
                    updateRegistration(0, viewModelModelLeftIconDrawable);

                if (viewModelModelLeftIconDrawable != null) {
                    // read viewModel.model.leftIcon.get()
                    viewModelModelLeftIconDrawableGet = viewModelModelLeftIconDrawable.get();
                }
            }
            if ((dirtyFlags & 0x31002L) != 0) {

                    if (viewModelModel != null) {
                        // read viewModel.model.subtitleVisibility
                        viewModelModelLeftVisibility = viewModelModel.subtitleVisibility;
                    }

                    // The field read is subtitleVisibility, while slot 1 and bit 0x2 are named
                    // leftVisibility in the mapping. The value ends up as tvLeft's visibility.
                    updateRegistration(1, viewModelModelLeftVisibility);

                if (viewModelModelLeftVisibility != null) {
                    // read viewModel.model.subtitleVisibility.get()
                    viewModelModelLeftVisibilityGet = viewModelModelLeftVisibility.get();
                }
            }
            if ((dirtyFlags & 0x31004L) != 0) {

                    if (viewModelModel != null) {
                        // read viewModel.model.thirdIcon
                        viewModelModelCenterIconDrawable = viewModelModel.thirdIcon;
                    }

                    updateRegistration(2, viewModelModelCenterIconDrawable);

                if (viewModelModelCenterIconDrawable != null) {
                    // read viewModel.model.thirdIcon.get()
                    viewModelModelCenterIconDrawableGet = viewModelModelCenterIconDrawable.get();
                }
            }
            if ((dirtyFlags & 0x31008L) != 0) {

                    if (viewModelModel != null) {
                        // read viewModel.model.rightText
                        viewModelModelRightText = viewModelModel.rightText;
                    }

                    updateRegistration(3, viewModelModelRightText);

                if (viewModelModelRightText != null) {
                    // read viewModel.model.rightText.get()
                    viewModelModelRightTextGet = viewModelModelRightText.get();
                }
            }
            if ((dirtyFlags & 0x31010L) != 0) {

                    if (viewModelModel != null) {
                        // read viewModel.model.statusBarHeight
                        viewModelModelPadding = viewModelModel.statusBarHeight;
                    }

                    // safeUnbox turns a missing observable or a null Integer into 0, so the root's
                    // top padding falls back to 0 instead of failing on unboxing.
                    updateRegistration(4, viewModelModelPadding);

                // read viewModel.model.statusBarHeight.get()
                viewModelModelPaddingUnboxed = ViewDataBinding.safeUnbox(viewModelModelPadding != null ? viewModelModelPadding.get() : null);
            }
            if ((dirtyFlags & 0x31020L) != 0) {

                    if (viewModelModel != null) {
                        // read viewModel.model.rightIconVisibility
                        viewModelModelShareVisibility = viewModelModel.rightIconVisibility;
                    }

                    updateRegistration(5, viewModelModelShareVisibility);

                if (viewModelModelShareVisibility != null) {
                    // read viewModel.model.rightIconVisibility.get()
                    viewModelModelShareVisibilityGet = viewModelModelShareVisibility.get();
                }
            }
            if ((dirtyFlags & 0x31040L) != 0) {

                    if (viewModelModel != null) {
                        // read viewModel.model.rightIcon
                        viewModelModelRightIconDrawable = viewModelModel.rightIcon;
                    }

                    updateRegistration(6, viewModelModelRightIconDrawable);

                if (viewModelModelRightIconDrawable != null) {
                    // read viewModel.model.rightIcon.get()
                    viewModelModelRightIconDrawableGet = viewModelModelRightIconDrawable.get();
                }
            }
            if ((dirtyFlags & 0x31080L) != 0) {

                    if (viewModelModel != null) {
                        // read viewModel.model.lineVisibility
                        viewModelModelDividerVisibility = viewModelModel.lineVisibility;
                    }

                    updateRegistration(7, viewModelModelDividerVisibility);

                if (viewModelModelDividerVisibility != null) {
                    // read viewModel.model.lineVisibility.get()
                    viewModelModelDividerVisibilityGet = viewModelModelDividerVisibility.get();
                }
            }
            if ((dirtyFlags & 0x31100L) != 0) {

                    if (viewModelModel != null) {
                        // read viewModel.model.subtitleText
                        viewModelModelLeftText = viewModelModel.subtitleText;
                    }

                    updateRegistration(8, viewModelModelLeftText);

                if (viewModelModelLeftText != null) {
                    // read viewModel.model.subtitleText.get()
                    viewModelModelLeftTextGet = viewModelModelLeftText.get();
                }
            }
            if ((dirtyFlags & 0x31200L) != 0) {

                    if (viewModelModel != null) {
                        // read viewModel.model.barVisibility
                        viewModelModelRootVisibility = viewModelModel.barVisibility;
                    }

                    updateRegistration(9, viewModelModelRootVisibility);

                if (viewModelModelRootVisibility != null) {
                    // read viewModel.model.barVisibility.get()
                    viewModelModelRootVisibilityGet = viewModelModelRootVisibility.get();
                }
            }
            if ((dirtyFlags & 0x31400L) != 0) {

                    if (viewModelModel != null) {
                        // read viewModel.model.titleText
                        viewModelModelCenterText = viewModelModel.titleText;
                    }

                    updateRegistration(10, viewModelModelCenterText);

                if (viewModelModelCenterText != null) {
                    // read viewModel.model.titleText.get()
                    viewModelModelCenterTextGet = viewModelModelCenterText.get();
                }
            }
            if ((dirtyFlags & 0x31800L) != 0) {

                    if (viewModelModel != null) {
                        // read viewModel.model.titleVisibility
                        viewModelModelCenterVisibility = viewModelModel.titleVisibility;
                    }

                    updateRegistration(11, viewModelModelCenterVisibility);

                if (viewModelModelCenterVisibility != null) {
                    // read viewModel.model.titleVisibility.get()
                    viewModelModelCenterVisibilityGet = viewModelModelCenterVisibility.get();
                }
            }
            // From this block on, each mask holds bits 16, 17 and 12 plus the field's own slot
            // bit. For example, rightTextVisibility in slot 13 gives 0x33000, because bit 0x2000
            // replaces 0x1000 and 0x1000 is already in the base.
            if ((dirtyFlags & 0x33000L) != 0) {

                    if (viewModelModel != null) {
                        // read viewModel.model.rightTextVisibility
                        viewModelModelRightVisibility = viewModelModel.rightTextVisibility;
                    }

                    updateRegistration(13, viewModelModelRightVisibility);

                if (viewModelModelRightVisibility != null) {
                    // read viewModel.model.rightTextVisibility.get()
                    viewModelModelRightVisibilityGet = viewModelModelRightVisibility.get();
                }
            }
            if ((dirtyFlags & 0x35000L) != 0) {

                    if (viewModelModel != null) {
                        // read viewModel.model.thirdIconVisibility
                        viewModelModelMoreVisibility = viewModelModel.thirdIconVisibility;
                    }

                    updateRegistration(14, viewModelModelMoreVisibility);

                if (viewModelModelMoreVisibility != null) {
                    // read viewModel.model.thirdIconVisibility.get()
                    viewModelModelMoreVisibilityGet = viewModelModelMoreVisibility.get();
                }
            }
            if ((dirtyFlags & 0x39000L) != 0) {

                    if (viewModelModel != null) {
                        // read viewModel.model.leftIconVisibility
                        viewModelModelBackVisibility = viewModelModel.leftIconVisibility;
                    }

                    updateRegistration(15, viewModelModelBackVisibility);

                if (viewModelModelBackVisibility != null) {
                    // read viewModel.model.leftIconVisibility.get()
                    viewModelModelBackVisibilityGet = viewModelModelBackVisibility.get();
                }
            }
        }

        // Under bits 16 and 17, all five handlers are rebound together. When the view model is
        // null, each command passed is null.
        if ((dirtyFlags & 0x30000L) != 0) {

            ClickBindingAdapter.bindOnClick(this.ivBack, viewModelLeftClickCommand, false);

            ClickBindingAdapter.bindOnClick(this.ivShare, viewModelRightClickCommand, false);


            ClickBindingAdapter.bindOnClick(this.ivMore, viewModelRightIconClickCommand, false);

            // tvLeft and ivBack share leftClickCommand, and tvRight and ivShare share
            // rightClickCommand. ivMore alone uses rightIconClickCommand.
            ClickBindingAdapter.bindOnClick(this.tvLeft, viewModelLeftClickCommand, false);

            ClickBindingAdapter.bindOnClick(this.tvRight, viewModelRightClickCommand, false);
        }
        // Each write reuses the mask from its read, so a view property is set only in a pass where
        // its value was just re-read.
        if ((dirtyFlags & 0x31001L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.ivBack, viewModelModelLeftIconDrawableGet);
            // The same leftIcon drawable feeds both the back image and the start drawable of
            // tvLeft.
            TextViewBindingAdapter.setDrawableStart(this.tvLeft, viewModelModelLeftIconDrawableGet);
        }
        if ((dirtyFlags & 0x31040L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.ivShare, viewModelModelRightIconDrawableGet);
        }
        if ((dirtyFlags & 0x31020L) != 0) {

            // A null visibility observable leaves the value at 0, which makes ivShare visible. The
            // same fallback holds for every setVisibility call below.
            this.ivShare.setVisibility(viewModelModelShareVisibilityGet);
        }
        if ((dirtyFlags & 0x31004L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.ivMore, viewModelModelCenterIconDrawableGet);
        }
        if ((dirtyFlags & 0x35000L) != 0) {

            this.ivMore.setVisibility(viewModelModelMoreVisibilityGet);
        }
        if ((dirtyFlags & 0x39000L) != 0) {

            this.ivBack.setVisibility(viewModelModelBackVisibilityGet);
        }
        if ((dirtyFlags & 0x31080L) != 0) {

            this.viewDivider.setVisibility(viewModelModelDividerVisibilityGet);
        }
        if ((dirtyFlags & 0x31010L) != 0) {

            // The status bar height value becomes the root's top padding, pushing the bar content
            // below it.
            ViewBindingAdapter.setPaddingTop(this.rlRoot, viewModelModelPaddingUnboxed);
        }
        if ((dirtyFlags & 0x31200L) != 0) {

            // Root visibility hides or shows the whole bar. It is applied separately from the
            // visibility of each child.
            this.rlRoot.setVisibility(viewModelModelRootVisibilityGet);
        }
        if ((dirtyFlags & 0x31100L) != 0) {

            TextViewBindingAdapter.setText(this.tvLeft, viewModelModelLeftTextGet);
        }
        if ((dirtyFlags & 0x31002L) != 0) {

            // tvLeft takes its text from subtitleText and its visibility from subtitleVisibility.
            // Its drawable comes from leftIcon.
            this.tvLeft.setVisibility(viewModelModelLeftVisibilityGet);
        }
        if ((dirtyFlags & 0x31400L) != 0) {

            TextViewBindingAdapter.setText(this.tvCenter, viewModelModelCenterTextGet);
        }
        if ((dirtyFlags & 0x31800L) != 0) {

            this.tvCenter.setVisibility(viewModelModelCenterVisibilityGet);
        }
        if ((dirtyFlags & 0x31008L) != 0) {

            TextViewBindingAdapter.setText(this.tvRight, viewModelModelRightTextGet);
        }
        if ((dirtyFlags & 0x33000L) != 0) {

            // tvRight visibility follows rightTextVisibility, tracked through slot 13 and mask
            // 0x33000.
            this.tvRight.setVisibility(viewModelModelRightVisibilityGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.model.leftIconDrawable
        flag 1 (0x2L): viewModel.model.leftVisibility
        flag 2 (0x4L): viewModel.model.centerIconDrawable
        flag 3 (0x8L): viewModel.model.rightText
        flag 4 (0x10L): viewModel.model.padding
        flag 5 (0x20L): viewModel.model.shareVisibility
        flag 6 (0x40L): viewModel.model.rightIconDrawable
        flag 7 (0x80L): viewModel.model.dividerVisibility
        flag 8 (0x100L): viewModel.model.leftText
        flag 9 (0x200L): viewModel.model.rootVisibility
        flag 10 (0x400L): viewModel.model.centerText
        flag 11 (0x800L): viewModel.model.centerVisibility
        flag 12 (0x1000L): viewModel.model
        flag 13 (0x2000L): viewModel.model.rightVisibility
        flag 14 (0x4000L): viewModel.model.moreVisibility
        flag 15 (0x8000L): viewModel.model.backVisibility
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): null
    flag mapping end*/
}

/*
 * Keeps a title bar's eight views in step with a TitleBarViewModel and the observable fields of
 * its TitleBarModel: icons, texts, visibilities, top padding, plus click commands for the icons
 * and side texts. The class records what changed as bits in mDirtyFlags. The setter, the per-field
 * change handlers and invalidateAll only set bits and ask for a rebind. executeBindings later
 * takes and clears the bits, reads only the values whose bits are set, re-registers the
 * observables it reads and pushes the values to the views. Bit 16 marks a new view model and bit
 * 17 a full refresh; each refresh check in executeBindings includes both.
 */
package cn.melvirio.afui.databinding;

import app.binding.click.ClickBindingAdapter;
import app.action.CommandHolder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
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

/**
 * Each observable the binding watches has a fixed slot from 0 to 15. updateRegistration takes that
 * slot, and onFieldChange maps it back to one dirty bit. Bit n of mDirtyFlags stands for slot n,
 * so slot 12 (the TitleBarModel itself) is bit 0x1000. Adding a bound value means choosing a free
 * slot, a handler, a bit, and adding that bit to both the read test and the apply test in
 * executeBindings.
 */
public class TitleBarBindingImpl extends TitleBarBinding  {

    public TitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the number of views to locate in root; they come back in an array whose indices
        // 0 to 7 are cast to typed views by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }
    private TitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 16 is the number of observable slots, matching the cases 0 to 15 in onFieldChange.
        // The casts fix which array index is which view: index 0, the RelativeLayout, is
        // titleContainer, and indices 4 to 6 are the three icons.
        super(bindingComponent, root, 16
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (View) bindings[7]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // The views have already been found by mapBindings, so their tags are cleared and none are
        // left holding a value.
        this.LeftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.secondRightIcon.setTag(null);
        this.lineView.setTag(null);
        this.titleContainer.setTag(null);
        this.leftTv.setTag(null);
        this.rightTv.setTag(null);
        this.titleTv.setTag(null);
        // Marks root as belonging to this binding, so the binding can be looked up from the view.
        setRootTag(root);
        // This must come after every view field is assigned, because the rebind it schedules
        // writes to all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so earlier bits are replaced by bit 17 alone. That is
                // enough because every mask tested in executeBindings contains 0x20000, so the
                // next pass refreshes every view and click binding.
                mDirtyFlags = 0x20000L;
        }
        // Only schedules executeBindings; no view changes inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the one used when the flags are written, so a bit set on another thread
        // is seen here. Any nonzero value counts, including the all-ones start value the field
        // holds before the constructor runs.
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
        // Only this variable id is accepted, the same id setViewModel reports through
        // notifyPropertyChanged. For any other id nothing is stored and false tells the caller the
        // variable does not belong to this layout.
        if (108 == variableId) {
            setViewModel((TitleBarViewModel) variable);
        }
        else {
            // An id not matched above falls through to here.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TitleBarViewModel ViewModel) {
        // The reference is stored outside the lock. Only the dirty bit is guarded, and
        // executeBindings reads mViewModel once into a local after taking the bits.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 16 is part of every mask in executeBindings. A new view model therefore
            // refreshes all values and click commands, and all registrations are redone against
            // the new model.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot an observable was given in updateRegistration, so the same
        // number maps back to the handler that sets that slot's bit. The return value says whether
        // a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleBarModelLeftIcon(fieldId);
            case 1 :
                return onChangeViewModelTitleBarModelLeftTextVisibility(fieldId);
            case 2 :
                return onChangeViewModelTitleBarModelSecondRightIcon(fieldId);
            case 3 :
                return onChangeViewModelTitleBarModelTitleText(fieldId);
            case 4 :
                return onChangeViewModelTitleBarModelStatusBarHeight(fieldId);
            case 5 :
                return onChangeViewModelTitleBarModelRightIconVisibility(fieldId);
            case 6 :
                return onChangeViewModelTitleBarModelRightIcon(fieldId);
            case 7 :
                return onChangeViewModelTitleBarModelLineVisibility(fieldId);
            case 8 :
                return onChangeViewModelTitleBarModelLeftText(fieldId);
            case 9 :
                return onChangeViewModelTitleBarModelBarVisibility(fieldId);
            case 10 :
                return onChangeViewModelTitleBarModelRightText(fieldId);
            case 11 :
                return onChangeViewModelTitleBarModelRightTextVisibility(fieldId);
            case 12 :
                return onChangeViewModelTitleBarModel(fieldId);
            case 13 :
                return onChangeViewModelTitleBarModelTitleVisibility(fieldId);
            case 14 :
                return onChangeViewModelTitleBarModelSecondRightIconVisibility(fieldId);
            case 15 :
                return onChangeViewModelTitleBarModelLeftIconVisibility(fieldId);
        }
        // A slot outside 0 to 15 marks nothing dirty and asks for no rebind.
        return false;
    }
    public final boolean onChangeViewModelTitleBarModelLeftIcon(int fieldId) {
        // Only fieldId 0 counts as a change. Any other field id sets no bit and returns false.
        // Every handler below follows this pattern and differs only in the bit it ORs in, which
        // equals 1 shifted left by its slot number.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The handler is reached from slot 1. Slot 1 holds the model's subtitleVisibility observable,
     * and that value drives leftTv's visibility.
     */
    public final boolean onChangeViewModelTitleBarModelLeftTextVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the model's thirdIcon, which is shown on secondRightIcon.
     */
    public final boolean onChangeViewModelTitleBarModelSecondRightIcon(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitleBarModelTitleText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 controls only the top padding of titleContainer.
     */
    public final boolean onChangeViewModelTitleBarModelStatusBarHeight(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitleBarModelRightIconVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitleBarModelRightIcon(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitleBarModelLineVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds the model's subtitleText, which becomes leftTv's text.
     */
    public final boolean onChangeViewModelTitleBarModelLeftText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitleBarModelBarVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitleBarModelRightText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitleBarModelRightTextVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitleBarModel(int fieldId) {
        // Bit 0x1000 is set when the TitleBarModel object itself reports a change. It is part of
        // every mask in executeBindings except the click-command mask 0x30000, so all fifteen
        // model-backed values are read again but the click handlers are left as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitleBarModelTitleVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 holds thirdIconVisibility, which is applied to secondRightIcon.
     */
    public final boolean onChangeViewModelTitleBarModelSecondRightIconVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitleBarModelLeftIconVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step before any value is read. A change
        // that arrives while this pass is still reading sets a new bit, which leads to a later
        // pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once so that every value in this pass comes from the same view model,
        // even if setViewModel runs during the pass.
        TitleBarViewModel viewModel = mViewModel;
        // These defaults are what the views receive when the view model, its model or an
        // observable is null. Drawables and strings become null, and the int visibilities become
        // 0, which equals View.VISIBLE, so missing data shows empty views instead of hiding them.
        Drawable viewModelTitleBarModelLeftIconGet = null;
        int viewModelTitleBarModelLeftTextVisibilityGet = 0;
        Drawable viewModelTitleBarModelSecondRightIconGet = null;
        String viewModelTitleBarModelTitleTextGet = null;
        int viewModelTitleBarModelStatusBarHeightUnboxed = 0;
        int viewModelTitleBarModelRightIconVisibilityGet = 0;
        Drawable viewModelTitleBarModelRightIconGet = null;
        int viewModelTitleBarModelLineVisibilityGet = 0;
        String viewModelTitleBarModelLeftTextGet = null;
        int viewModelTitleBarModelBarVisibilityGet = 0;
        String viewModelTitleBarModelRightTextGet = null;
        int viewModelTitleBarModelRightTextVisibilityGet = 0;
        int viewModelTitleBarModelTitleVisibilityGet = 0;
        int viewModelTitleBarModelSecondRightIconVisibilityGet = 0;
        int viewModelTitleBarModelLeftIconVisibilityGet = 0;
        CommandHolder viewModelLeftClickCommand = null;
        CommandHolder viewModelRightClickCommand = null;
        CommandHolder viewModelSecondRightClickCommand = null;

        // 0x3ffff covers bits 0 to 17, every bit this class sets. When no bit is set, the reads
        // are skipped, and so are all view updates below, because each of them tests a subset of
        // the same bits.
        if ((dirtyFlags & 0x3ffffL) != 0) {

            // Click commands are only read again when the view model is replaced or on a full
            // refresh. Field changes inside the model never touch them.
            if ((dirtyFlags & 0x30000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftClickCommand, rightClickCommand, rightIconClickCommand
                        viewModelLeftClickCommand = viewModel.leftClickCommand;
                        viewModelRightClickCommand = viewModel.rightClickCommand;
                        viewModelSecondRightClickCommand = viewModel.rightIconClickCommand;
                    }
            }

            // The model is fetched on every pass that has any bit set, not only when bit 0x1000 is
            // set.
            TitleBarModel viewModelTitleBarModel = null;
            if (viewModel != null) {
                // read viewModel.titleBarModel
                viewModelTitleBarModel = viewModel.getTitleBarModel();
            }
            // Registering slot 12 on every pass moves the listener to whatever model the view
            // model now returns. Passing null when there is no model drops the old registration so
            // that the old model's changes stop arriving.
            updateRegistration(12, viewModelTitleBarModel);

            // The mask is the field's own bit plus 0x1000, 0x10000 and 0x20000. For example,
            // dirtyFlags = 0x1 (leftIcon changed) matches here, while 0x40 (rightIcon changed)
            // gives 0x40 & 0x31001 = 0 and skips this block.
            if ((dirtyFlags & 0x31001L) != 0) {
                    ObservableField<Drawable> viewModelTitleBarModelLeftIcon = null;
                    if (viewModelTitleBarModel != null) {
                        // read viewModel.titleBarModel.leftIcon
                        viewModelTitleBarModelLeftIcon = viewModelTitleBarModel.leftIcon;
                    }
                    // Re-registering slot 0 on every read keeps the listener on the observable
                    // that is current now. If the model swapped its leftIcon field, the old field
                    // stops producing changes.
                    updateRegistration(0, viewModelTitleBarModelLeftIcon);

                    if (viewModelTitleBarModelLeftIcon != null) {
                        // read viewModel.titleBarModel.leftIcon.get()
                        viewModelTitleBarModelLeftIconGet = viewModelTitleBarModelLeftIcon.get();
                    }
            }
            if ((dirtyFlags & 0x31002L) != 0) {
                    ObservableInt viewModelTitleBarModelLeftTextVisibility = null;
                    if (viewModelTitleBarModel != null) {
                        // read viewModel.titleBarModel.subtitleVisibility
                        viewModelTitleBarModelLeftTextVisibility = viewModelTitleBarModel.subtitleVisibility;
                    }
                    // The slot 1 observable is subtitleVisibility, read into the value later
                    // applied to leftTv.
                    updateRegistration(1, viewModelTitleBarModelLeftTextVisibility);

                    if (viewModelTitleBarModelLeftTextVisibility != null) {
                        // read viewModel.titleBarModel.subtitleVisibility.get()
                        viewModelTitleBarModelLeftTextVisibilityGet = viewModelTitleBarModelLeftTextVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x31004L) != 0) {
                    ObservableField<Drawable> viewModelTitleBarModelSecondRightIcon = null;
                    if (viewModelTitleBarModel != null) {
                        // read viewModel.titleBarModel.thirdIcon
                        viewModelTitleBarModelSecondRightIcon = viewModelTitleBarModel.thirdIcon;
                    }
                    // thirdIcon is read here under slot 2 and later set on secondRightIcon.
                    updateRegistration(2, viewModelTitleBarModelSecondRightIcon);

                    if (viewModelTitleBarModelSecondRightIcon != null) {
                        // read viewModel.titleBarModel.thirdIcon.get()
                        viewModelTitleBarModelSecondRightIconGet = viewModelTitleBarModelSecondRightIcon.get();
                    }
            }
            if ((dirtyFlags & 0x31008L) != 0) {
                    ObservableField<String> viewModelTitleBarModelTitleText = null;
                    if (viewModelTitleBarModel != null) {
                        // read viewModel.titleBarModel.titleText
                        viewModelTitleBarModelTitleText = viewModelTitleBarModel.titleText;
                    }
                    updateRegistration(3, viewModelTitleBarModelTitleText);

                    if (viewModelTitleBarModelTitleText != null) {
                        // read viewModel.titleBarModel.titleText.get()
                        viewModelTitleBarModelTitleTextGet = viewModelTitleBarModelTitleText.get();
                    }
            }
            if ((dirtyFlags & 0x31010L) != 0) {
                    ObservableField<Integer> viewModelTitleBarModelStatusBarHeight = null;
                    if (viewModelTitleBarModel != null) {
                        // read viewModel.titleBarModel.statusBarHeight
                        viewModelTitleBarModelStatusBarHeight = viewModelTitleBarModel.statusBarHeight;
                    }
                    updateRegistration(4, viewModelTitleBarModelStatusBarHeight);

                    // read viewModel.titleBarModel.statusBarHeight.get()
                    viewModelTitleBarModelStatusBarHeightUnboxed = ViewDataBinding.safeUnbox(viewModelTitleBarModelStatusBarHeight != null ? viewModelTitleBarModelStatusBarHeight.get() : null);
            }
            if ((dirtyFlags & 0x31020L) != 0) {
                    ObservableInt viewModelTitleBarModelRightIconVisibility = null;
                    if (viewModelTitleBarModel != null) {
                        // read viewModel.titleBarModel.rightIconVisibility
                        viewModelTitleBarModelRightIconVisibility = viewModelTitleBarModel.rightIconVisibility;
                    }
                    updateRegistration(5, viewModelTitleBarModelRightIconVisibility);

                    if (viewModelTitleBarModelRightIconVisibility != null) {
                        // read viewModel.titleBarModel.rightIconVisibility.get()
                        viewModelTitleBarModelRightIconVisibilityGet = viewModelTitleBarModelRightIconVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x31040L) != 0) {
                    ObservableField<Drawable> viewModelTitleBarModelRightIcon = null;
                    if (viewModelTitleBarModel != null) {
                        // read viewModel.titleBarModel.rightIcon
                        viewModelTitleBarModelRightIcon = viewModelTitleBarModel.rightIcon;
                    }
                    updateRegistration(6, viewModelTitleBarModelRightIcon);

                    if (viewModelTitleBarModelRightIcon != null) {
                        // read viewModel.titleBarModel.rightIcon.get()
                        viewModelTitleBarModelRightIconGet = viewModelTitleBarModelRightIcon.get();
                    }
            }
            if ((dirtyFlags & 0x31080L) != 0) {
                    ObservableInt viewModelTitleBarModelLineVisibility = null;
                    if (viewModelTitleBarModel != null) {
                        // read viewModel.titleBarModel.lineVisibility
                        viewModelTitleBarModelLineVisibility = viewModelTitleBarModel.lineVisibility;
                    }
                    updateRegistration(7, viewModelTitleBarModelLineVisibility);

                    if (viewModelTitleBarModelLineVisibility != null) {
                        // read viewModel.titleBarModel.lineVisibility.get()
                        viewModelTitleBarModelLineVisibilityGet = viewModelTitleBarModelLineVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x31100L) != 0) {
                    ObservableField<String> viewModelTitleBarModelLeftText = null;
                    if (viewModelTitleBarModel != null) {
                        // read viewModel.titleBarModel.subtitleText
                        viewModelTitleBarModelLeftText = viewModelTitleBarModel.subtitleText;
                    }
                    // subtitleText goes into slot 8, and its value becomes leftTv's text below.
                    updateRegistration(8, viewModelTitleBarModelLeftText);

                    if (viewModelTitleBarModelLeftText != null) {
                        // read viewModel.titleBarModel.subtitleText.get()
                        viewModelTitleBarModelLeftTextGet = viewModelTitleBarModelLeftText.get();
                    }
            }
            if ((dirtyFlags & 0x31200L) != 0) {
                    ObservableInt viewModelTitleBarModelBarVisibility = null;
                    if (viewModelTitleBarModel != null) {
                        // read viewModel.titleBarModel.barVisibility
                        viewModelTitleBarModelBarVisibility = viewModelTitleBarModel.barVisibility;
                    }
                    // barVisibility is later applied to titleContainer, the view at index 0 that
                    // holds the other seven views.
                    updateRegistration(9, viewModelTitleBarModelBarVisibility);

                    if (viewModelTitleBarModelBarVisibility != null) {
                        // read viewModel.titleBarModel.barVisibility.get()
                        viewModelTitleBarModelBarVisibilityGet = viewModelTitleBarModelBarVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x31400L) != 0) {
                    ObservableField<String> viewModelTitleBarModelRightText = null;
                    if (viewModelTitleBarModel != null) {
                        // read viewModel.titleBarModel.rightText
                        viewModelTitleBarModelRightText = viewModelTitleBarModel.rightText;
                    }
                    updateRegistration(10, viewModelTitleBarModelRightText);

                    if (viewModelTitleBarModelRightText != null) {
                        // read viewModel.titleBarModel.rightText.get()
                        viewModelTitleBarModelRightTextGet = viewModelTitleBarModelRightText.get();
                    }
            }
            if ((dirtyFlags & 0x31800L) != 0) {
                    ObservableInt viewModelTitleBarModelRightTextVisibility = null;
                    if (viewModelTitleBarModel != null) {
                        // read viewModel.titleBarModel.rightTextVisibility
                        viewModelTitleBarModelRightTextVisibility = viewModelTitleBarModel.rightTextVisibility;
                    }
                    updateRegistration(11, viewModelTitleBarModelRightTextVisibility);

                    if (viewModelTitleBarModelRightTextVisibility != null) {
                        // read viewModel.titleBarModel.rightTextVisibility.get()
                        viewModelTitleBarModelRightTextVisibilityGet = viewModelTitleBarModelRightTextVisibility.get();
                    }
            }
            // The visibility masks put bits 13, 14 and 15 in the second hex digit, so 0x33000 is
            // bit 0x2000 plus 0x1000, 0x10000 and 0x20000. It follows the same rule as the masks
            // above.
            if ((dirtyFlags & 0x33000L) != 0) {
                    ObservableInt viewModelTitleBarModelTitleVisibility = null;
                    if (viewModelTitleBarModel != null) {
                        // read viewModel.titleBarModel.titleVisibility
                        viewModelTitleBarModelTitleVisibility = viewModelTitleBarModel.titleVisibility;
                    }
                    updateRegistration(13, viewModelTitleBarModelTitleVisibility);

                    if (viewModelTitleBarModelTitleVisibility != null) {
                        // read viewModel.titleBarModel.titleVisibility.get()
                        viewModelTitleBarModelTitleVisibilityGet = viewModelTitleBarModelTitleVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x35000L) != 0) {
                    ObservableInt viewModelTitleBarModelSecondRightIconVisibility = null;
                    if (viewModelTitleBarModel != null) {
                        // read viewModel.titleBarModel.thirdIconVisibility
                        viewModelTitleBarModelSecondRightIconVisibility = viewModelTitleBarModel.thirdIconVisibility;
                    }
                    // thirdIconVisibility is registered under slot 14 and drives secondRightIcon's
                    // visibility.
                    updateRegistration(14, viewModelTitleBarModelSecondRightIconVisibility);

                    if (viewModelTitleBarModelSecondRightIconVisibility != null) {
                        // read viewModel.titleBarModel.thirdIconVisibility.get()
                        viewModelTitleBarModelSecondRightIconVisibilityGet = viewModelTitleBarModelSecondRightIconVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x39000L) != 0) {
                    ObservableInt viewModelTitleBarModelLeftIconVisibility = null;
                    if (viewModelTitleBarModel != null) {
                        // read viewModel.titleBarModel.leftIconVisibility
                        viewModelTitleBarModelLeftIconVisibility = viewModelTitleBarModel.leftIconVisibility;
                    }
                    updateRegistration(15, viewModelTitleBarModelLeftIconVisibility);

                    if (viewModelTitleBarModelLeftIconVisibility != null) {
                        // read viewModel.titleBarModel.leftIconVisibility.get()
                        viewModelTitleBarModelLeftIconVisibilityGet = viewModelTitleBarModelLeftIconVisibility.get();
                    }
            }
        }
        // From here the values are applied to the views. Each view is updated under exactly the
        // mask used to read its value, so a view is never set from an unread default unless the
        // source is null.
        if ((dirtyFlags & 0x31001L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.LeftIcon, viewModelTitleBarModelLeftIconGet);
        }
        if ((dirtyFlags & 0x39000L) != 0) {
            // The int is passed straight to setVisibility. A value that is neither VISIBLE,
            // INVISIBLE nor GONE is handed on to the view as it is.
            this.LeftIcon.setVisibility(viewModelTitleBarModelLeftIconVisibilityGet);
        }
        // The left icon and leftTv share the left command, the right icon and rightTv share the
        // right command, and secondRightIcon uses rightIconClickCommand. If the view model is
        // null, all five receive a null command.
        if ((dirtyFlags & 0x30000L) != 0) {
             ClickBindingAdapter.bindOnClick(this.LeftIcon, viewModelLeftClickCommand, false);
             ClickBindingAdapter.bindOnClick(this.rightIcon, viewModelRightClickCommand, false);
             ClickBindingAdapter.bindOnClick(this.secondRightIcon, viewModelSecondRightClickCommand, false);
             ClickBindingAdapter.bindOnClick(this.leftTv, viewModelLeftClickCommand, false);
             ClickBindingAdapter.bindOnClick(this.rightTv, viewModelRightClickCommand, false);
        }
        // The right icon's image follows slot 6, and its visibility below follows slot 5. The two
        // update independently.
        if ((dirtyFlags & 0x31040L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.rightIcon, viewModelTitleBarModelRightIconGet);
        }
        if ((dirtyFlags & 0x31020L) != 0) {
            this.rightIcon.setVisibility(viewModelTitleBarModelRightIconVisibilityGet);
        }
        if ((dirtyFlags & 0x31004L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.secondRightIcon, viewModelTitleBarModelSecondRightIconGet);
        }
        if ((dirtyFlags & 0x35000L) != 0) {
            this.secondRightIcon.setVisibility(viewModelTitleBarModelSecondRightIconVisibilityGet);
        }
        if ((dirtyFlags & 0x31080L) != 0) {
            this.lineView.setVisibility(viewModelTitleBarModelLineVisibilityGet);
        }
        // The status bar height becomes titleContainer's top padding, so the bar's content sits
        // below that many pixels.
        if ((dirtyFlags & 0x31010L) != 0) {
            ViewBindingAdapter.setPaddingTop(this.titleContainer, viewModelTitleBarModelStatusBarHeightUnboxed);
        }
        // Since titleContainer holds every other view, a GONE or INVISIBLE bar visibility hides
        // the whole bar whatever the other visibilities are.
        if ((dirtyFlags & 0x31200L) != 0) {
            this.titleContainer.setVisibility(viewModelTitleBarModelBarVisibilityGet);
        }
        if ((dirtyFlags & 0x31100L) != 0) {
            // leftTv shows subtitleText, read under slot 8.
            TextViewBindingAdapter.setText(this.leftTv, viewModelTitleBarModelLeftTextGet);
        }
        if ((dirtyFlags & 0x31002L) != 0) {
            this.leftTv.setVisibility(viewModelTitleBarModelLeftTextVisibilityGet);
        }
        if ((dirtyFlags & 0x31400L) != 0) {
            TextViewBindingAdapter.setText(this.rightTv, viewModelTitleBarModelRightTextGet);
        }
        if ((dirtyFlags & 0x31800L) != 0) {
            this.rightTv.setVisibility(viewModelTitleBarModelRightTextVisibilityGet);
        }
        // titleTv gets the model's titleText. A null string comes from a missing model or
        // observable.
        if ((dirtyFlags & 0x31008L) != 0) {
            TextViewBindingAdapter.setText(this.titleTv, viewModelTitleBarModelTitleTextGet);
        }
        // Title visibility is the last value applied. The order of these updates does not matter,
        // since each one writes a different view property.
        if ((dirtyFlags & 0x33000L) != 0) {
            this.titleTv.setVisibility(viewModelTitleBarModelTitleVisibilityGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleBarModel.leftIcon
        flag 1 (0x2L): viewModel.titleBarModel.leftTextVisibility
        flag 2 (0x4L): viewModel.titleBarModel.secondRightIcon
        flag 3 (0x8L): viewModel.titleBarModel.titleText
        flag 4 (0x10L): viewModel.titleBarModel.statusBarHeight
        flag 5 (0x20L): viewModel.titleBarModel.rightIconVisibility
        flag 6 (0x40L): viewModel.titleBarModel.rightIcon
        flag 7 (0x80L): viewModel.titleBarModel.lineVisibility
        flag 8 (0x100L): viewModel.titleBarModel.leftText
        flag 9 (0x200L): viewModel.titleBarModel.barVisibility
        flag 10 (0x400L): viewModel.titleBarModel.rightText
        flag 11 (0x800L): viewModel.titleBarModel.rightTextVisibility
        flag 12 (0x1000L): viewModel.titleBarModel
        flag 13 (0x2000L): viewModel.titleBarModel.titleVisibility
        flag 14 (0x4000L): viewModel.titleBarModel.secondRightIconVisibility
        flag 15 (0x8000L): viewModel.titleBarModel.leftIconVisibility
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): null
    flag mapping end*/
}

/*
 * Keeps the hint dialog's views in step with a DefaultHintViewModel: the title, message, cancel
 * and confirm texts, several visibilities and the two button commands. Each observable the layout
 * reads is registered under a local field id 0–8, and a change to one sets its bit in mDirtyFlags.
 * Setting the view model sets bit 9, and invalidateAll sets bit 10. executeBindings takes a
 * snapshot of the flags and clears them under the object's lock. It then re-reads only the values
 * whose masks intersect that snapshot, moves the listeners onto the current objects, and pushes
 * the values to the views.
 */
package cn.melvirio.afui.databinding;

import app.action.CommandHolder;
import app.binding.click.ClickBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.melvirio.afui.BR;
import cn.melvirio.afui.R;
import cn.melvirio.afui.model.DefaultHintModel;
import cn.melvirio.afui.viewmodel.DefaultHintViewModel;

public class DialogFragmentDefaultHintBindingImpl extends DialogFragmentDefaultHintBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 7 of the bindings array is filled by looking up this id. The remaining slots come
        // from the tags that mapBindings reads and that the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_hint_content, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public DialogFragmentDefaultHintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array from the view tree, and the private constructor pulls
        // the views out by slot. The 9 passed on is the number of observable slots tracked, ids
        // 0–8 in onFieldChange.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private DialogFragmentDefaultHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows the parameter order of the superclass constructor. Slot 0, the
        // root, is kept here as rootLayout.
        super(bindingComponent, root, 9
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // These tags served only to locate views during mapBindings. They are reset to null now
        // that the views are held in fields.
        this.lineHintButton.setTag(null);
        this.lineHintTitle.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvHintCancel.setTag(null);
        this.tvHintConfirm.setTag(null);
        this.tvHintContent.setTag(null);
        this.tvHintTitle.setTag(null);
        // setRootTag stores this binding on the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x400 (bit 10) instead of OR-ing it in. Every mask in executeBindings
                // includes bit 10, so this single bit forces every value to be re-read and pushed.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings takes and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 127 is the only variable id accepted, and it is stored as viewModel. Any other id leaves
        // the binding unchanged and returns false.
        if (127 == variableId) {
            this.viewModel = (cn.melvirio.afui.viewmodel.DefaultHintViewModel) variable;
            synchronized(this) {
                // Bit 9 appears in every mask from 0x603 to 0x701 and in 0x600, so a new view
                // model re-reads all values and rebinds both click commands.
                mDirtyFlags |= 0x200L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and slot n
        // sets dirty bit 1 << n. Only whole-object notifications (BR._all) set a bit; a
        // notification naming a specific property returns false and schedules nothing.
        switch (localFieldId) {
            case 0 : {
                DefaultHintModel hintModel = (DefaultHintModel) object;
                return onHintModelChanged(fieldId);
            }
            case 1 : {
                ObservableInt observableInt = (ObservableInt) object;
                return onButtonLineVisibilityChanged(fieldId);
            }
            case 2 : {
                ObservableInt observableInt = (ObservableInt) object;
                return onCancelVisibilityChanged(fieldId);
            }
            case 3 : {
                ObservableInt observableInt = (ObservableInt) object;
                return onTitleVisibilityChanged(fieldId);
            }
            case 4 : {
                ObservableInt observableInt = (ObservableInt) object;
                return onConfirmVisibilityChanged(fieldId);
            }
            case 5 : {
                ObservableField<?> observableField = (ObservableField<?>) object;
                return onCancelTextChanged(fieldId);
            }
            case 6 : {
                ObservableField<?> observableField = (ObservableField<?>) object;
                return onConfirmTextChanged(fieldId);
            }
            case 7 : {
                ObservableField<?> observableField = (ObservableField<?>) object;
                return onContentTextChanged(fieldId);
            }
            case 8 : {
                ObservableField<?> observableField = (ObservableField<?>) object;
                return onTitleTextChanged(fieldId);
            }
        }
        return false;
    }
    public final boolean onHintModelChanged(int fieldId) {
        // Bit 0 is in every per-value mask, so a model change re-reads all eight hint values. It
        // does not rebind the commands, whose mask 0x600 lacks bit 0.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onButtonLineVisibilityChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCancelVisibilityChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTitleVisibilityChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onConfirmVisibilityChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCancelTextChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onConfirmTextChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onContentTextChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTitleTextChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock: a change that arrives during the rest of this
            // method sets a fresh bit for another pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DefaultHintViewModel viewModel = this.viewModel;
        int hintModelButtonLineVisibilityGet = 0;
        int hintModelCancelVisibilityGet = 0;
        int hintModelTitleVisibilityGet = 0;
        int hintModelConfirmVisibilityGet = 0;
        String hintModelCancelTextGet = null;
        String hintModelConfirmTextGet = null;
        String hintModelContentTextGet = null;
        String hintModelTitleTextGet = null;
        CommandHolder viewModelCancelCommand = null;
        CommandHolder viewModelConfirmCommand = null;

        // 0x7ff covers bits 0–10, so any set bit means something must be re-read. hintModel is
        // fetched first because every observable below is read from it.
        if ((dirtyFlags & 0x7ffL) != 0) {
            DefaultHintModel hintModel = null;
            if (viewModel != null) {
                // read viewModel.hintModel
                hintModel = viewModel.getHintModel();
            }
            // Moves the slot-0 listener onto the current hintModel. Replacing the model through
            // the view model therefore stops updates from the old model and starts them from the
            // new one.
            updateRegistration(0, hintModel);

            // Each mask is the value's own bit plus bit 0 (hintModel) and bits 9–10 (viewModel,
            // invalidateAll). Example: slot 1 changes → flag 0x2 → 0x603 & 0x2 ≠ 0, so only this
            // read and the matching setVisibility run.
            if ((dirtyFlags & 0x603L) != 0) {
                ObservableInt hintModelButtonLineVisibility = null;
                if (hintModel != null) {
                    // read hintModel.extraVisibility
                    hintModelButtonLineVisibility = hintModel.extraVisibility;
                }
                updateRegistration(1, hintModelButtonLineVisibility);
                // If the model or this field is null, the visibility stays 0, which is
                // View.VISIBLE.
                if (hintModelButtonLineVisibility != null) {
                    // read hintModel.extraVisibility.get()
                    hintModelButtonLineVisibilityGet = hintModelButtonLineVisibility.get();
                }
            }
            if ((dirtyFlags & 0x605L) != 0) {
                ObservableInt hintModelCancelVisibility = null;
                if (hintModel != null) {
                    // read hintModel.cancelVisibility
                    hintModelCancelVisibility = hintModel.cancelVisibility;
                }
                updateRegistration(2, hintModelCancelVisibility);
                if (hintModelCancelVisibility != null) {
                    // read hintModel.cancelVisibility.get()
                    hintModelCancelVisibilityGet = hintModelCancelVisibility.get();
                }
            }
            if ((dirtyFlags & 0x609L) != 0) {
                ObservableInt hintModelTitleVisibility = null;
                if (hintModel != null) {
                    // read hintModel.contentVisibility
                    hintModelTitleVisibility = hintModel.contentVisibility;
                }
                updateRegistration(3, hintModelTitleVisibility);
                if (hintModelTitleVisibility != null) {
                    // read hintModel.contentVisibility.get()
                    hintModelTitleVisibilityGet = hintModelTitleVisibility.get();
                }
            }
            if ((dirtyFlags & 0x611L) != 0) {
                ObservableInt hintModelConfirmVisibility = null;
                if (hintModel != null) {
                    // read hintModel.confirmVisibility
                    hintModelConfirmVisibility = hintModel.confirmVisibility;
                }
                updateRegistration(4, hintModelConfirmVisibility);
                if (hintModelConfirmVisibility != null) {
                    // read hintModel.confirmVisibility.get()
                    hintModelConfirmVisibilityGet = hintModelConfirmVisibility.get();
                }
            }
            if ((dirtyFlags & 0x621L) != 0) {
                ObservableField<String> hintModelCancelText = null;
                if (hintModel != null) {
                    // read hintModel.cancelText
                    hintModelCancelText = hintModel.cancelText;
                }
                updateRegistration(5, hintModelCancelText);
                // A null model or field leaves the text null when it is passed to setText.
                if (hintModelCancelText != null) {
                    // read hintModel.cancelText.get()
                    hintModelCancelTextGet = hintModelCancelText.get();
                }
            }
            if ((dirtyFlags & 0x641L) != 0) {
                ObservableField<String> hintModelConfirmText = null;
                if (hintModel != null) {
                    // read hintModel.confirmText
                    hintModelConfirmText = hintModel.confirmText;
                }
                updateRegistration(6, hintModelConfirmText);
                if (hintModelConfirmText != null) {
                    // read hintModel.confirmText.get()
                    hintModelConfirmTextGet = hintModelConfirmText.get();
                }
            }
            if ((dirtyFlags & 0x681L) != 0) {
                ObservableField<String> hintModelContentText = null;
                if (hintModel != null) {
                    // read hintModel.message
                    hintModelContentText = hintModel.message;
                }
                updateRegistration(7, hintModelContentText);
                if (hintModelContentText != null) {
                    // read hintModel.message.get()
                    hintModelContentTextGet = hintModelContentText.get();
                }
            }
            if ((dirtyFlags & 0x701L) != 0) {
                ObservableField<String> hintModelTitleText = null;
                if (hintModel != null) {
                    // read hintModel.title
                    hintModelTitleText = hintModel.title;
                }
                updateRegistration(8, hintModelTitleText);
                if (hintModelTitleText != null) {
                    // read hintModel.title.get()
                    hintModelTitleTextGet = hintModelTitleText.get();
                }
            }
            // The commands are plain fields, not observables, so they are re-read only when the
            // view model changes or everything is invalidated.
            if ((dirtyFlags & 0x600L) != 0) {
                if (viewModel != null) {
                    // read viewModel.confirmCommand
                    viewModelConfirmCommand = viewModel.confirmCommand;
                    // read viewModel.cancelCommand
                    viewModelCancelCommand = viewModel.cancelCommand;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x603L) != 0) {
            // All reads finish before any view is touched. Each setter is guarded by the same mask
            // as its read, so a view is updated only when its value was refreshed.
            this.lineHintButton.setVisibility(hintModelButtonLineVisibilityGet);
        }
        if ((dirtyFlags & 0x609L) != 0) {
            // The value read from contentVisibility drives both the title line and the title text.
            this.lineHintTitle.setVisibility(hintModelTitleVisibilityGet);
            this.tvHintTitle.setVisibility(hintModelTitleVisibilityGet);
        }
        if ((dirtyFlags & 0x621L) != 0) {
            TextViewBindingAdapter.setText(this.tvHintCancel, hintModelCancelTextGet);
        }
        if ((dirtyFlags & 0x605L) != 0) {
            this.tvHintCancel.setVisibility(hintModelCancelVisibilityGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // Both commands are bound together under one mask. When the view model is null, both
            // are passed as null.
            ClickBindingAdapter.bindOnClick(this.tvHintCancel, viewModelCancelCommand, false);
            ClickBindingAdapter.bindOnClick(this.tvHintConfirm, viewModelConfirmCommand, false);
        }
        if ((dirtyFlags & 0x641L) != 0) {
            TextViewBindingAdapter.setText(this.tvHintConfirm, hintModelConfirmTextGet);
        }
        if ((dirtyFlags & 0x611L) != 0) {
            this.tvHintConfirm.setVisibility(hintModelConfirmVisibilityGet);
        }
        if ((dirtyFlags & 0x681L) != 0) {
            TextViewBindingAdapter.setText(this.tvHintContent, hintModelContentTextGet);
        }
        if ((dirtyFlags & 0x701L) != 0) {
            TextViewBindingAdapter.setText(this.tvHintTitle, hintModelTitleTextGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hintModel
        flag 1 (0x2L): hintModel.buttonLineVisibility
        flag 2 (0x4L): hintModel.cancelVisibility
        flag 3 (0x8L): hintModel.titleVisibility
        flag 4 (0x10L): hintModel.confirmVisibility
        flag 5 (0x20L): hintModel.cancelText
        flag 6 (0x40L): hintModel.confirmText
        flag 7 (0x80L): hintModel.contentText
        flag 8 (0x100L): hintModel.titleText
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}

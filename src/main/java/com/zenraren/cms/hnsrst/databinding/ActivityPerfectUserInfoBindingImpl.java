/*
 * Keeps the user-info form and its view model in step in both directions. The name and idNumber
 * fields flow into the two EditTexts, and user edits flow back through two inverse listeners. The
 * submit command goes to the text view, and the view model goes to the included title bar.
 * Observer callbacks set bits in mDirtyFlags and a rebind is scheduled; executeBindings then
 * copies and clears the bits under the lock and touches only the parts whose bits are set. The
 * bits are 0x1 name, 0x2 idNumber, 0x4 title bar, 0x8 new view model and 0x10 full invalidation.
 */
package com.zenraren.cms.hnsrst.databinding;

import app.action.CommandHolder;
import app.binding.click.ClickBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.melvirio.afui.databinding.TitleBarBinding;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.viewmodel.PerfectUserInfoViewModel;
import com.zenraren.cms.hnsrst.widget.IdNumberDateView;

public class ActivityPerfectUserInfoBindingImpl extends ActivityPerfectUserInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: root 0, idEdit 1, nameEdit 2, text 3, the included title bar 4, and the
        // id-only views 5 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The title_bar layout is included under the root view (index 0), and its child binding
        // lands in slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {4},
            new int[] {R.layout.title_bar});
        // These views carry an id but no binding expression, so mapBindings finds them by id and
        // puts each in the listed slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 5);
        sViewsWithIds.put(R.id.scrollLayout, 6);
        sViewsWithIds.put(R.id.mIdNumberDateView, 7);
        sViewsWithIds.put(R.id.keyboardParent, 8);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView text;
    // Inverse Binding Event Handlers
    public InverseBindingListener nameEditandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the user edits nameEdit and copies the text into viewModel.name. If the view
        // model or its name field is null, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.name.get()
            //         is viewModel.name.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameEdit);
            ObservableField<String> viewModelName = null;
            PerfectUserInfoViewModel viewModel = ActivityPerfectUserInfoBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelNameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelName = viewModel.name;

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {
                    viewModelName.set(((String) callbackArg_0));
                }
            }
        }
    };
    public InverseBindingListener idEdittextAttrChanged = new InverseBindingListener() {
        // Follows the same pattern for idEdit and viewModel.idNumber. Setting the field fires its
        // observer, which sets bit 0x2. The next pass calls setText with the same string, which
        // TextViewBindingAdapter skips when the content is unchanged.
        @Override
        public void onChange() {
            // Inverse of viewModel.idNumber.get()
            //         is viewModel.idNumber.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(idEdit);
            ObservableField<String> viewModelIdNumber = null;
            PerfectUserInfoViewModel viewModel = ActivityPerfectUserInfoBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelIdNumberJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelIdNumber = viewModel.idNumber;

                viewModelIdNumberJavaLangObjectNull = (viewModelIdNumber) != (null);
                if (viewModelIdNumberJavaLangObjectNull) {
                    viewModelIdNumber.set(((String) callbackArg_0));
                }
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPerfectUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 9 must match the tables above, because the private constructor reads
        // up to bindings[8].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPerfectUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 watched slots are name at 0 and idNumber at 1, both registered in executeBindings,
        // and the title bar at 2; onFieldChange dispatches on these same slots.
        super(bindingComponent, root, 3
            , (EditText) bindings[2]
            , (EditText) bindings[1]
            , (LinearLayout) bindings[8]
            , (IdNumberDateView) bindings[7]
            , (RelativeLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (TitleBarBinding) bindings[4]
            );
        this.idEdit.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameEdit.setTag(null);
        this.text = (TextView) bindings[3];
        this.text.setTag(null);
        // Makes titleBar a child of this binding before the first invalidation.
        setContainedBinding(titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x10, so the next pass rereads all
                // fields, rebinds every view and attaches the text watchers.
                mDirtyFlags = 0x10L;
        }
        // The child keeps its own flags, so it has to be invalidated separately.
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
        // A pending change in the child counts too, because this binding's pass runs the child
        // through executeBindingsOn.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 127 is the only variable id this layout accepts; any other id returns false.
        if (127 == variableId) {
            this.viewModel = (PerfectUserInfoViewModel) variable;
            synchronized(this) {
                // Bit 0x8 appears in the name, idNumber and command masks. A new view model
                // therefore rereads all three and moves the observers onto the new fields.
                mDirtyFlags |= 0x8L;
            }
            // Observers of this binding's own property 127 are notified before the rebind is
            // scheduled.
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
        // Passes the owner on so the included title bar follows the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler acts only for fieldId 0. In that case it sets its single bit and returns
        // true, which asks for a rebind; any other fieldId returns false.
        switch (localFieldId) {
            case 2 :
                return onChangeTitleBar((TitleBarBinding) object, fieldId);
            case 0 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelIdNumber((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitleBar(TitleBarBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIdNumber(ObservableField<String> ViewModelIdNumber, int fieldId) {
        if (fieldId == 0) {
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
        // The bits are copied and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelNameGet = null;
        ObservableField<String> viewModelName = null;
        CommandHolder viewModelNextOnClick = null;
        PerfectUserInfoViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelIdNumber = null;
        String viewModelIdNumberGet = null;

        // 0x1b is the union of the masks below (0x1, 0x2, 0x8, 0x10). If only 0x4 is set, no
        // view-model values are read.
        if ((dirtyFlags & 0x1bL) != 0) {

            // Example: editing the name sets 0x1. Then 0x19 matches and name is reread, while 0x1a
            // and 0x18 do not match, so idEdit and the click binding are left alone.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
                    // Registering at slot 0 moves the observer to the current field, or removes it
                    // when the field is null. This way a replaced view model no longer updates
                    // nameEdit.
                    updateRegistration(0, viewModelName);

                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.idNumber
                        viewModelIdNumber = viewModel.idNumber;
                    }
                    // Slot 1 tracks idNumber in the same way.
                    updateRegistration(1, viewModelIdNumber);

                    if (viewModelIdNumber != null) {
                        // read viewModel.idNumber.get()
                        viewModelIdNumberGet = viewModelIdNumber.get();
                    }
            }
            // submitCommand is read but not observed, so it is reread only when a new view model
            // is set or everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitCommand
                        viewModelNextOnClick = viewModel.submitCommand;
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.nameEdit, viewModelNameGet);
        }
        // Text watchers are attached only on a full invalidation, not on each value change.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.idEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, idEdittextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.idEdit, viewModelIdNumberGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ClickBindingAdapter.bindOnClick(this.text, viewModelNextOnClick, false);
            // The title bar gets the same view model, and its own pass runs at the end of this
            // method.
            this.titleBar.setViewModel(viewModel);
        }
        // The child's bindings run last, after it has received the view model above.
        executeBindingsOn(titleBar);
    }
}

/*
 * Binds the feedback screen's views to a FeedBackViewModel and to an included title bar binding.
 * Observable changes and setVariable each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears those bits and updates only the views whose masks
 * match. The EditText is bound both ways: executeBindings pushes feedbackText into it, and
 * inputChangeListener writes typed text back into feedbackText. Invalidation, pending-work checks,
 * the lifecycle owner and execution are all passed on to the included titleBar.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.zenraren.cms.hnsrst.viewmodel.FeedBackViewModel;

public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding  {

    /**
     * Declares that slot 0, the root, includes the title_bar layout, whose binding is stored at
     * index 5 of the 8-slot bindings array.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by id rather than by binding tag: tv_info goes to slot 6 and ll_image to slot
     * 7, and neither has a binding expression in executeBindings.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {5},
            new int[] {com.zenraren.cms.hnsrst.R.layout.title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.tv_info, 6);
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.ll_image, 7);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

        /**
         * Reverse half of the two-way text binding. It reads the EditText's current text and
         * stores it in viewModel.feedbackText, and does nothing when no view model is set or its
         * field is null. setTextWatcher installs it only in a pass where executeBindings sees bit
         * 0x20.
         */
        public androidx.databinding.InverseBindingListener inputChangeListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.feedbackText.get()
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
                // viewModel.feedbackText.set(text)
                FeedBackViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelFeedbackText = viewModel.feedbackText;
                    if (viewModelFeedbackText != null) {
                        viewModelFeedbackText.set(text);
                    }
                }
            }
        };

    /**
     * Pending-work bits: 0x1 submitEnabled, 0x2 hintText, 0x4 titleBar, 0x8 feedbackText, 0x10 the
     * viewModel variable, 0x20 full invalidation. Every access is under synchronized(this), and
     * the constructor's invalidateAll replaces the initial -1 with 0x20.
     */
    public long mDirtyFlags = -1L;

    public ActivityFeedBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an 8-element array using sIncludes and
        // sViewsWithIds; the private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFeedBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots used by updateRegistration and onFieldChange: 0
        // submitEnabled, 1 hintText, 2 titleBar, 3 feedbackText. The array indices cast here must
        // match the layout mapping: 1 etContent, 2 ivImage2, 3 ivImage1, 4 tvHint1.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (cn.melvirio.afui.databinding.TitleBarBinding) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.etContent.setTag(null);
        this.ivImage1.setTag(null);
        this.ivImage2.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.titleBar);
        this.tvHint1.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to run every block, including attaching the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone matches every mask in
                // executeBindings, so earlier bits would add nothing.
                mDirtyFlags = 0x20L;
        }
        // Invalidates the included title bar too, so both refresh on the next pass.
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
        // Pending work exists if this binding's flags are non-zero or the included title bar still
        // has bindings to run.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the include so it observes with the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 127 is the id of the layout's view model variable
        if (127 == variableId) {
            this.mViewModel = (FeedBackViewModel) variable;
            synchronized(this) {
                // Bit 0x10 is in the masks 0x31, 0x30, 0x32 and 0x38. A new view model therefore
                // refreshes the hint, text, visibility, click commands and the title bar's view
                // model. It does not re-add the text watcher, which needs 0x20.
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(127);
            super.requestRebind();
        }
        else {
            // Any other variable id is rejected, and the caller sees false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each handler marks its own
        // dirty bit. Returning true tells ViewDataBinding that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSubmitEnabled(fieldId);
            case 1 :
                return onChangeHintText(fieldId);
            case 2 :
                return onChangeTitleBar(fieldId);
            case 3 :
                return onChangeFeedbackText(fieldId);
        }
        // Unknown slots report no change.
        return false;
    }
    // field id 0 means any property of the observable changed
    public final boolean onChangeTitleBar(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is in none of executeBindings' masks; the title bar is refreshed by
                    // executeBindingsOn at the end of every pass.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubmitEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFeedbackText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHintText(int fieldId) {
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
        // Copies and clears the flags under the lock. Changes that arrive while views are being
        // updated then set fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSubmitEnabledViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelSubmitEnabled = null;
        app.action.CommandHolder viewModelContactCommand = null;
        app.action.CommandHolder viewModelClickCommand = null;
        app.action.CommandHolder viewModelCloseCommand = null;
        // Read once into a local so the whole pass uses one view model. When it is null, every
        // derived value keeps its null, false or 0 default.
        com.zenraren.cms.hnsrst.viewmodel.FeedBackViewModel viewModel = mViewModel;
        boolean viewModelSubmitEnabledGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelHintText = null;
        java.lang.String viewModelHintTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFeedbackText = null;
        java.lang.String viewModelFeedbackTextGet = null;

        // 0x3b covers every bit that needs view-model reads. Example: only hintText changed, so
        // dirtyFlags is 0x2. 0x2 & 0x31, 0x2 & 0x30 and 0x2 & 0x38 are all 0, so only the 0x32
        // block reads hintText, and only setHint runs below.
        if ((dirtyFlags & 0x3bL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.submitEnabled
                    viewModelSubmitEnabled = viewModel.submitEnabled;
                }
                // Points slot 0's listener at the current submitEnabled, or clears it when null,
                // so a later set() on it reaches onFieldChange as slot 0.
                updateRegistration(0, viewModelSubmitEnabled);

                if (viewModelSubmitEnabled != null) {
                    // read viewModel.submitEnabled.get()
                    viewModelSubmitEnabledGet = viewModelSubmitEnabled.get();
                }
                if(viewModelSubmitEnabledGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                // read viewModel.submitEnabled.get() ? View.VISIBLE : View.GONE
                viewModelSubmitEnabledViewVISIBLEViewGONE = ((viewModelSubmitEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x30L) != 0) {

                // With no view model, all three commands stay null.
                if (viewModel != null) {
                    // read viewModel.contactCommand
                    viewModelContactCommand = viewModel.contactCommand;

                    // read viewModel.clickCommand
                    viewModelClickCommand = viewModel.clickCommand;

                    // read viewModel.closeCommand
                    viewModelCloseCommand = viewModel.closeCommand;
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hintText
                    viewModelHintText = viewModel.hintText;
                }
                updateRegistration(1, viewModelHintText);

                if (viewModelHintText != null) {
                    // read viewModel.hintText.get()
                    viewModelHintTextGet = viewModelHintText.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.feedbackText
                    viewModelFeedbackText = viewModel.feedbackText;
                }
                // Registering feedbackText in slot 3 makes any set() on it, including one from
                // inputChangeListener, mark bit 0x8.
                updateRegistration(3, viewModelFeedbackText);

                if (viewModelFeedbackText != null) {
                    // read viewModel.feedbackText.get()
                    viewModelFeedbackTextGet = viewModelFeedbackText.get();
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.etContent.setHint(viewModelHintTextGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, viewModelFeedbackTextGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs on bit 0x20 only, so the watcher and inputChangeListener are attached on full
            // invalidation, not on every view model change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputChangeListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // ivImage1 is VISIBLE only when submitEnabled is true; a null view model or field
            // leaves it GONE.
            this.ivImage1.setVisibility(viewModelSubmitEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Null commands are passed to the click adapter as they are, and the title bar
            // receives this screen's view model.
            app.binding.click.ClickBindingAdapter.bindOnClick(this.ivImage1, viewModelCloseCommand, false);
            app.binding.click.ClickBindingAdapter.bindOnClick(this.ivImage2, viewModelClickCommand, false);
            this.titleBar.setViewModel(viewModel);
            app.binding.click.ClickBindingAdapter.bindOnClick(this.tvHint1, viewModelContactCommand, false);
        }
        // Runs the included binding's pending work after this binding's own views, on every pass.
        executeBindingsOn(titleBar);
    }
}

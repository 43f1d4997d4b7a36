/*
 * Binds the user-info screen to a UserInfoViewModel. Three ObservableField strings from the view
 * model fill three text views, two CommandHolder loaders are attached as click handlers to seven
 * views, and the view model is passed on to the included title bar binding. setVariable, the
 * field-change callbacks and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, refreshes just the views whose
 * inputs changed, then runs the title bar's own pending bindings. The title bar is kept in step
 * through invalidateAll, hasPendingBindings and setLifecycleOwner.
 */
package com.zenraren.cms.hnsrst.databinding;

import app.action.CommandHolder;
import app.binding.click.ClickBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Nine binding slots: slot 0 is the root, 1 to 7 are the tagged views, and slot 8 receives
        // the included rs_title_bar binding, which is why the private constructor casts
        // bindings[8] to RsTitleBarBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"rs_title_bar"},
            new int[] {8},
            new int[] {com.zenraren.cms.hnsrst.R.layout.rs_title_bar});
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llRoot;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPhone;
    @NonNull
    public final android.widget.TextView tvSex;
    @NonNull
    public final android.widget.LinearLayout llItemOne;
    @NonNull
    public final android.widget.LinearLayout llItemTwo;
    @NonNull
    public final android.widget.LinearLayout llItemThree;
    @NonNull
    public final android.widget.LinearLayout llItemFour;
    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and fills a nine-element array indexed as
        // declared in sIncludes; the private constructor then casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, null));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots: 0 to 2 for the role, org and title fields and 3
        // for the title bar, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.zenraren.cms.hnsrst.databinding.RsTitleBarBinding) bindings[8]
            );
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvName = (android.widget.TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvPhone = (android.widget.TextView) bindings[2];
        this.tvPhone.setTag(null);
        this.tvSex = (android.widget.TextView) bindings[3];
        this.tvSex.setTag(null);
        this.llItemOne = (android.widget.LinearLayout) bindings[4];
        this.llItemOne.setTag(null);
        this.llItemTwo = (android.widget.LinearLayout) bindings[5];
        this.llItemTwo.setTag(null);
        this.llItemThree = (android.widget.LinearLayout) bindings[6];
        this.llItemThree.setTag(null);
        this.llItemFour = (android.widget.LinearLayout) bindings[7];
        this.llItemFour.setTag(null);
        // Registers the title bar as a child of this binding so its rebinding is tied to this one.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Sets mDirtyFlags to 0x20, replacing the all-ones initial value, so the first
        // executeBindings refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here: the 0x20 bit alone matches every mask tested in
                // executeBindings (0x37, 0x31, 0x32, 0x34, 0x30), so older bits add nothing.
                mDirtyFlags = 0x20L;
        }
        // This binding's flags only cover its own views, so the included title bar must be
        // invalidated separately to refresh too.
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
        // Pending work in the title bar counts as pending here, so a caller waiting for no pending
        // bindings also waits for it.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 127: id of the viewModel binding variable
        if (127 == variableId) {
            // The cast throws ClassCastException if the value for id 127 is not a
            // UserInfoViewModel; null is accepted and the next pass then passes null text and null
            // loaders on.
            this.mViewModel = (com.zenraren.cms.hnsrst.viewmodel.UserInfoViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(127);
            super.requestRebind();
        }
        else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes with the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 role, 1 org, 2 title, 3 the
        // title bar; each handler turns a change into one dirty bit.
        switch (localFieldId) {
            case 3 : {
                com.zenraren.cms.hnsrst.databinding.RsTitleBarBinding binding = (com.zenraren.cms.hnsrst.databinding.RsTitleBarBinding) object;
                return onTitleBarChanged(fieldId);
            }
            case 1 : {
                androidx.databinding.ObservableField field = (androidx.databinding.ObservableField) object;
                return onUserOrgChanged(fieldId);
            }
            case 0 : {
                androidx.databinding.ObservableField field = (androidx.databinding.ObservableField) object;
                return onUserRoleChanged(fieldId);
            }
            case 2 : {
                androidx.databinding.ObservableField field = (androidx.databinding.ObservableField) object;
                return onUserTitleChanged(fieldId);
            }
        }
        return false;
    }
    public final boolean onTitleBarChanged(int fieldId) {
        // Field id 0 means the whole object changed; any other id returns false and schedules no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUserRoleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUserTitleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUserOrgChanged(int fieldId) {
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
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving while views are being
            // updated sets fresh bits and triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> role = null;
        java.lang.String roleText = null;
        androidx.databinding.ObservableField<java.lang.String> org = null;
        java.lang.String orgText = null;
        androidx.databinding.ObservableField<java.lang.String> title = null;
        java.lang.String titleText = null;
        com.zenraren.cms.hnsrst.viewmodel.UserInfoViewModel viewModel = mViewModel;
        CommandHolder unreadCountLoader = null;
        CommandHolder messageCountLoader = null;

        // 0x37 covers role, org, title, the view model and invalidateAll; a change of only the
        // title bar (0x8) skips all reads here and just reaches executeBindingsOn at the end.
        if ((dirtyFlags & 0x37L) != 0) {


            // Example: if only userRole changes, flags are 0x1; 0x1 & 0x31 is nonzero so the role
            // is reread, while 0x1 & 0x32 and 0x1 & 0x34 are zero, so tvName and tvSex are left
            // alone.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userRole
                        role = viewModel.userRole;
                    }
                    // Slot 0 ties the role field to onUserRoleChanged; when the view model is
                    // replaced this moves the listener to the new model's field.
                    updateRegistration(0, role);


                    if (role != null) {
                        // read viewModel.userRole.get()
                        roleText = role.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userOrg
                        org = viewModel.userOrg;
                    }
                    updateRegistration(1, org);


                    if (org != null) {
                        // read viewModel.userOrg.get()
                        orgText = org.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userTitle
                        title = viewModel.userTitle;
                    }
                    updateRegistration(2, title);


                    if (title != null) {
                        // read viewModel.userTitle.get()
                        titleText = title.get();
                    }
            }
            // The loaders are plain fields, not observables, so they are reread only when the view
            // model itself is set or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unreadCountLoader
                        unreadCountLoader = viewModel.unreadCountLoader;
                        // read viewModel.messageCountLoader
                        messageCountLoader = viewModel.messageCountLoader;
                    }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // tvName shows the org text; tvPhone and tvSex receive the role and title text further
            // down.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, orgText);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Each view gets the same loader with its own integer argument: the three text views
            // use messageCountLoader, the four item rows use unreadCountLoader.
            ClickBindingAdapter.bindOnClickValue(this.tvName, messageCountLoader, false, 1);
            ClickBindingAdapter.bindOnClickValue(this.tvPhone, messageCountLoader, false, 2);
            ClickBindingAdapter.bindOnClickValue(this.tvSex, messageCountLoader, false, 3);
            ClickBindingAdapter.bindOnClickValue(this.llItemOne, unreadCountLoader, false, 12);
            ClickBindingAdapter.bindOnClickValue(this.llItemTwo, unreadCountLoader, false, 8);
            ClickBindingAdapter.bindOnClickValue(this.llItemThree, unreadCountLoader, false, 9);
            ClickBindingAdapter.bindOnClickValue(this.llItemFour, unreadCountLoader, false, 10);
            // The title bar receives the view model only when it is replaced or on invalidateAll.
            this.titleBar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, roleText);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSex, titleText);
        }
        // Runs after this layout's views so the included title bar applies its pending changes in
        // the same pass.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userRole
        flag 1 (0x2L): viewModel.userOrg
        flag 2 (0x4L): viewModel.userTitle
        flag 3 (0x8L): titleBar
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll()
    flag mapping end*/
}

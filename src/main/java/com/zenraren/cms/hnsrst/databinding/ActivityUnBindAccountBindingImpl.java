/*
 * Keeps three status TextViews, one each for aliPay, wechat and the social card, in step with six
 * ObservableBoolean fields of UnBindAccountViewModel, and passes that view model to the included
 * title bar. Each row picks one of two labels, colours and backgrounds from its bound flag, is
 * enabled by its enabled flag, and sends taps to one shared bindCommand. Observable changes arrive
 * through onFieldChange, which sets a bit in mDirtyFlags. executeBindings then takes and clears
 * those bits, re-reads and re-registers only the matching observables, and writes only the
 * matching views before rebinding the include.
 */
package com.zenraren.cms.hnsrst.databinding;

import app.action.CommandHolder;
import app.binding.click.ClickBindingAdapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.melvirio.afui.databinding.TitleBarBinding;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.viewmodel.UnBindAccountViewModel;

public class ActivityUnBindAccountBindingImpl extends ActivityUnBindAccountBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * As written by executeBindings, tvStatus1 shows the aliPay row, tvStatus2 the wechat row and
     * tvStatus3 the social card row.
     */
    @NonNull
    public final android.widget.TextView tvStatus1;
    @NonNull
    public final android.widget.TextView tvStatus2;
    @NonNull
    public final android.widget.TextView tvStatus3;

    static {
        // Nine slots: 0 is the root, 1 to 3 are the status TextViews, which are not listed by id
        // here, 4 is the title_bar include under the root, and 5 to 8 are the scroll view and
        // three ImageViews found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {4},
            new int[] {com.zenraren.cms.hnsrst.R.layout.title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.mScrollView, 5);
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.iv_login_ali, 6);
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.iv_login_wx, 7);
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.iv_login_essc, 8);
    }

    public ActivityUnBindAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityUnBindAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares seven observed local fields: six ObservableBooleans of the view model plus the
        // title bar. The slot numbers match the ids put into sViewsWithIds above.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (TitleBarBinding) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStatus1 = (android.widget.TextView) bindings[1];
        this.tvStatus1.setTag(null);
        this.tvStatus2 = (android.widget.TextView) bindings[2];
        this.tvStatus2.setTag(null);
        this.tvStatus3 = (android.widget.TextView) bindings[3];
        this.tvStatus3.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Runs with mDirtyFlags still at its all-ones start value and reduces it to the
        // full-invalidate bit before the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-invalidate bit. Every mask tested in executeBindings contains
                // it, so the next pass recomputes and writes every binding.
                mDirtyFlags = 0x100L;
        }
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
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 127 is the only one accepted. It stores the view model and sets 0x80, which
        // every sub-mask in executeBindings contains, so all six observables are re-read and
        // re-registered against the new object.
        if (127 == variableId) {
            this.viewModel = (UnBindAccountViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x80L;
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title bar observes the same lifecycle owner.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field ids and their dirty bits: 0 socialCardBound 0x1, 1 wechatEnabled 0x2, 2
     * socialCardEnabled 0x4, 3 title bar 0x8, 4 aliPayBound 0x10, 5 wechatBound 0x20, 6
     * aliPayEnabled 0x40. Ids 0 to 2 and 4 to 6 are the ones given to updateRegistration in
     * executeBindings; any other id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                ObservableBoolean observable = (ObservableBoolean) object;
                return onStatus0Changed(fieldId);
            }
            case 1 : {
                ObservableBoolean observable = (ObservableBoolean) object;
                return onStatus1Changed(fieldId);
            }
            case 2 : {
                ObservableBoolean observable = (ObservableBoolean) object;
                return onStatus2Changed(fieldId);
            }
            case 3 : {
                TitleBarBinding titleBarBinding = (TitleBarBinding) object;
                return onTitleBarChanged(fieldId);
            }
            case 4 : {
                ObservableBoolean observable = (ObservableBoolean) object;
                return onStatus4Changed(fieldId);
            }
            case 5 : {
                ObservableBoolean observable = (ObservableBoolean) object;
                return onStatus5Changed(fieldId);
            }
            case 6 : {
                ObservableBoolean observable = (ObservableBoolean) object;
                return onStatus6Changed(fieldId);
            }
        }
        return false;
    }
    public final boolean onStatus0Changed(int fieldId) {
        // Only fieldId 0 sets a bit and returns true; any other field id is ignored. The six
        // handlers below differ only in the bit they set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onStatus1Changed(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onStatus2Changed(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTitleBarChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 lies outside 0x1f7 and outside every mask in executeBindings. A title
                    // bar change alone therefore writes no view here and leads only to
                    // executeBindingsOn.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onStatus4Changed(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onStatus5Changed(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onStatus6Changed(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that lands while binding runs
            // sets new bits for the next pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the whole pass works from one view model even if
        // setVariable replaces the field meanwhile.
        UnBindAccountViewModel viewModel = this.viewModel;
        Drawable socialCardBackground;
        CommandHolder viewModelBindClickCommand;
        String aliPayText;
        int aliPayTextColor;
        Drawable wechatBackground;
        String wechatText;
        boolean viewModelAliPayEnabledGet;
        boolean viewModelWechatEnabledGet;
        String socialCardText;
        UnBindAccountViewModel viewModelTitleBar;
        Drawable aliPayBackground;
        int wechatTextColor;
        int socialCardTextColor;
        boolean viewModelSocialCardEnabledGet;

        // 0x1f7 is every tracked bit except the title bar's 0x8. When none is set, the else branch
        // gives each local a default. Each write below is gated by a mask inside 0x1f7, so those
        // defaults never reach a view.
        if ((dirtyFlags & 0x1f7L) != 0) {
            // 0x181 covers socialCardBound (0x1), a new view model (0x80) and a full invalidate
            // (0x100). The other blocks pair their own bit with 0x180 in the same way.
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableBoolean viewModelSocialCardBound = viewModel != null ? viewModel.socialCardBound : null;
                // Registers the current observable as local field 0 in place of whatever was
                // registered there before, so its later changes reach onStatus0Changed. With a
                // null view model the observable passed is null.
                updateRegistration(0, viewModelSocialCardBound);
                // A missing view model or observable reads as false, so the row then shows the
                // unbound label, colorTheme and the selected background.
                boolean viewModelSocialCardBoundGet = viewModelSocialCardBound != null ? viewModelSocialCardBound.get() : false;
                // record which branch was taken
                if (viewModelSocialCardBoundGet) {
                    dirtyFlags |= 0x4000L | 0x100000L | 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000L | 0x80000L | 0x2000000L;
                }
                // Example: socialCardBound true gives the first label, colorTextLighterGray and
                // shape_bind_account_normal; false gives the second label, colorTheme and
                // shape_bind_account_selected.
                socialCardText = viewModelSocialCardBoundGet ? "解绑" : "绑定";
                socialCardTextColor = viewModelSocialCardBoundGet ? getColorFromResource(tvStatus3, R.color.colorTextLighterGray) : getColorFromResource(tvStatus3, R.color.colorTheme);
                socialCardBackground = viewModelSocialCardBoundGet ? AppCompatResources.getDrawable(tvStatus3.getContext(), R.drawable.shape_bind_account_normal) : AppCompatResources.getDrawable(tvStatus3.getContext(), R.drawable.shape_bind_account_selected);
            } else {
                socialCardTextColor = 0;
                socialCardText = null;
                socialCardBackground = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableBoolean viewModelWechatEnabled = viewModel != null ? viewModel.wechatEnabled : null;
                updateRegistration(1, viewModelWechatEnabled);
                // As with the bound flags, a missing view model or observable reads as false,
                // which disables the matching row in the writes below.
                viewModelWechatEnabledGet = viewModelWechatEnabled != null ? viewModelWechatEnabled.get() : false;
            } else {
                viewModelWechatEnabledGet = false;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableBoolean viewModelSocialCardEnabled = viewModel != null ? viewModel.socialCardEnabled : null;
                updateRegistration(2, viewModelSocialCardEnabled);
                viewModelSocialCardEnabledGet = viewModelSocialCardEnabled != null ? viewModelSocialCardEnabled.get() : false;
            } else {
                viewModelSocialCardEnabledGet = false;
            }
            // bindCommand is read without a registration. It is picked up only with a new
            // view model or a full invalidate (0x180).
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                viewModelBindClickCommand = viewModel.bindCommand;
                // The title bar receives the whole UnBindAccountViewModel, not a separate title
                // bar model.
                viewModelTitleBar = viewModel;
            } else {
                viewModelBindClickCommand = null;
                viewModelTitleBar = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableBoolean viewModelAliPayBound = viewModel != null ? viewModel.aliPayBound : null;
                updateRegistration(4, viewModelAliPayBound);
                boolean viewModelAliPayBoundGet = viewModelAliPayBound != null ? viewModelAliPayBound.get() : false;
                // record which branch was taken
                if (viewModelAliPayBoundGet) {
                    dirtyFlags |= 0x40000L | 0x400000L | 0x1000000L;
                } else {
                    dirtyFlags |= 0x20000L | 0x200000L | 0x800000L;
                }
                aliPayText = viewModelAliPayBoundGet ? "解绑" : "绑定";
                aliPayBackground = viewModelAliPayBoundGet ? AppCompatResources.getDrawable(tvStatus1.getContext(), R.drawable.shape_bind_account_normal) : AppCompatResources.getDrawable(tvStatus1.getContext(), R.drawable.shape_bind_account_selected);
                aliPayTextColor = viewModelAliPayBoundGet ? getColorFromResource(tvStatus1, R.color.colorTextLighterGray) : getColorFromResource(tvStatus1, R.color.colorTheme);
            } else {
                aliPayTextColor = 0;
                aliPayText = null;
                aliPayBackground = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableBoolean viewModelWechatBound = viewModel != null ? viewModel.wechatBound : null;
                updateRegistration(5, viewModelWechatBound);
                boolean viewModelWechatBoundGet = viewModelWechatBound != null ? viewModelWechatBound.get() : false;
                // record which branch was taken
                if (viewModelWechatBoundGet) {
                    dirtyFlags |= 0x400L | 0x1000L | 0x10000L;
                } else {
                    dirtyFlags |= 0x200L | 0x800L | 0x8000L;
                }
                wechatBackground = AppCompatResources.getDrawable(tvStatus2.getContext(), viewModelWechatBoundGet ? R.drawable.shape_bind_account_normal : R.drawable.shape_bind_account_selected);
                wechatTextColor = viewModelWechatBoundGet ? getColorFromResource(tvStatus2, R.color.colorTextLighterGray) : getColorFromResource(tvStatus2, R.color.colorTheme);
                wechatText = viewModelWechatBoundGet ? "解绑" : "绑定";
            } else {
                wechatTextColor = 0;
                wechatText = null;
                wechatBackground = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableBoolean viewModelAliPayEnabled = viewModel != null ? viewModel.aliPayEnabled : null;
                // Field 6 matches onStatus6Changed and bit 0x40. Id 3 is not registered here
                // because it belongs to the title bar.
                updateRegistration(6, viewModelAliPayEnabled);
                viewModelAliPayEnabledGet = viewModelAliPayEnabled != null ? viewModelAliPayEnabled.get() : false;
            } else {
                viewModelAliPayEnabledGet = false;
            }
        } else {
            viewModelAliPayEnabledGet = false;
            aliPayTextColor = 0;
            aliPayText = null;
            viewModelTitleBar = null;
            wechatTextColor = 0;
            viewModelWechatEnabledGet = false;
            viewModelBindClickCommand = null;
            aliPayBackground = null;
            socialCardBackground = null;
            socialCardText = null;
            wechatText = null;
            wechatBackground = null;
            socialCardTextColor = 0;
            viewModelSocialCardEnabledGet = false;
        }
        // Example: setting aliPayBound to true makes onStatus4Changed add 0x10. On the next pass
        // 0x10 & 0x1f7 and 0x10 & 0x190 are nonzero while every other write mask gives zero, so
        // only tvStatus1's background, text and colour are rewritten.
        if ((dirtyFlags & 0x190L) != 0) {
            ViewBindingAdapter.setBackground(this.tvStatus1, aliPayBackground);
            TextViewBindingAdapter.setText(this.tvStatus1, aliPayText);
            this.tvStatus1.setTextColor(aliPayTextColor);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // tvStatus1's clickable, focusable and enabled states all follow aliPayEnabled;
            // tvStatus2 and tvStatus3 follow their own enabled flags further down.
            this.tvStatus1.setClickable(viewModelAliPayEnabledGet);
            this.tvStatus1.setFocusable(viewModelAliPayEnabledGet);
            this.tvStatus1.setEnabled(viewModelAliPayEnabledGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // The same bindCommand is bound to all three rows, with value 1 for tvStatus1
            // (aliPay), 2 for tvStatus2 (wechat) and 3 for tvStatus3 (social card). It is rebound
            // only on a new view model or a full invalidate.
            ClickBindingAdapter.bindOnClickValue(this.tvStatus1, viewModelBindClickCommand, false, 1);
            ClickBindingAdapter.bindOnClickValue(this.tvStatus2, viewModelBindClickCommand, false, 2);
            ClickBindingAdapter.bindOnClickValue(this.tvStatus3, viewModelBindClickCommand, false, 3);
            // The title bar's view model changes only here, under 0x180; when the view model is
            // null, the title bar gets null.
            this.titleBar.setViewModel(viewModelTitleBar);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            ViewBindingAdapter.setBackground(this.tvStatus2, wechatBackground);
            TextViewBindingAdapter.setText(this.tvStatus2, wechatText);
            this.tvStatus2.setTextColor(wechatTextColor);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.tvStatus2.setClickable(viewModelWechatEnabledGet);
            this.tvStatus2.setFocusable(viewModelWechatEnabledGet);
            this.tvStatus2.setEnabled(viewModelWechatEnabledGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            ViewBindingAdapter.setBackground(this.tvStatus3, socialCardBackground);
            TextViewBindingAdapter.setText(this.tvStatus3, socialCardText);
            this.tvStatus3.setTextColor(socialCardTextColor);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.tvStatus3.setClickable(viewModelSocialCardEnabledGet);
            this.tvStatus3.setFocusable(viewModelSocialCardEnabledGet);
            this.tvStatus3.setEnabled(viewModelSocialCardEnabledGet);
        }
        // Runs on every pass, whatever the flags, so the included title bar also applies its own
        // pending changes.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Abstract binding for the default hint dialog layout. A generated subclass finds the views and
 * hands them to the constructor, which keeps them in final fields for the binding's lifetime.
 */
package cn.melvirio.afui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.viewmodel.DefaultHintViewModel;

/**
 * View fields of dialog_fragment_default_hint (title, content, cancel and confirm texts and the
 * divider lines between them) plus the bindable DefaultHintViewModel.
 */
public abstract class DialogFragmentDefaultHintBinding extends ViewDataBinding {
    @NonNull
    public final View lineHintContent;
    @NonNull
    public final View lineHintButton;
    @NonNull
    public final View lineHintTitle;
    @NonNull
    public final TextView tvHintCancel;
    @NonNull
    public final TextView tvHintConfirm;
    @NonNull
    public final TextView tvHintContent;
    @NonNull
    public final TextView tvHintTitle;

    /**
     * A plain field, so assigning it directly requests no rebind.
     */
    @Bindable
    public DefaultHintViewModel viewModel;

    public DialogFragmentDefaultHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View lineHintContent, View lineHintButton, View lineHintTitle, TextView tvHintCancel,
            TextView tvHintConfirm, TextView tvHintContent, TextView tvHintTitle) {
        // Several parameters share the type View or TextView, so the subclass must pass them in
        // exactly this order. A swap still compiles and wires the wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.lineHintContent = lineHintContent;
        this.lineHintButton = lineHintButton;
        this.lineHintTitle = lineHintTitle;
        this.tvHintCancel = tvHintCancel;
        this.tvHintConfirm = tvHintConfirm;
        this.tvHintContent = tvHintContent;
        this.tvHintTitle = tvHintTitle;
    }
}

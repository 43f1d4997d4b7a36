package cn.melvirio.afui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.titlebar.TitleBarViewModel;

/**
 * Abstract base for title_bar. The subclass supplies the views through the constructor and
 * implements setViewModel.
 */
public abstract class TitleBarBinding extends ViewDataBinding {


    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView centerIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final RelativeLayout titleContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView rightText;
    @Bindable
    public cn.melvirio.afui.titlebar.TitleBarViewModel viewModel;

    /**
     * titleContainer comes before leftText in the parameter list but not in the fields. Callers
     * must follow the parameter order.
     */
    public TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView leftIcon
        , ImageView centerIcon
        , ImageView rightIcon
        , View divider
        , RelativeLayout titleContainer
        , TextView leftText
        , TextView titleText
        , TextView rightText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.divider = divider;
        this.leftText = leftText;
        this.titleContainer = titleContainer;
        this.titleText = titleText;
        this.rightText = rightText;
    }

    public abstract void setViewModel(@Nullable cn.melvirio.afui.titlebar.TitleBarViewModel viewModel);


}

/*
 * Abstract base for the title bar's binding. It holds the bar's eight views as final fields and
 * the current TitleBarViewModel, and leaves setViewModel to a subclass. The constructor passes the
 * component, root and observable-slot count to ViewDataBinding, then stores the views it is given.
 * Every view reference is therefore fixed for the binding's lifetime.
 */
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

public abstract class TitleBarBinding extends ViewDataBinding {


    @NonNull
    public final ImageView LeftIcon;
    @NonNull
    public final ImageView secondRightIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final View lineView;
    @NonNull
    public final TextView leftTv;
    @NonNull
    public final RelativeLayout titleContainer;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView rightTv;
    @Bindable
    public cn.melvirio.afui.titlebar.TitleBarViewModel mViewModel;

    /**
     * titleContainer comes before leftTv in the parameter list but not in the fields. Callers
     * must follow the parameter order.
     */
    public TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView LeftIcon
        , ImageView secondRightIcon
        , ImageView rightIcon
        , View lineView
        , RelativeLayout titleContainer
        , TextView leftTv
        , TextView titleTv
        , TextView rightTv
        ) {
        // _localFieldCount sizes the listener slots that ViewDataBinding allocates for observables
        // registered later.
        super(_bindingComponent, _root, _localFieldCount);
        this.LeftIcon = LeftIcon;
        this.secondRightIcon = secondRightIcon;
        this.rightIcon = rightIcon;
        this.lineView = lineView;
        this.leftTv = leftTv;
        this.titleContainer = titleContainer;
        this.titleTv = titleTv;
        this.rightTv = rightTv;
    }

    public abstract void setViewModel(@Nullable cn.melvirio.afui.titlebar.TitleBarViewModel viewModel);


}

/*
 * Holds the view handles and the bindable view-model slot for a layout with two images, three text
 * views and an included title bar. The implementation fills these final fields from its mapped
 * view array, including the title bar's child binding.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.databinding.TitleBarBinding;

import com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel;

public abstract class ActivityPoiDataInfoBinding extends ViewDataBinding {
    /**
     * The implementation assigns this in setVariable. While it is null, the three text views get
     * null text.
     */
    @Bindable
    public PoiMapViewModel viewModel;

    public ActivityPoiDataInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView coverImage, ImageView photoImage, TitleBarBinding titleBar, TextView nameText, TextView distanceText, TextView addressText) {
        // The count passed here sizes the observer table. The implementation passes 6.
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.photoImage = photoImage;
        this.titleBar = titleBar;
        this.nameText = nameText;
        this.distanceText = distanceText;
        this.addressText = addressText;
    }

    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView photoImage;
    @NonNull
    public final TitleBarBinding titleBar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final TextView addressText;
}

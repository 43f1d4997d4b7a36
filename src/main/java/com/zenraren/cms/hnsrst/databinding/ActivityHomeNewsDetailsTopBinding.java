/*
 * Abstract holder that the constructor fills with the views of one inflated layout. The view
 * fields are final, so each keeps the same view for the binding's whole life. mViewModel is the
 * single @Bindable variable.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.widget.layout.RatioRelativeLayout;
import cn.zjvd.JzvdStd;

import com.zenraren.cms.hnsrst.viewmodel.HomeNewsDetailsViewModel;

/**
 * View fields of the news details top bar (back, share, collect, comment and voice icons) and of
 * its video area, plus the bindable HomeNewsDetailsViewModel.
 */
public abstract class ActivityHomeNewsDetailsTopBinding extends ViewDataBinding {
    @NonNull
    public final ImageView collectIcon;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final ImageView commentIcon;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView voiceIcon;
    @NonNull
    public final RatioRelativeLayout videoContainer;
    @NonNull
    public final JzvdStd videoPlayer;

    /**
     * Null until set; nothing in this class assigns it.
     */
    @Bindable
    public HomeNewsDetailsViewModel mViewModel;

    /**
     * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the views
     * follow in the same order as the field declarations.
     */
    public ActivityHomeNewsDetailsTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView collectIcon, ImageView shareIcon, ImageView commentIcon, ImageView backIcon,
            ImageView voiceIcon, RatioRelativeLayout videoContainer, JzvdStd videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collectIcon = collectIcon;
        this.shareIcon = shareIcon;
        this.commentIcon = commentIcon;
        this.backIcon = backIcon;
        this.voiceIcon = voiceIcon;
        this.videoContainer = videoContainer;
        this.videoPlayer = videoPlayer;
    }
}

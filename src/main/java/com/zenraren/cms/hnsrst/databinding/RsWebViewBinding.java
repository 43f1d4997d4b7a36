/*
 * Declares the abstract view holder for a web view screen. It keeps the content containers, the
 * web view and the title bar's own RsTitleBarBinding as final fields. It also holds the bindable
 * WebViewModel that a concrete subclass applies. The constructor forwards the binding component,
 * root and slot count to ViewDataBinding and stores the view references.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenraren.cms.hnsrst.viewmodel.WebViewModel;
import com.zenraren.cms.hnsrst.widget.MyWebView;

public abstract class RsWebViewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final RelativeLayout rlContent;
    /**
     * The title bar is held as its own binding, so the title bar's view model is set on this
     * object rather than on the outer binding.
     */
    @NonNull
    public final RsTitleBarBinding titleBar;
    @NonNull
    public final MyWebView webView;
    /**
     * mViewModel stays null until a subclass setter stores a model.
     */
    @Bindable
    public WebViewModel mViewModel;

    public RsWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContent,
                                RelativeLayout rlContent, RelativeLayout relativeLayout, RsTitleBarBinding titleBar,
                                MyWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContent = flContent;
        this.rlContent = rlContent;
        this.titleBar = titleBar;
        this.webView = webView;
    }
}

/*
 * Declares the abstract binding for a feedback row, holding the bound FeedBackList; the concrete
 * class finds its TextViews and implements the setter.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenraren.cms.hnsrst.bean.FeedBackList;

public abstract class ItemFeedBackListBinding extends ViewDataBinding {

    @Bindable
    public FeedBackList mFeedBackList;

    public ItemFeedBackListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setFeedBackList(@Nullable FeedBackList feedBackList);
}

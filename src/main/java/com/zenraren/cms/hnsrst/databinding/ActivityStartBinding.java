/*
 * Holds the single splash image handle for the start layout. A subclass supplies the image from
 * its mapped views, and the base constructor records the observer count.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityStartBinding extends ViewDataBinding {

    public ActivityStartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView splashImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splashImage = splashImage;
    }

    @NonNull
    public final ImageView splashImage;
}

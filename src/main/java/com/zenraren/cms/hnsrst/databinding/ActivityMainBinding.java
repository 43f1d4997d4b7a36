/*
 * Abstract data binding for a layout with one IndexView: the constructor passes the component,
 * root view and local field count to ViewDataBinding and keeps the IndexView in a public final
 * field.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.widget.index.IndexView;

public abstract class ActivityMainBinding extends ViewDataBinding {
    
    @NonNull
    public final IndexView indexView;

    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IndexView indexView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indexView = indexView;
    }

}

/*
 * Abstract binding that holds the fragment layout's two views with ids and its view model. The
 * generated subclass finds the views and passes them to the constructor, which keeps them in final
 * fields.
 */
package cn.melvirio.afrefresh.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afrefresh.mvvm.PullToRefreshViewModel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * View fields of fragment_pull_to_refresh_base: the layout above the list that pages add their
 * top bars to, and the refresh layout that holds the content view.
 */
public abstract class FragmentPullToRefreshBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout innerLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * A plain field: writing it directly requests no rebind, unlike setting it through setVariable
     * with id 127.
     */
    @Bindable
    public PullToRefreshViewModel mViewModel;

    public FragmentPullToRefreshBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout innerLayout, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.innerLayout = innerLayout;
        this.refreshLayout = refreshLayout;
    }
}

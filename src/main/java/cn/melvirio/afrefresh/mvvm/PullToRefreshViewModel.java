/*
 * View model for pull-to-refresh pages with a title bar: it forwards load requests to its
 * PullToRefreshModel and exposes each reply on resultData.
 */
package cn.melvirio.afrefresh.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;
import cn.melvirio.afui.titlebar.TitleBarViewModel;

import java.util.Map;

/**
 * View model of a pull-to-refresh list with a title bar: loadData asks the model for a page, whose
 * reply body arrives on resultData.
 */
public class PullToRefreshViewModel<M extends PullToRefreshModel> extends TitleBarViewModel<M> {

    /**
     * One event per view model, passed to every request it makes; success bodies and failure texts
     * both arrive here.
     */
    public SingleLiveEvent<String> resultData = new SingleLiveEvent<>();

    public PullToRefreshViewModel(@NonNull Application application) {
        super(application);
    }

    public PullToRefreshViewModel(@NonNull Application application, M model) {
        super(application, model);
    }

    public void loadData(String url, Map<String, String> params, Map<String, String> headers) {
        // Returns at once. The reply arrives later on resultData, or never if the model has no
        // owning view model.
        getModel().request(url, params, headers, resultData);
    }

    /**
     * Shows or hides the title bar's right icon.
     */
    public void setMenuVisible(int visibility) {
        getTitleBarModel().rightIconVisibility.set(visibility);
    }

    public void refreshData() {
    }

    public void openSearchNews() {
    }
}

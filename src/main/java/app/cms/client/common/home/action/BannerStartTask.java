/*
 * run does nothing before the fragment has a view model or while its loading flag is set.
 * Otherwise it sets loading first, so a repeated post cannot start a second request, and then asks
 * for the fragment's own url and params.
 */
package app.cms.client.common.home.action;

import com.zenraren.cms.hnsrst.homenews.fragment.HomeNewsListFragment;

/**
 * Posted after the banner request of the first channel: loads the channel's first page of news,
 * which the banner branch of HomeNewsListFragment.initData leaves out.
 */
public final class BannerStartTask implements Runnable {

    public final HomeNewsListFragment fragment;

    public BannerStartTask(HomeNewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.viewModel == null || fragment.loading) return;
        fragment.loading = true;
        fragment.viewModel.loadData(fragment.getUrl(), fragment.getRequestParams(), null);
    }
}

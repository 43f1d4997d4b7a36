/*
 * The listener keeps the same list object the banner was given, so it sees later changes to that
 * list. A position outside the list is ignored instead of throwing.
 */
package app.cms.client.common.home.action;

import com.youth.banner.listener.OnBannerListener;
import com.zenraren.cms.hnsrst.homenews.bean.HomeNewsList;
import com.zenraren.cms.hnsrst.homenews.fragment.HomeNewsListFragment;
import com.zenraren.cms.hnsrst.viewmodel.HomeNewsViewModel;

import java.util.List;

/**
 * A tap on a banner slide opens that slide's article.
 */
public final class BannerClickListener implements OnBannerListener {

    public final HomeNewsListFragment fragment;
    public final List<HomeNewsList> items;

    public BannerClickListener(HomeNewsListFragment fragment, List<HomeNewsList> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void OnBannerClick(int position) {
        if (position < 0 || position >= items.size()) return;
        // The fragment's viewModel is then cast to HomeNewsViewModel, which throws
        // ClassCastException for any other type. The article's cimid and link are both passed to
        // it.
        HomeNewsList item = items.get(position);
        ((HomeNewsViewModel) fragment.viewModel).openArticle(item.getCimid(), item.getArticleLink());
    }
}

/*
 * Opens a search result's article on tap, sending its id and article link to the adapter's view
 * model when that model is a HomeNewsViewModel.
 */
package app.adapter.click;

import android.view.View;

import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.zenraren.cms.hnsrst.homenews.adapter.SearchNewsListAdapter;
import com.zenraren.cms.hnsrst.homenews.bean.SearchNewsList;
import com.zenraren.cms.hnsrst.viewmodel.HomeNewsViewModel;

/**
 * 搜索结果列表监听
 */
public final class SearchNewsClickListener implements View.OnClickListener {

    /**
     * 搜索结果列表
     */
    public final SearchNewsListAdapter adapter;

    /**
     * 文章信息
     */
    public final SearchNewsList item;

    public SearchNewsClickListener(SearchNewsListAdapter adapter, SearchNewsList item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        SearchNewsListAdapter target = adapter;
        SearchNewsList item = this.item;
        BaseViewModel vm = target.viewModel;
        // Search results are keyed by getId rather than by a cimid; a missing view model or one of
        // another type ignores the click.
        if (vm != null && vm instanceof HomeNewsViewModel) {
            ((HomeNewsViewModel) vm).openArticle(item.getId(), item.getArticleLink());
        }
    }

}

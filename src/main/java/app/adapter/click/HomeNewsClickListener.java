/*
 * Opens a news article when its row is tapped, passing the row's cimid and article link to the
 * adapter's view model.
 */
package app.adapter.click;

import android.view.View;

import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.zenraren.cms.hnsrst.homenews.adapter.HomeNewsListAdapter;
import com.zenraren.cms.hnsrst.homenews.bean.HomeNewsList;
import com.zenraren.cms.hnsrst.viewmodel.HomeNewsViewModel;

/**
 * 新闻点击
 */
public final class HomeNewsClickListener implements View.OnClickListener {

    /**
     * 新闻列表模块适配器
     */
    public final HomeNewsListAdapter adapter;

    public final HomeNewsList item;

    /**
     * 新闻列表点击监听事件
     * @param adapter 新闻列表模块适配器
     * @param item    实体信息
     */
    public HomeNewsClickListener(HomeNewsListAdapter adapter, HomeNewsList item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        HomeNewsListAdapter target = adapter;
        HomeNewsList item = this.item;
        BaseViewModel vm = target.viewModel;
        // The adapter holds a plain BaseViewModel, and only a HomeNewsViewModel can open articles,
        // so any other model, or none, ignores the click.
        if (vm != null && vm instanceof HomeNewsViewModel) {
            ((HomeNewsViewModel) vm).openArticle(item.getCimid(), item.getArticleLink());
        }
    }

}

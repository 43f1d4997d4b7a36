/*
 * Runs a keyword search over articles and shows paged results under a search bar added above the
 * pull-to-refresh list. onContentReady builds the bar and focuses its input. Tapping the search
 * button, or the keyboard's search action, copies the trimmed text into keyword, passes it to the
 * adapter and starts a reload. getUrl encodes the keyword and paging into the query string, since
 * getRequestParams supplies no parameters. While keyword is empty, initData sends no request.
 */
package com.zenraren.cms.hnsrst.homenews.fragment;

import app.base.BaseApplication;
import app.keyboard.KeyboardUtils;
import app.toast.ToastUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.DoubleClickListener;
import app.util2.AppUtils;

import cn.melvirio.afrefresh.databinding.FragmentPullToRefreshBaseBinding;
import cn.melvirio.afrefresh.mvvm.PullToRefreshViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.base.BaseDataBindingRecyclerFragment;
import com.zenraren.cms.hnsrst.databinding.ItemSearchNewsListBinding;
import com.zenraren.cms.hnsrst.homenews.adapter.SearchNewsListAdapter;
import com.zenraren.cms.hnsrst.homenews.bean.SearchNewsList;
import com.zenraren.cms.hnsrst.model.HomeNewsModel;
import com.zenraren.cms.hnsrst.viewmodel.HomeNewsViewModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * 搜索文章列表片段
 */
public class SearchNewsListFragment extends BaseDataBindingRecyclerFragment<SearchNewsList, ItemSearchNewsListBinding>
        implements View.OnClickListener, TextView.OnEditorActionListener {
    /** 关键字 */
    public String keyword = "";
    /** 每页显示的条数 */
    public int pageSize = 10;

    /**
     * The bar view is kept so that a later onContentReady can remove it from the inner layout
     * before adding a new one.
     */
    public View searchBar;
    public EditText searchInput;
    public TextView searchButton;

    /**
     * 添加顶部搜索栏
     */
    @Override
    public void onContentReady() {
        // If the content is built again, the old bar is removed first, so repeated calls still
        // leave a single bar.
        if (searchBar != null) {
            ((FragmentPullToRefreshBaseBinding) binding).innerLayout.removeView(searchBar);
            searchBar = null;
        }
        searchBar = View.inflate(activity, R.layout.fragment_search_news_list_top, null);
        // A double tap on the bar title scrolls the list back to the top.
        searchBar.findViewById(R.id.iv_bar_title).setOnTouchListener(new DoubleClickListener() {
            @Override
            public boolean onDoubleClick(View view) {
                scrollToTop();
                return true;
            }
        });
        searchInput = searchBar.findViewById(R.id.et_search);
        searchInput.setOnEditorActionListener(this);
        searchButton = searchBar.findViewById(R.id.tv_search);
        searchButton.setOnClickListener(this);
        ((FragmentPullToRefreshBaseBinding) binding).innerLayout.addView(searchBar);
        // Focus and the soft keyboard are requested 300 ms later, after the bar has been added to
        // the layout.
        searchInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.requestFocus(searchInput);
                ((InputMethodManager) searchInput.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(searchInput, 0);
            }
        }, 300L);
    }

    /**
     * 创建数据模型对象
     *
     * @return 数据模型对象
     */
    @Override
    public PullToRefreshViewModel createViewModel() {
        return new HomeNewsViewModel(BaseApplication.application, new HomeNewsModel());
    }

    /**
     * 解析列表数据
     *
     * @param data 列表数据
     * @return 数据模型数组
     */
    @Override
    public List<SearchNewsList> parseItems(String data) {
        return AppUtils.parseRows(data, SearchNewsList.class);
    }

    /**
     * 创建数据适配器
     *
     * @return 数据适配器
     */
    @Override
    public BaseQuickAdapter<SearchNewsList, BaseDataBindingHolder<ItemSearchNewsListBinding>> createAdapter() {
        return new SearchNewsListAdapter(items, variableId, viewModel);
    }

    /**
     * 创建布局管理器
     *
     * @return RecyclerView 布局管理器
     */
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    /**
     * 获取请求参数
     *
     * @return 请求参数对象
     */
    @Override
    public Map<String, String> getRequestParams() {
        // No parameters: the keyword and paging travel in the URL built by getUrl.
        return null;
    }

    /**
     * 获取请求的服务器地址
     *
     * @return 服务器地址
     */
    @Override
    public String getUrl() {
        String query;
        try {
            // Encoding lets spaces and non-ASCII keywords pass in the query string; Java always
            // supports UTF-8, so the raw keyword fallback does not run in practice.
            query = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            query = keyword;
        }
        StringBuilder builder = new StringBuilder();
        // Example: keyword "a b" with pageIndex 2 and pageSize 10 gives
        // ?q=a+b&page=10&rows=10&type=1, so page carries an item offset, not a page number.
        builder.append("?q=").append(query)
                .append("&page=").append(pageIndex == 1 ? 0 : (pageIndex - 1) * pageSize)
                .append("&rows=").append(pageSize).append("&type=").append(1);
        return "https://cms.example/getCmsInfoAPPJSONArray.do" + builder.toString();
    }

    /**
     * 界面第一次可见时加载数据
     */
    @Override
    public void initData() {
        // With no keyword no request is sent; pageIndex decides whether the refresh or the
        // load-more indicator is closed.
        if (TextUtils.isEmpty(keyword)) {
            if (pageIndex == 1) {
                finishRefresh();
            } else {
                finishLoadMore();
            }
        } else {
            super.initData();
        }
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // Trimming makes an input of only spaces count as empty.
                keyword = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    // keyword is now empty, so a later refresh through initData sends nothing
                    // until a new search.
                    ToastUtils.show(activity, "\u8bf7\u8f93\u5165\u5173\u952e\u8bcd", false);
                } else {
                    KeyboardUtils.hideKeyboard(activity);
                    ((SearchNewsListAdapter) adapter).keyword = keyword;
                    // Passes the binding's refresh layout to a after the keyword is stored, so a
                    // URL built from getUrl uses the new keyword.
                    a(((FragmentPullToRefreshBaseBinding) binding).refreshLayout);
                }
                break;
        }
    }

    /**
     * Called when an action is being performed.
     *
     * @param v        The view that was clicked.
     * @param actionId Identifier of the action.  This will be either the
     *                 identifier you supplied, or {@link EditorInfo#IME_NULL
     *                 EditorInfo.IME_NULL} if being called due to the enter key
     *                 being pressed.
     * @param event    If triggered by an enter key, this is the event;
     *                 otherwise, this is null.
     * @return Return true if you have consumed the action, else false.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search input's search action is handled, and it goes through onClick so that
        // both entry points validate the same way. Other actions return false and fall through to
        // the default editor handling.
        switch (v.getId()) {
            case R.id.et_search:
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClick(searchButton);
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * 当前内容是否支持滚动
     *
     * @return 可以滚动返回true 不能滚动返回false
     */
    @Override
    public boolean isScrollableContent() {
        return true;
    }

    /**
     * 界面唯一标记
     *
     * @return 整数值
     */
    @Override
    public int getSceneTag() {
        return 200678;
    }

    /**
     * 是否返回的列表数据可能是非列表格式，默认返回的数据格式为列表格式
     *
     * @return 非列表 返回true 列表 返回false
     */
    @Override
    public boolean isNotFeedBackList() {
        return false;
    }
}

package cn.melvirio.afrefresh.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraren.cms.hnsrst.homenews.bean.HomeNewsList;

import java.util.HashMap;
import java.util.Map;

/**
 * A channel's news list on the framework's pull-to-refresh list (for PullToRefreshListTest): ten
 * news a page, asked by offset and limit.
 */
public class NewsPageFragment extends PullToRefreshRecyclerViewFragment<HomeNewsList, BaseViewHolder> {
    static final String URL = "https://cms.example/getCmsInfoJSONArray.do";

    @Override
    public BaseQuickAdapter<HomeNewsList, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<HomeNewsList, BaseViewHolder>(android.R.layout.simple_list_item_1, items) {
            @Override
            protected void convert(BaseViewHolder holder, HomeNewsList item) {
                ((TextView) holder.getView(android.R.id.text1)).setText(item.getCititle());
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public String getUrl() {
        return URL;
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf((pageIndex - 1) * 10));
        params.put("limit", "10");
        return params;
    }
}

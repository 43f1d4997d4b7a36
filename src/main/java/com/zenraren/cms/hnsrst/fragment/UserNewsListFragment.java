/*
 * Lists the user's messages fetched from a remote endpoint. getUrl and getRequestParams supply the
 * address and an idNumber parameter. parseItems turns the response into UserNewsList items, shown
 * in a linear list with dividers.
 */
package com.zenraren.cms.hnsrst.fragment;

import app.json.JsonUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;

import cn.melvirio.afrefresh.divider.ListItemDecoration;
import cn.melvirio.afrefresh.mvvm.PullToRefreshViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.adapter.UserNewsListAdapter;
import com.zenraren.cms.hnsrst.base.BaseDataBindingRecyclerFragment;
import com.zenraren.cms.hnsrst.bean.UserNewsList;
import com.zenraren.cms.hnsrst.databinding.ItemUserNewsListBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class UserNewsListFragment extends BaseDataBindingRecyclerFragment<UserNewsList, ItemUserNewsListBinding> {


    @Override
    public List<UserNewsList> parseItems(String result) {
        // Returns null when the text is not valid JSON or holds no array. Otherwise the array's
        // text is parsed again with Gson.
        if (JsonUtils.isValidJson(result)) {
            JSONArray array = JsonUtils.getJsonArray(result);
            if (array != null) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the List<UserNewsList> element type, so
                // Gson builds UserNewsList objects rather than maps.
                return gson.fromJson(array.toString(),
                        new TypeToken<List<UserNewsList>>() {
                        }.getType());
            }
        }
        return null;
    }

    @Override
    public BaseQuickAdapter<UserNewsList, BaseDataBindingHolder<ItemUserNewsListBinding>> createAdapter() {
        return new UserNewsListAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {

        return new ListItemDecoration(activity);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> map = new HashMap<>(16);
        // The only parameter, idNumber, comes from AppUtils.getUserId at the time of each request.
        map.put("idNumber", AppUtils.getUserId());
        return map;
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        ((PullToRefreshViewModel) viewModel).initTitleBar(R.drawable.back,"消息列表");
        ((PullToRefreshViewModel) viewModel).setStatusBarHeight(0);
    }

    @Override
    public String getUrl() {
        return "https://service.example:9190/app/data/initNewsData";
    }

    @Override
    public int getSceneTag() {
        // Fixed tag handed to the base class, one above UserCollectListFragment's 198380.
        return 198381;
    }
}

/*
 * Lists the current user's feedback replies in a pull-to-refresh recycler. getUrl builds the
 * request address from the phone number saved under "user_phone". parseItems turns a JSON array
 * response into FeedBackList items, which FeedBackListAdapter shows over the shared items list.
 * The title bar gets a back icon, a title and a right-hand "新增反馈" action, and the view model's
 * refreshEvent is handed to a FeedBackObserver that wraps this fragment. When a screen started
 * with request code 11 returns RESULT_OK, the list is emptied and the refresh layout is passed to
 * a.
 */
package com.zenraren.cms.hnsrst.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.FeedBackObserver;
import app.support.SharedPrefs2;

import cn.melvirio.afrefresh.databinding.FragmentPullToRefreshBaseBinding;
import cn.melvirio.afrefresh.divider.ListItemDecoration;
import cn.melvirio.afrefresh.mvvm.PullToRefreshViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.adapter.FeedBackListAdapter;
import com.zenraren.cms.hnsrst.base.BaseDataBindingRecyclerFragment;
import com.zenraren.cms.hnsrst.bean.FeedBackList;
import com.zenraren.cms.hnsrst.databinding.ItemFeedBackListBinding;
import com.zenraren.cms.hnsrst.viewmodel.MyPullToRefreshViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.json.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class FeedBackListFragment extends BaseDataBindingRecyclerFragment<FeedBackList, ItemFeedBackListBinding> {

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new ListItemDecoration(activity);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    public BaseQuickAdapter<FeedBackList, BaseDataBindingHolder<ItemFeedBackListBinding>> createAdapter() {
        return new FeedBackListAdapter(items);
    }

    @Override
    public List<FeedBackList> parseItems(String response) {
        // Returns null, not an empty list, when the response is not valid JSON or does not parse
        // as an array. An empty array "[]" gives an empty list. Gson maps each array element to a
        // FeedBackList by field name.
        if (JsonUtils.isValid(response)) {
            JSONArray value = JsonUtils.parseArray(response);
            if (value != null) {
                return new Gson().fromJson(value.toString(), new TypeToken<List<FeedBackList>>() {
                }.getType());
            }
        }
        return null;
    }
    @Override
    public String getUrl() {
        return "https://feedback.service.example:9190/mobile/front/getReplyByMobile/"
                + (String) SharedPrefs2.getPreference(activity, "user_phone", "");
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>(16);
        return null;
    }

    @Override
    public void initViewModel() {
        // The calls below cast viewModel to both PullToRefreshViewModel and
        // MyPullToRefreshViewModel, so the base setup must leave an object of both types there, or
        // the casts throw ClassCastException.
        super.initViewModel();
        ((PullToRefreshViewModel) viewModel).initTitleBar(R.drawable.back, "我的反馈");
        ((PullToRefreshViewModel) viewModel).setStatusBarHeight(0);
        ((PullToRefreshViewModel) viewModel).setRightText("新增反馈");
        ((MyPullToRefreshViewModel) viewModel).refreshEvent.observe(this, new FeedBackObserver(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //具有刷新页面需求
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            // Request code 11 with RESULT_OK means the list must be rebuilt. Clearing items and
            // handing the same list back to the adapter empties the screen first, so old replies
            // are not shown next to the reloaded ones. If the adapter is not created yet, only the
            // call to a runs.
            if (adapter != null) {
                items.clear();
                adapter.setNewInstance(items);
                adapter.notifyDataSetChanged();
            }
            a(((FragmentPullToRefreshBaseBinding) binding).refreshLayout);
        }
    }

    @Override
    public int getSceneTag() {
        return 199071;
    }
}

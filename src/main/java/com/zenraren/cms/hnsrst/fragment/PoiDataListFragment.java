/*
 * Abstract vertical list of PoiDataList entries shown by PoiDataListAdapter over the shared items
 * list. parseItems uses Gson to turn a JSON array response into entries. Subclasses supply the
 * remaining members the base requires.
 */
package com.zenraren.cms.hnsrst.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.zenraren.cms.hnsrst.adapter.PoiDataListAdapter;
import com.zenraren.cms.hnsrst.base.BaseDataBindingRecyclerFragment;
import com.zenraren.cms.hnsrst.bean.PoiDataList;
import com.zenraren.cms.hnsrst.databinding.ItemPoiDataListBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.json.JsonUtils;

import java.util.List;

import org.json.JSONArray;

public abstract class PoiDataListFragment extends BaseDataBindingRecyclerFragment<PoiDataList, ItemPoiDataListBinding> {

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    public BaseQuickAdapter<PoiDataList, BaseDataBindingHolder<ItemPoiDataListBinding>> createAdapter() {
        return new PoiDataListAdapter(items);
    }
    @Override
    public List<PoiDataList> parseItems(String response) {
        // Returns null when the response is not valid JSON or not an array. An empty array gives
        // an empty list.
        if (JsonUtils.isValid(response)) {
            JSONArray value = JsonUtils.parseArray(response);
            if (value != null) {
                return new Gson().fromJson(value.toString(), new TypeToken<List<PoiDataList>>() {
                }.getType());
            }
        }
        return null;
    }
}

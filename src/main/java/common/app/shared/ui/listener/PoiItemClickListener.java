/*
 * Opens one service point's details on a tap, sending the whole item as a fastjson string in the
 * json extra.
 */
package common.app.shared.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.activity.PoiDataInfoActivity;
import com.zenraren.cms.hnsrst.adapter.PoiDataListAdapter;
import com.zenraren.cms.hnsrst.bean.PoiDataList;

/**
 * A tap on a service-point row opens its details in PoiDataInfoActivity (extra json: the point as JSON).
 */
public final class PoiItemClickListener implements View.OnClickListener {

    public final PoiDataListAdapter adapter;
    public final PoiDataList item;

    public PoiItemClickListener(PoiDataListAdapter adapter, PoiDataList item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // fastjson serializes the bean through its getters, so the receiving screen must parse
        // json back into a PoiDataList.
        context.startActivity(new Intent(context, PoiDataInfoActivity.class).putExtra("json", JSON.toJSONString(item)));
    }
}

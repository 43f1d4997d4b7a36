/*
 * List adapter for area names that picks each row's trailing icon from the item's level, the
 * adapter's level and the row position.
 */
package com.zenraren.cms.hnsrst.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.bean.AreaList;

import java.util.List;

public class AreaListAdapter extends BaseQuickAdapter<AreaList, BaseViewHolder> {

    public boolean hideArrow = false;
    public int level;

    public AreaListAdapter(int layoutResId, List<AreaList> list, int level) {
        // A layout id of 0 falls back to the default area row layout.
        super(layoutResId == 0 ? R.layout.item_area_list : layoutResId, list);
        this.level = level;
    }

    public AreaListAdapter(int layoutResId, List<AreaList> list, boolean hideArrow, int level) {
        super(layoutResId == 0 ? R.layout.item_area_list : layoutResId, list);
        this.hideArrow = hideArrow;
        this.level = level;
    }

    @Override
    public void convert(BaseViewHolder helper, AreaList item) {
        int pos = helper.getLayoutPosition();
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getAreaName());
        int res = R.drawable.more_right;
        // A drawable id of 0 clears the right-hand icon. Otherwise, level 3 items and the first
        // row whose level equals the adapter's level get the unchecked tick. For example, with
        // level 2, row 0 at level 2 shows the tick and row 1 at level 2 shows the arrow.
        if (hideArrow) {
            res = 0;
        } else if (item.getLevel() == 3) {
            res = R.drawable.gou_uncheck;
        } else if (pos <= 0 && level == item.getLevel()) {// 第一项且为当前选择级别
            res = R.drawable.gou_uncheck;
        }
        tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
    }

}

package app.dialog2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * : 查询历史列的点击监听器
 */
public final class HistoryClickListener implements OnItemClickListener {
    public final AreaChooseDialog dialog;

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes historyAreas directly, so the history adapter must show that same
        // list in the same order.
        this.dialog.selectArea(this.dialog.historyAreas.get(position));
    }

    public HistoryClickListener(AreaChooseDialog areaChooseDialog) {
        this.dialog = areaChooseDialog;
    }
}

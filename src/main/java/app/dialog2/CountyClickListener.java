/*
 * Passes the tapped county in AreaChooseDialog to selectArea, using the position as an index into
 * the dialog's countyAreas list.
 */
package app.dialog2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * : 县级列表的点击监听器
 */
public final class CountyClickListener implements OnItemClickListener {
    public final AreaChooseDialog dialog;

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.dialog.selectArea(this.dialog.countyAreas.get(position));
    }

    public CountyClickListener(AreaChooseDialog areaChooseDialog) {
        this.dialog = areaChooseDialog;
    }
}

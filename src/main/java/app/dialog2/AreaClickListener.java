/*
 * Handles taps in the province list of AreaChooseDialog. A level-1 item is returned at once
 * through selectArea. Any other item puts its city name on the city tab and sends a GET request
 * for the counties of that city. AreaNameListCallback receives the model, the city name and the
 * view model's cityListEvent for that response.
 */
package app.dialog2;

import android.view.View;

import app.callback2.AreaNameListCallback;
import app.text.PathJoiner;

import cn.melvirio.afbase.fragment.AfFragment;
import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenraren.cms.hnsrst.bean.AreaList;
import com.zenraren.cms.hnsrst.fragment.PoiMapFragment2;
import com.zenraren.cms.hnsrst.model.PoiMapModel;
import com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

/**
 * : 省级列表的点击监听器
 */
public final class AreaClickListener implements OnItemClickListener {
    /**
     * The dialog whose provinceAreas list and city tab this listener reads and changes.
     */
    public final AreaChooseDialog dialog;

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is used directly as an index into provinceAreas, so the adapter must show
        // that same list in the same order.
        AreaList areaList = this.dialog.provinceAreas.get(position);
        if (areaList.getLevel() == 1) {
            this.dialog.selectArea(areaList);
            return;
        }
        String cityName = areaList.getCityName();
        this.dialog.cityTab.setText(cityName);
        AreaChooseDialog.AreaChooseListener areaChooseListener = this.dialog.listener;
        if (areaChooseListener != null) {
            // 请求该市下属的县区列表
            AfFragment fragment = ((PoiMapAreaListener) areaChooseListener).this$0;
            int i = PoiMapFragment2.defaultIndex;
            PoiMapViewModel viewModel = (PoiMapViewModel) fragment.viewModel;
            PoiMapModel model = viewModel.getModel();
            SingleLiveEvent event = viewModel.cityListEvent;
            // The request is sent only when the model holds a view model, and it is tagged with
            // that view model's requestTag; the city name is placed after "?type=county&city=" in
            // the query.
            if (model.viewModel != null) {
                ((GetRequest) OkGo.get("https://portal.example:9190/front/amap/poimapinfo/getarealist"
                        + PathJoiner.concat("?type=county&city=", cityName)).tag(((BaseViewModel) model.viewModel).requestTag))
                        .execute(new AreaNameListCallback(model, model.viewModel, "\u533a\u57df\u5217\u88682", String.class, cityName, event));
            }
        }
    }

    public AreaClickListener(AreaChooseDialog areaChooseDialog) {
        this.dialog = areaChooseDialog;
    }
}

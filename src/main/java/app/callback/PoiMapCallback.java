/*
 * Dialog result callback for the map screen. On request code 1 it copies the picked area into the
 * PoiMapViewModel's query fields and reloads the data.
 */
package app.callback;

import com.zenraren.cms.hnsrst.bean.AreaList;
import com.zenraren.cms.hnsrst.fragment.PoiMapFragment2;
import com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel;

import app.listener.DialogResultCallback;

/**
 * 地图界面选择区域回调
 */
public final class PoiMapCallback implements DialogResultCallback {

    /**
     * 地图界面
     */
    public final PoiMapFragment2 fragment;

    public PoiMapCallback(PoiMapFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * 选择区域后更新查询条件并刷新数据
     */
    @Override
    public final void onResult(int requestCode, Object[] data) {
        PoiMapFragment2 target = fragment;
        if (requestCode == 1) {
            // data[0] must be an AreaList. The tab index and empty flag are reset before loadData
            // runs, and other request codes are ignored.
            AreaList entry = (AreaList) data[0];
            PoiMapViewModel viewModel = (PoiMapViewModel) target.viewModel;
            viewModel.keyword.set(entry.getAreaName());
            viewModel.cityName.set(entry.getCityName());
            viewModel.districtName.set(entry.getCountyName());
            viewModel.tabIndex.set(0);
            viewModel.showEmpty.set(true);
            target.loadData();
        }
    }

}

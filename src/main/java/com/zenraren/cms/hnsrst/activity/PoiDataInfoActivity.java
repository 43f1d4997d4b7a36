/*
 * Shows the detail page for one point of interest that arrives as JSON. The parsed PoiDataList
 * fills the PoiMapViewModel fields that the layout binds to, and the first location update after
 * opening adds a distance line. Taps on the view model come back through two observers as events 1
 * and 2. Event 1 starts navigation or offers the place's web map link, and event 2 opens its
 * picture full screen. poiData is shared by every step and may stay null, so the later steps test
 * it before use.
 */
package com.zenraren.cms.hnsrst.activity;

import app.base.BaseApplication;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.dialog2.MapNaviDialog;
import app.dialog2.MaterialHintDialog;

import app.widget.dialog.OnConfirmListener;
import app.util2.AppUtils;

import support.common.app.tools.location.LocationEvent;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.BR;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.app.MyApplication;
import com.zenraren.cms.hnsrst.bean.PoiDataList;
import com.zenraren.cms.hnsrst.location.GMapLocationActivity;
import com.zenraren.cms.hnsrst.model.PoiMapModel;
import com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PoiDataInfoActivity extends GMapLocationActivity {

    /**
     * Start page passed to the full-screen image viewer; it is 0 because only one image is ever
     * sent.
     */
    public static final int firstIndex = 0;

    /**
     * Set once in handleIntent and read by every later step; it is null if the extra was missing
     * or did not parse.
     */
    public PoiDataList poiData;
    /**
     * Built on the first navigation tap and reused after that, so its start point is the position
     * at that first tap.
     */
    public MapNaviDialog navDialog;
    /**
     * Cleared after the first location event, so the distance line is worked out only once per
     * screen.
     */
    public boolean distancePending = true;

    @Override
    public void handleIntent(Intent intent) {
        String json = intent.getStringExtra("json");
        // finish() does not end this method, so execution goes on; an empty extra still reaches
        // parseObject and can leave poiData null, which is why the later steps test poiData before
        // using it.
        if (TextUtils.isEmpty(json)) finish();
        poiData = JSON.parseObject(json, PoiDataList.class);
        if (poiData == null) finish();
    }

    @Override
    public BaseViewModel createViewModel() {
        // Every other method casts viewModel to PoiMapViewModel, so this must stay the concrete
        // type created here.
        return new PoiMapViewModel(BaseApplication.instance, new PoiMapModel());
    }

    @Override
    public void saveLocation(LocationEvent event) {
        // The parent's handling runs first; the distance below reads the app-wide MyApplication
        // coordinates rather than fields of the event.
        super.saveLocation(event);
        if (distancePending) {
            if (poiData != null && !TextUtils.isEmpty(poiData.getLocation())) {
                // Location is stored as "longitude,latitude", so index 1 is latitude and index 0
                // is longitude; for example "113.6,34.7" gives lat2 34.7 and lng2 113.6.
                String[] location = poiData.getLocation().split(",");
                double lat1 = MyApplication.latitude;
                double lng1 = MyApplication.longitude;
                double lat2 = Double.parseDouble(location[1]);
                double lng2 = Double.parseDouble(location[0]);
                // The factor is π/180, which turns degrees into radians.
                double radLat1 = lat1 * 0.01745329251994329;
                double radLng1 = lng1 * 0.01745329251994329;
                double radLat2 = lat2 * 0.01745329251994329;
                double radLng2 = lng2 * 0.01745329251994329;
                float distance;
                // straight-line distance in metres from the chord between the two points on the unit sphere
                try {
                    double sinLat1 = Math.sin(radLat1);
                    double sinLng1 = Math.sin(radLng1);
                    double cosLat1 = Math.cos(radLat1);
                    double cosLng1 = Math.cos(radLng1);
                    double sinLat2 = Math.sin(radLat2);
                    double sinLng2 = Math.sin(radLng2);
                    double cosLat2 = Math.cos(radLat2);
                    double cosLng2 = Math.cos(radLng2);
                    double[] point1 = new double[3];
                    double[] point2 = new double[3];
                    // Each point becomes a unit vector (cos lat·cos lng, cos lat·sin lng, sin
                    // lat), so the difference vector below is the chord between them.
                    point1[0] = cosLat1 * cosLng1;
                    point1[1] = cosLat1 * sinLng1;
                    point1[2] = sinLat1;
                    point2[0] = cosLat2 * cosLng2;
                    point2[1] = cosLat2 * sinLng2;
                    point2[2] = sinLat2;
                    double dx = point1[0] - point2[0];
                    double dy = point1[1] - point2[1];
                    double dz = point1[2] - point2[2];
                    // Half the chord length is the sine of half the central angle, so asin gives
                    // that half-angle and the constant scales it to metres; two identical points
                    // give 0.
                    distance = (float) (Math.asin(Math.sqrt(dz * dz + (dy * dy + dx * dx)) / 2.0) * 1.27420015798544E07);
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Any failure in the maths shows 0 metres instead of ending the screen.
                    distance = 0.0F;
                }
                // At 1000 or less, the raw float is shown in metres; for example 350.5 gives
                // 距您350.5米.
                String distanceText = "距您" + distance + "米";
                // Above 1000 metres the value is shown in kilometres with two decimals: 1534
                // becomes 1.534, which "#.00" formats as 1.53.
                if (distance > 1000) {
                    double kilometres = distance * 1.0d / 1000;
                    String formatted;
                    if (TextUtils.isEmpty("#.00")) {
                        formatted = String.valueOf(kilometres);
                    } else {
                        formatted = new DecimalFormat("#.00").format(kilometres);
                        if (TextUtils.isEmpty(formatted)) {
                            formatted = String.valueOf(kilometres);
                        } else if (formatted.startsWith(".")) {
                            // the pattern drops the leading zero
                            formatted = "0" + formatted;
                        } else if (formatted.startsWith("-.")) {
                            formatted = "-0" + formatted.substring(1);
                        }
                    }
                    distanceText = "距您" + formatted + "公里";
                }
                ((PoiMapViewModel) viewModel).address.set(distanceText);
                ((PoiMapViewModel) viewModel).showList.set(true);
            } else {
                ((PoiMapViewModel) viewModel).address.set("");
                ((PoiMapViewModel) viewModel).showList.set(false);
            }
            // Cleared on both paths, so a place without a location is not retried on later
            // updates.
            distancePending = false;
        }
    }

    @Override
    public void loadContent() {
        // Nothing is filled in when handleIntent left poiData null.
        if (poiData != null) {
            String title = poiData.getQueryId();
            if (!TextUtils.isEmpty(title)) {
            }
            // The image field is a comma-separated list; empty pieces, as in "a.jpg,,b.jpg", are
            // dropped, and only the first remaining entry is kept, in areaName, which event 2
            // reads back.
            List<String> images = new ArrayList<>();
            String image = poiData.getImage();
            if (!TextUtils.isEmpty(image)) {
                String[] ims = image.split(",");
                if (ims != null && ims.length > 0) {
                    for (int i = 0; i < ims.length; i++) {
                        if (!TextUtils.isEmpty(ims[i])) {
                            images.add(ims[i]);
                        }
                    }
                }
            }
            ((PoiMapViewModel) viewModel).areaName.set(images.size() > 0 ? images.get(0) : "");
            ((PoiMapViewModel) viewModel).districtName.set(poiData.getAddressName());
            ((PoiMapViewModel) viewModel).poiName.set(poiData.getProvinceName() + poiData.getCityName() + poiData.getCountyName() + poiData.getAddressInfo());
        }
    }

    @Override
    public void handleEvent(int event, Object data) {
        // Event 1 comes from switchEvent and event 2 from reloadEvent, both registered in
        // initViews.
        if (event == 1) {
            if (TextUtils.isEmpty(poiData.getLocation())) {
                MaterialHintDialog dialog = new MaterialHintDialog(activity);
                dialog.setDialogCancelable(false);
                dialog.showMessage("位置信息不完整，是否用浏览器搜索该地址？", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Activity context = activity;
                        String mapUrl = poiData.getMapUrl();
                        // Confirming opens the link with whatever app handles VIEW, and only when
                        // it starts with "http"; otherwise confirming does nothing.
                        if (context != null && !TextUtils.isEmpty(mapUrl) && mapUrl.startsWith("http")) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(mapUrl));
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                // Only the first tap builds and fills the dialog; later taps show the same
                // instance, so its coordinates are not refreshed.
                if (navDialog == null) {
                    navDialog = new MapNaviDialog(activity);
                    String[] location = poiData.getLocation().split(",");
                    // The start point uses the app-wide position and officeAddress as its name;
                    // the end point uses the place's coordinates and address name.
                    double startLatitude = MyApplication.latitude;
                    double startLongitude = MyApplication.longitude;
                    String startName = MyApplication.officeAddress;
                    double endLatitude = Double.parseDouble(location[1]);
                    double endLongitude = Double.parseDouble(location[0]);
                    String endName = poiData.getAddressName();
                    navDialog.fromLat = startLatitude;
                    navDialog.fromLng = startLongitude;
                    navDialog.fromName = startName;
                    navDialog.toLat = endLatitude;
                    navDialog.toLng = endLongitude;
                    navDialog.toName = endName;
                    // offer only the map apps that are installed
                    navDialog.baiduVisibility = AppUtils.isAppInstalled(navDialog.context, "com.baidu.BaiduMap") ? 0 : 8;
                    navDialog.gaodeVisibility = AppUtils.isAppInstalled(navDialog.context, "com.autonavi.minimap") ? 0 : 8;
                    navDialog.qqVisibility = AppUtils.isAppInstalled(navDialog.context, "com.tencent.map") ? 0 : 8;
                    // 0 and 8 are View.VISIBLE and View.GONE; each option and its matching line
                    // view take the same value, so both show or hide together.
                    navDialog.baiduMapView.setVisibility(navDialog.baiduVisibility);
                    navDialog.baiduLine.setVisibility(navDialog.baiduVisibility);
                    navDialog.gaodeMapView.setVisibility(navDialog.gaodeVisibility);
                    navDialog.gaodeLine.setVisibility(navDialog.gaodeVisibility);
                    navDialog.qqMapView.setVisibility(navDialog.qqVisibility);
                    navDialog.qqLine.setVisibility(navDialog.qqVisibility);
                    navDialog.showDialog();
                } else {
                    navDialog.showDialog();
                }
            }
        } else if (event == 2) {
            // With no image stored in areaName there is nothing to show.
            if (TextUtils.isEmpty(((PoiMapViewModel) viewModel).areaName.get())) return;
            List<String> imageList = new ArrayList<>();
            imageList.add(((PoiMapViewModel) viewModel).areaName.get());
            startActivity(new Intent(activity, ShowBigImageListActivity.class)
                    .putExtra("page", firstIndex).putStringArrayListExtra("images", (ArrayList<String>) imageList));
            // Passing zero for both animations makes the viewer appear without a transition.
            overridePendingTransition(0, 0);
        }
    }

    /**
     * The ids given to AfObserver become the event numbers in handleEvent, so changing one means
     * changing the other.
     */
    @Override
    public void initViews() {
        ((PoiMapViewModel) viewModel).initTitleBar(R.drawable.back, "大厅详情");
        ((PoiMapViewModel) viewModel).setStatusBarHeight(0);
        ((PoiMapViewModel) viewModel).switchEvent.observe(this, new AfObserver(1, this));
        ((PoiMapViewModel) viewModel).reloadEvent.observe(this, new AfObserver(2, this));
    }

    @Override
    public int getContentLayout(Bundle bundle) {
        return R.layout.activity_poi_data_info;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getSceneTag() {
        return 198376;
    }
}

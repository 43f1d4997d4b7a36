/*
 * Offers driving directions in Baidu, Amap or Tencent maps from the from-point to the to-point
 * held in public fields. showDialog refuses to open when all three visibility fields are
 * View.GONE. Each map button builds a native app URI when that package is installed, and a web URL
 * otherwise, then starts an ACTION_VIEW intent. The destination needs a name and non-zero
 * coordinates; the start is added only when it has both too. Only the Baidu branch runs the points
 * through CoordinateConverter. Every click closes the dialog.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.core.AppContext;
import app.dialog.BaseDialog;
import app.location.CoordinateConverter;
import app.text.PathJoiner;
import app.toast.ToastUtils;
import app.util2.AppUtils;

import com.zenraren.cms.hnsrst.R;

/**
 * : 路线规划地图选择列表弹窗
 */
public class MapNaviDialog extends BaseDialog {
    public TextView baiduMapView, gaodeMapView, qqMapView, cancelView;
    public View baiduLine, gaodeLine, qqLine;
    /**
     * A latitude or longitude of exactly 0.0 counts as unset; an unset start is left out, and an
     * unset destination launches nothing.
     */
    public double fromLat;
    public double fromLng;
    public String fromName;
    public double toLat;
    public double toLng;
    public String toName;
    /**
     * Int fields default to 0, which equals View.VISIBLE, so unless all three are set to
     * View.GONE, showDialog opens the dialog.
     */
    public int baiduVisibility, gaodeVisibility, qqVisibility;

    public MapNaviDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog buildDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_map_navi, null);
        baiduMapView = (TextView) view.findViewById(cn.melvirio.afui.R.id.tv_baidu_map);
        gaodeMapView = (TextView) view.findViewById(cn.melvirio.afui.R.id.tv_gaode_map);
        qqMapView = (TextView) view.findViewById(cn.melvirio.afui.R.id.tv_qq_map);
        cancelView = (TextView) view.findViewById(cn.melvirio.afimage.R.id.tv_dialog_cancel);
        baiduLine = view.findViewById(R.id.line_baidu_map);
        gaodeLine = view.findViewById(R.id.line_gaode_map);
        qqLine = view.findViewById(R.id.line_qq_map);
        baiduMapView.setOnClickListener(this);
        gaodeMapView.setOnClickListener(this);
        qqMapView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        return createDefaultDialog(view, context);
    }

    @Override
    public void showDialog() {
        // With all three GONE a toast appears instead and the dialog is never shown.
        if (baiduVisibility == View.GONE && gaodeVisibility == View.GONE && qqVisibility == View.GONE) {
            ToastUtils.show(context, "请先安装地图软件", false);
        } else {
            super.showDialog();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == cn.melvirio.afui.R.id.tv_baidu_map) {
            // 百度地图使用转换后的坐标
            double[] fromLatLng = CoordinateConverter.convert(fromLat, fromLng);
            // Each result is read as [0] latitude and [1] longitude.
            double[] toLatLng = CoordinateConverter.convert(toLat, toLng);
            Context context = this.context;
            double startLat = fromLatLng[0];
            double startLng = fromLatLng[1];
            String startName = fromName;
            double endLat = toLatLng[0];
            double endLng = toLatLng[1];
            String endName = toName;
            // Falls back to the application-wide context from AppContext when this dialog has
            // none.
            if (context == null) {
                context = AppContext.getInstance().context;
            }
            if (context != null && endName != null && endLat != 0.0 && endLng != 0.0) {
                if (AppUtils.isAppInstalled(context, "com.baidu.BaiduMap")) {
                    StringBuilder builder = new StringBuilder("baidumap://map/direction?mode=driving");
                    if (startName != null && startLat != 0.0 && startLng != 0.0) {
                        builder.append("&origin=latlng:");
                        builder.append(startLat);
                        builder.append(",");
                        builder.append(startLng);
                        builder.append("|name:");
                        builder.append(startName);
                    }
                    String uri = builder.append("&destination=latlng:").append(endLat).append(",").append(endLng)
                            .append("|name:").append(endName).toString();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("com.baidu.BaiduMap");
                    intent.setData(Uri.parse(uri));
                    context.startActivity(intent);
                } else {
                    // The web URL has no origin, only the destination, and uses the app's package
                    // name as src.
                    String uri = "http://api.map.baidu.com/direction?mode=driving&output=html&src=" + context.getPackageName()
                            + "&destination=" + endLat + "," + endLng + "|name:" + endName;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(uri));
                    context.startActivity(intent);
                }
            }
        } else if (id == cn.melvirio.afui.R.id.tv_gaode_map) {
            Context context = this.context;
            if (context == null) {
                context = AppContext.getInstance().context;
            }
            if (context != null && toName != null && toLat != 0.0 && toLng != 0.0) {
                if (AppUtils.isAppInstalled(context, "com.autonavi.minimap")) {
                    // Uses the raw fromLat/fromLng and toLat/toLng, not the converted points of
                    // the Baidu branch.
                    StringBuilder builder = new StringBuilder("amapuri://route/plan?sourceApplication=your_app_name");
                    if (fromName != null && fromLat != 0.0 && fromLng != 0.0) {
                        builder.append("&sname=");
                        builder.append(fromName);
                        builder.append("&slat=");
                        builder.append(fromLat);
                        builder.append("&slon=");
                        builder.append(fromLng);
                    }
                    // The builder with the destination and the two trailing parameters "&dev=0"
                    // and "&t=0" goes to PathJoiner.appendAndBuild to form the URI.
                    String uri = PathJoiner.appendAndBuild(builder.append("&dlat=").append(toLat).append("&dlon=").append(toLng)
                            .append("&dname=").append(toName), "&dev=0", "&t=0");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("com.autonavi.minimap");
                    intent.setData(Uri.parse(uri));
                    context.startActivity(intent);
                } else {
                    StringBuilder builder = new StringBuilder("https://uri.amap.com/navigation?mode=car");
                    builder.append("&policy=0");
                    builder.append("&coordinate=gaode");
                    builder.append("&callnative=0");
                    builder.append("&src=");
                    builder.append(context.getPackageName());
                    // The web form takes longitude first, so a start at lat 30.1, lng 120.2 named
                    // A becomes &from=120.2,30.1,A, while the app URI sends slat and slon
                    // separately.
                    if (fromName != null && fromLat != 0.0 && fromLng != 0.0) {
                        builder.append("&from=");
                        builder.append(fromLng);
                        builder.append(",");
                        builder.append(fromLat);
                        builder.append(",");
                        builder.append(fromName);
                    }
                    String uri = builder.append("&to=").append(toLng).append(",").append(toLat).append(",").append(toName).toString();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(uri));
                    context.startActivity(intent);
                }
            }
        } else if (id == cn.melvirio.afui.R.id.tv_qq_map) {
            Context context = this.context;
            if (context == null) {
                context = AppContext.getInstance().context;
            }
            if (context != null && toName != null && toLat != 0.0 && toLng != 0.0) {
                if (AppUtils.isAppInstalled(context, "com.tencent.map")) {
                    // Tencent takes a name and "lat,lng" for each point, e.g.
                    // &to=B&tocoord=31.0,121.0.
                    StringBuilder builder = new StringBuilder("qqmap://map/routeplan?type=drive&policy=0&referer=your_referer");
                    if (fromName != null && fromLat != 0.0 && fromLng != 0.0) {
                        builder.append("&from=");
                        builder.append(fromName);
                        builder.append("&fromcoord=");
                        builder.append(fromLat);
                        builder.append(",");
                        builder.append(fromLng);
                    }
                    String uri = builder.append("&to=").append(toName).append("&tocoord=").append(toLat).append(",").append(toLng)
                            .toString();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("com.tencent.map");
                    intent.setData(Uri.parse(uri));
                    context.startActivity(intent);
                } else {
                    // Unlike the other web fallbacks, this one includes the start point when it is
                    // set.
                    StringBuilder builder = new StringBuilder("https://apis.map.qq.com/uri/v1/routeplan?type=drive");
                    builder.append("&policy=0");
                    builder.append("&coord_type=2");
                    builder.append("&referer=");
                    builder.append(context.getPackageName());
                    if (fromName != null && fromLat != 0.0 && fromLng != 0.0) {
                        builder.append("&from=");
                        builder.append(fromName);
                        builder.append("&fromcoord=");
                        builder.append(fromLat);
                        builder.append(",");
                        builder.append(fromLng);
                    }
                    String uri = builder.append("&to=").append(toName).append("&tocoord=").append(toLat).append(",").append(toLng)
                            .toString();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(uri));
                    context.startActivity(intent);
                }
            }
        }
        // Runs for every click, including cancel and taps where nothing could be launched.
        dismissDialog();
    }

}

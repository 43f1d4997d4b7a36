/*
 * AreaChooseListener that holds the AfFragment which opened the area-choice dialog, set once and
 * never changed.
 */
package app.dialog2;

import cn.melvirio.afbase.fragment.AfFragment;

/**
 * : 服务网点地图的地区选择监听，持有打开弹窗的页面
 */
public final class PoiMapAreaListener implements AreaChooseDialog.AreaChooseListener {
    public final AfFragment this$0;

    public PoiMapAreaListener(AfFragment fragment) {
        this.this$0 = fragment;
    }
}

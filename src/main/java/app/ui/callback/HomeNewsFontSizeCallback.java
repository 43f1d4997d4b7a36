/*
 * Dialog callback that takes the chosen font size from result[0] and saves it under the key
 * font_size in both SharedPrefs2 and ACache. It then applies the size to the activity's
 * WebSettings.
 */
package app.ui.callback;

import app.cache.ACache;
import app.listener.DialogResultCallback;
import app.support.SharedPrefs2;

import com.zenraren.cms.hnsrst.activity.HomeNewsDetailsActivity;

public final class HomeNewsFontSizeCallback implements DialogResultCallback {
    public final HomeNewsDetailsActivity activity;

    public HomeNewsFontSizeCallback(HomeNewsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int requestCode, Object[] result) {
        int size = (int) result[0];
        // 保存字体大小设置
        SharedPrefs2.putPreference(activity.activity, "font_size", size);
        ACache.getInstance(activity.activity).put("font_size", String.valueOf(size));
        // 应用字体大小设置
        if (activity.webSettings != null) {
            // setTextZoom takes a percentage, so 120 shows text at 120% of normal. Without
            // webSettings the size is only saved.
            activity.webSettings.setTextZoom(size);
        }
    }
}

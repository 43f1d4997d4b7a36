/*
 * Abstract base screen. During onCreate it first sizes the window and inflates the subclass
 * layout, then reads the title, text and back-icon colors and the status-bar lightness from the
 * SDK singleton, and only then calls the subclass's baseInit. The cached color strings feed the
 * helper methods subclasses use to tint toolbars, texts and back icons. It also pins font scale to
 * 1, narrows the window to a 9:16 width when ScreenUtil.isDeviceFolded reports true, and makes the
 * first back press finish the screen.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.support.annotation.Keep;

import essclib.pingan.ai.request.biap.net.LogUtils;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.utils.ScreenUtil;
import hc.mhis.paic.com.essclibrary.utils.StateViewUtil;

@Keep
public abstract class ESSCBaseActivity extends AppCompatActivity {
    /**
     * 标题栏颜色
     */
    @Keep
    public String mTitleColor;
    /**
     * 文字颜色
     */
    @Keep
    public String mTextColor;
    /**
     * back按钮颜色
     */
    @Keep
    public String mBackIconColor;

    @Keep
    public ESSCBaseActivity() {
    }

    @Keep
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters for subclasses: the layout is set before baseInit, so findViewById works
        // there, and the color fields are filled before baseInit, so subclass styling can read
        // them.
        setRootView();
        initESSCTitle();
        baseInit(savedInstanceState);
    }

    /**
     * 标题栏颜色更换
     */
    @Keep
    private void initESSCTitle() {
        try {
            // getInstance builds the singleton when it is absent, so this check passes whenever
            // getInstance returns. Exceptions from the native getters, or from Color.parseColor on
            // a malformed string, are caught and logged so onCreate carries on.
            if (EsscSDK.getInstance() != null) {
                LogUtils.e("正常----");
                mTitleColor = EsscSDK.getInstance().getTitleColor();
                mTextColor = EsscSDK.getInstance().getTextColor();
                mBackIconColor = EsscSDK.getInstance().getBackIconColor();
                setStateLight();
            }
            /**
             * 设置标题栏
             * mTitleColor 当前颜色是字符串格式 ，需要先转成int类型
             * setSVColor 设置颜色
             */
            if (null != mTitleColor) {
                LogUtils.e("titleColor不空----");
                StateViewUtil.setSVColor(this, Color.parseColor(mTitleColor));
            }
        } catch (Exception e) {
            LogUtils.e("titleError",e.toString());
        }
    }

    /**
     * 设置状态栏深浅色
     */
    @Keep
    private void setStateLight() {
        // A light flag clears all system UI flags, which keeps the default status-bar icons.
        // Otherwise SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark icons suited to a light bar.
        if (EsscSDK.getInstance().getStateLight()) {
            getWindow().getDecorView().setSystemUiVisibility(0);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Keep
    private void setContent() {
    }

    /**
     * 设置全面屏 屏幕适配
     */
    @Keep
    private void setRootView() {
        int layoutId = getLayoutId();
        // Both branches skip setContentView when getLayoutId is zero or negative. A subclass
        // returning 0 therefore gets no content view, and the window attributes are left
        // untouched.
        if (ScreenUtil.isDeviceFolded(this)) {
            if (layoutId <= 0) {
                return;
            }
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
            int screenHeight = mDisplayMetrics.heightPixels;
            // Width is height × 9/16. For example, a 2000-pixel-high display gives (int)(2000 /
            // 16f * 9) = 1125 pixels.
            attributes.width = (int) (screenHeight / 16f * 9);
            this.getWindow().setAttributes(attributes);
        } else {
            if (layoutId <= 0) {
                return;
            }
        }
        setContentView(layoutId);
    }

    @Keep
    @Override
    public Resources getResources() { // 禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        try {
            Configuration configuration = resources.getConfiguration();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            // Forcing fontScale to 1 keeps the system font size from enlarging text. scaledDensity
            // is reset to density so sp matches dp; for example, density 3.0 gives scaledDensity
            // 3.0 instead of 3.9 at a scale of 1.3.
            if (configuration.fontScale != 1) {
                configuration.fontScale = 1;
                resources = createConfigurationContext(configuration).getResources();
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            }
        } catch (Exception e) {
            LogUtils.e("fontsize", "" + e.toString());
        }
        return resources;
    }

    @Keep
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        int screenWidth = mDisplayMetrics.widthPixels;
        int screenHeight = mDisplayMetrics.heightPixels;
        // This runs on every configuration change. Unfolding gives back the full screen width, and
        // folding reapplies the 9:16 width taken from the height.
        if (ScreenUtil.isDeviceFolded(this)) {
            attributes.width = (int) (screenHeight / 16f * 9);
        } else {
            attributes.width = screenWidth;
        }
        this.getWindow().setAttributes(attributes);
    }

    /**
     * 子类需要初始化的地方
     */
    @Keep
    public abstract void baseInit(Bundle savedInstanceState);

    /**
     * 子类需要填充的ui
     */
    @Keep
    public abstract int getLayoutId();


    /**
     * 修改返回按钮颜色
     */
    @Keep
    public void setBackIconColor(ImageView imageView, int image_back) {
        Drawable drawable = getResources().getDrawable(image_back);
        drawable = DrawableCompat.wrap(drawable);
        // Color.parseColor needs a valid, non-null color string, so callers check mBackIconColor
        // first, as ESSCScanCodeActivity does. DrawableCompat.wrap lets the tint apply on older
        // platforms.
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(Color.parseColor(mBackIconColor)));
        imageView.setImageDrawable(drawable);
    }

    /**
     * 修改文字颜色
     */
    @Keep
    public void setTextsColor(TextView... views) {
        for (TextView view : views) {
            view.setTextColor(Color.parseColor(mTextColor));
        }
    }

    /**
     * 设置标题栏背景色
     */
    @Keep
    public void setTitleandStateColor(View view) {
        view.setBackgroundColor(Color.parseColor(mTitleColor));
    }

    /**
     * 长toast
     */
    @Keep
    public void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 短toast
     */
    @Keep
    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Keep
    public void openActivity(Class<? extends ESSCBaseActivity> clazz) {
        this.openActivity(clazz, null);
    }

    @Keep
    public void openActivity(Class<? extends ESSCBaseActivity> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle starts the activity with no extras, which the one-argument overload relies
        // on.
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Keep
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first KEYCODE_BACK event of a press (repeat count 0) finishes the screen and
        // consumes the key. Repeats from a held key, and all other keys, go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

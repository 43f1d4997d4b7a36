/*
 * Static helpers that change the status bar icon mode on a Window. One works through the MIUI
 * extra-flags API found by reflection, the other through the standard system UI visibility flag.
 */
package app.statusbar.util;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 功能：window flag 相关工具类
 */
public class WindowFlagUtils {

    /**
     * 设置小米状态栏亮色模式
     *
     * @param window Window
     * @param dark   true-亮色模式， false-暗色模式
     * @return boolean 是否修改成功
     */
    public static boolean setMiuiStatusBarDark(Window window, boolean dark) {
        if (window != null) {
            Class clazz = window.getClass();
            try {
                @SuppressLint("PrivateApi") Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                // setExtraFlags takes a value and a mask, so only the bit in darkModeFlag changes:
                // passing it as the value sets it, and passing 0 clears it.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                return true;
            } catch (Exception ignored) {
            }
        }
        // Reached for a null window or any reflection failure, leaving the window unchanged.
        return false;
    }

    /**
     * 设置状态栏亮色模式
     *
     * @param window Window
     * @param light  true-亮色模式， false-暗色模式
     */
    public static void setLightStatusBarFlag(Window window, boolean light) {
        // The read-modify-write keeps every other visibility bit. The window must not be null.
        int vis = window.getDecorView().getSystemUiVisibility();
        vis = light ? (vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.getDecorView().setSystemUiVisibility(vis);
    }
}

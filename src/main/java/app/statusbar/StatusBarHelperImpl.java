/*
 * Switches the status bar of the Activity behind a Context between light and dark icon modes,
 * picking the mechanism by ROM. It unwraps the Context to its Activity and reads
 * ro.build.display.id through the hidden SystemProperties class. Any id containing "flyme" is
 * treated as Meizu; otherwise it looks for MIUI keys in build.prop through BuildProp. Each branch
 * ends in a WindowFlagUtils call, except Meizu below API 24, which edits private LayoutParams
 * fields directly. The nested Holder creates the single instance when Holder is first used.
 */
package app.statusbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import app.statusbar.api.StatusBarHelper;
import app.statusbar.api.StatusBarImpl;
import app.statusbar.impl.DefaultStatusBarImpl;
import app.statusbar.util.BuildProp;
import app.statusbar.util.WindowFlagUtils;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * <p/>
 * 实现类
 */
public class StatusBarHelperImpl implements StatusBarHelper {

    private StatusBarHelperImpl() {
        impl = new DefaultStatusBarImpl();
    }

    public final StatusBarImpl impl;

    public static class Holder {
        public static StatusBarHelper instance = new StatusBarHelperImpl();
    }

    @Override
    public final void setLightStatusBar(Context context, boolean light) {
        // 从Context中找到所属的Activity
        Activity activity = null;
        // Walks the getBaseContext chain until an Activity turns up. A Context with no Activity in
        // its chain, such as the application context, leaves activity null, and the call then does
        // nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Window window = activity.getWindow();
        String displayId;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            // get is static, so the receiver passed to invoke is ignored. Any reflection failure
            // gives null and routes the call to the non-Flyme branch.
            displayId = (String) systemProperties.getMethod("get", String.class, String.class)
                    .invoke(systemProperties, "ro.build.display.id", "");
        } catch (Exception e) {
            e.printStackTrace();
            displayId = null;
        }
        if (!TextUtils.isEmpty(displayId) && displayId.toLowerCase().contains("flyme")) {
            // 魅族Flyme系统
            if (Build.VERSION.SDK_INT >= 24) {
                WindowFlagUtils.setLightStatusBarFlag(window, light);
            } else if (window != null) {
                try {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    Field darkFlagField = WindowManager.LayoutParams.class
                            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    darkFlagField.setAccessible(true);
                    meizuFlagsField.setAccessible(true);
                    int darkFlag = darkFlagField.getInt(null);
                    int meizuFlags = meizuFlagsField.getInt(attributes);
                    // When light is true, the dark-icon bit is set and the other bits are kept;
                    // otherwise only that bit is cleared. For example, flags 0b0110 with bit
                    // 0b0100 become 0b0010.
                    meizuFlagsField.setInt(attributes, light ? meizuFlags | darkFlag : ~darkFlag & meizuFlags);
                    // Writing the attributes back is what applies the changed flags to the window.
                    window.setAttributes(attributes);
                } catch (Exception ignored) {
                }
            }
        } else {
            // 通过build.prop中的MIUI属性判断是否为小米系统
            boolean miui = false;
            String[] keys = {"ro.miui.ui.version.code", "ro.miui.ui.version.name", "ro.miui.internal.storage"};
            try {
                // A read failure leaves miui false, so the standard View flag is used.
                BuildProp buildProp = BuildProp.load();
                for (int i = 0; i < keys.length; i++) {
                    // Any single key being present is enough.
                    if (buildProp.props.getProperty(keys[i]) != null) {
                        miui = true;
                        break;
                    }
                }
            } catch (IOException ignored) {
            }
            if (miui) {
                if (Build.VERSION.SDK_INT >= 25) {
                    WindowFlagUtils.setMiuiStatusBarDark(window, light);
                } else {
                    WindowFlagUtils.setLightStatusBarFlag(window, light);
                }
            } else {
                WindowFlagUtils.setLightStatusBarFlag(window, light);
            }
        }
    }
}

/*
 * One call per change; implementations alone decide how the status bar for the context is styled.
 */
package app.statusbar.api;

import android.content.Context;

/**
 * 功能：设置状态栏为亮色（深色文字）或暗色
 */
public interface StatusBarHelper {

    void setLightStatusBar(Context context, boolean light);
}

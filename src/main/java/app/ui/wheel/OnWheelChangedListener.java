/*
 * Callback for a wheel whose selected item moved from oldValue to newValue.
 */
package app.ui.wheel;

import cn.melvirio.afui.widget.wheel.WheelView;

/**
 * 滚轮选中项变化回调
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}

/*
 * Runnable run after the keyboard appears. It clears isAnimating and reposts the show task if the
 * current field lost focus. If the field's bottom lies below the area left above keyboardView, it
 * animates contentView upward so the field ends 10 px above the keyboard.
 */
package app.keyboard;

import android.widget.EditText;

public final class ScrollIntoViewTask implements Runnable {
    public final KeyboardHelper host;
    public ScrollIntoViewTask(KeyboardHelper host) { this.host = host; }
    @Override public final void run(){
        KeyboardHelper h = host;
        h.isAnimating = false;
        // 输入框未获得焦点时重新安排显示键盘
        if(!h.currentEditText.isFocused()){
            h.handler.removeCallbacks(h.showKeyboardTask);
            h.handler.removeCallbacks(h.hideKeyboardTask);
            h.handler.postDelayed(h.showKeyboardTask, 50L);
        }
        EditText edit = h.currentEditText;
        int actualKbHeight = h.keyboardView.getHeight();
        // 可见高度 = 屏幕高度 - 键盘高度
        int visibleHeight = h.screenHeight - actualKbHeight;
        int[] loc = new int[2];
        edit.getLocationOnScreen(loc);
        int etTop = loc[1];
        int etBottom = etTop + edit.getHeight();
        // Example: with screenHeight 1920 and a 600 px keyboard, visibleHeight is 1320. A field
        // spanning 1300 to 1400 gives an overlap of 80 and safeOffset 1320 - 1400 - 10 = -90, a 90
        // px upward shift.
        int overlap = etBottom - visibleHeight;
        if(overlap > 0){
            float safeOffset = visibleHeight - etBottom - 10;
            // Gives up when the field's shifted top would rise above rootLocation[1], leaving
            // scrollOffset unchanged.
            if(loc[1] + safeOffset < h.rootLocation[1]){
                return; // 超出原始位置，放弃上移
            }
            h.scrollOffset = safeOffset;
            h.contentView.animate().translationYBy(h.scrollOffset).setDuration(300).start();
        }
    }
}

/*
 * Detects a double tap from raw touch events by counting ACTION_DOWN events. Two downs less than
 * 500 ms apart call onDoubleClick and return its result.
 */
package app.support;

import android.view.MotionEvent;
import android.view.View;

public abstract class DoubleClickListener implements View.OnTouchListener {
    public long firstClickTime = 0;
    public long secondClickTime = 0;
    public int clickCount = 0;

    public abstract boolean onDoubleClick(View v);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickCount++;
            if (1 == clickCount) {
                firstClickTime = System.currentTimeMillis();
            } else if (2 == clickCount) {
                secondClickTime = System.currentTimeMillis();
                // For example, downs at 1000 and 1300 ms differ by 300, a double tap. Downs at
                // 1000 and 1700 ms are too far apart, so the second down becomes the new first
                // tap.
                if (secondClickTime - firstClickTime < 500) {
                    clickCount = 0;
                    firstClickTime = 0;
                    return onDoubleClick(v);
                } else {
                    clickCount = 1;
                    firstClickTime = secondClickTime;
                    secondClickTime = 0;
                }
            }
        }
        // Every other event returns false, so the view's other touch handling still runs.
        return false;
    }
}

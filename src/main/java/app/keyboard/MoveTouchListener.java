/*
 * Shared stateless touch listener that consumes ACTION_MOVE, returning true for moves and false
 * otherwise, so moves never reach the view's own touch handling.
 */
package app.keyboard;

import android.view.MotionEvent;
import android.view.View;

public final class MoveTouchListener implements View.OnTouchListener {
    public static final MoveTouchListener instance = new MoveTouchListener();
    @Override public final boolean onTouch(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }
}

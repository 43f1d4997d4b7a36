/*
 * Listener for the keyboard's hide animation. At start it sets hidePending and schedules
 * hideDelayTask 300 ms ahead. At end it cancels that task and calls hideKeyboard if hidePending is
 * still set.
 */
package app.keyboard;

import android.view.animation.Animation;

public class HideAnimationListener implements Animation.AnimationListener {
    public final KeyboardHelper host;
    public HideAnimationListener(KeyboardHelper host) { this.host = host; }
    @Override
    public void onAnimationStart(Animation animation) {
        host.hidePending = true;
        // Removing before posting keeps at most one hideDelayTask pending from this listener.
        host.handler.removeCallbacks(host.hideDelayTask);
        host.handler.postDelayed(host.hideDelayTask, 300);
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        host.handler.removeCallbacks(host.hideDelayTask);
        if(host.hidePending) {
            host.hideKeyboard();
        }
    }
    @Override public void onAnimationRepeat(Animation animation) {}
}

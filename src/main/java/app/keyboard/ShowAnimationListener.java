/*
 * Listener for the keyboard's show animation. isAnimating is true from start to end. At start,
 * showDelayTask is removed and reposted 300 ms ahead, so a restarted animation resets the timer
 * instead of stacking tasks.
 */
package app.keyboard;

import android.view.animation.Animation;

public class ShowAnimationListener implements Animation.AnimationListener {
    public final KeyboardHelper host;
    public ShowAnimationListener(KeyboardHelper host) { this.host = host; }
    @Override
    public void onAnimationStart(Animation animation) {
        host.isAnimating = true;
        host.handler.removeCallbacks(host.showDelayTask);
        host.handler.postDelayed(host.showDelayTask, 300);
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        host.isAnimating = false;
        host.keyboardView.clearAnimation();
    }
    @Override public void onAnimationRepeat(Animation animation) {}
}

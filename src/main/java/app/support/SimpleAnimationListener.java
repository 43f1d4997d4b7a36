/*
 * Supplies empty start and repeat callbacks, so subclasses need only implement onAnimationEnd.
 */
package app.support;

import android.view.animation.Animation;

public abstract class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

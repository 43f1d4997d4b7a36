/*
 * Runnable that shows the custom keyboard. It applies getKeyboard(), or getDefaultKeyboard() when
 * that returns null, makes keyboardView visible and plays showAnimation.
 */
package app.keyboard;

import android.inputmethodservice.Keyboard;
import android.view.View;

public final class KeyboardShowTask implements Runnable {
    public final KeyboardHelper host;
    public KeyboardShowTask(KeyboardHelper host) { this.host = host; }
    @Override public final void run(){
        KeyboardHelper h = host;
        Keyboard keyboard = h.getKeyboard();
        keyboard = keyboard == null ? h.getDefaultKeyboard() : keyboard;
        h.setKeyboard(keyboard);
        h.keyboardView.setVisibility(View.VISIBLE);
        // Clears any animation still attached to the view so the show animation starts cleanly.
        h.keyboardView.clearAnimation();
        h.keyboardView.startAnimation(h.showAnimation);
    }
}

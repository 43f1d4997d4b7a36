/*
 * Click handler for the custom keyboard. While the keyboard is showing, it cancels any queued show
 * or hide task and reposts the show task 50 ms later, so the keyboard is refreshed rather than
 * toggled.
 */
package app.keyboard;

import android.view.View;

public final class ClickDelayListener implements View.OnClickListener {
    public final KeyboardHelper host;
    public ClickDelayListener(KeyboardHelper host) { this.host = host; }
    @Override public final void onClick(View v){
        KeyboardHelper h = host;
        if(h.isKeyboardShowing()){
            h.handler.removeCallbacks(h.showKeyboardTask);
            h.handler.removeCallbacks(h.hideKeyboardTask);
            h.handler.postDelayed(h.showKeyboardTask, 50L);
        }
    }
}

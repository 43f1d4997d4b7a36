/*
 * Runnable that makes the given EditText current on the helper and caches its input type. It then
 * re-applies whatever getKeyboard() returns, which happens after inputType is updated.
 */
package app.keyboard;

import android.widget.EditText;

public final class FocusEditTextTask implements Runnable {
    public final KeyboardHelper host;
    public final EditText editText;
    public FocusEditTextTask(KeyboardHelper host, EditText editText) { this.host = host; this.editText = editText; }
    @Override public final void run(){
        KeyboardHelper h = host;
        h.currentEditText = editText;
        h.inputType = h.currentEditText.getInputType();
        h.setKeyboard(h.getKeyboard());
    }
}

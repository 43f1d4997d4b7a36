/*
 * Static wrappers over InputMethodManager for the system soft keyboard. Showing makes the field
 * focusable, requests focus and then asks for the keyboard. Hiding uses the window token of the
 * given view or of the activity's focused view.
 */
package app.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the system soft keyboard.
 */
public class KeyboardUtils {

    /**
     * Focuses the field and opens the keyboard for it.
     */
    public static void showKeyboard(EditText editText) {
        // requestFocus fails on a view that can't take focus, so focusability is switched on
        // first.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // SHOW_IMPLICIT is only a request, which the system may decline; with no input method
            // service, nothing happens.
            manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void requestFocus(EditText editText) {
        // Alias that only forwards to showKeyboard.
        showKeyboard(editText);
    }

    /**
     * Focuses the field with the cursor after its text; the caller opens the keyboard.
     */
    public static void prepareInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Puts the cursor after the last character, e.g. at 3 for "abc".
        editText.setSelection(editText.getText().length());
    }

    public static void hideSoftInput(EditText editText) {
        hide(editText.getContext(), editText);
    }

    /**
     * Hides the keyboard of the activity's focused view, if any.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to hide against, so nothing happens.
        if (view != null) {
            hide(activity, view);
        }
    }

    private static void hide(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Flags of 0 hide the keyboard however it was opened.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

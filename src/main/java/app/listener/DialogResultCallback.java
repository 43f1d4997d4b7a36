/*
 * Carries a dialog's outcome back to the code that opened it, in one call.
 */
package app.listener;

/**
 * Result of a dialog: which tells what was chosen (for the hint dialogs 0 is cancel, 1 is
 * confirm), args carry the chosen values.
 */
public interface DialogResultCallback {

    void onResult(int which, Object... args);
}

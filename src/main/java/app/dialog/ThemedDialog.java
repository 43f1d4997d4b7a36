/*
 * Dialog subclass that only forwards a theme resource to the platform constructor.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A Dialog built with the given theme (the app's SimpleDialog style).
 */
public class ThemedDialog extends Dialog {

    public ThemedDialog(Context context, int themeResId) {
        // The theme is fixed at construction; a themeResId of 0 falls back to the context's
        // default dialog theme.
        super(context, themeResId);
    }
}

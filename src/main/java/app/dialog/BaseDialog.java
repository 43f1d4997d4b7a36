/*
 * Abstract base for popup dialogs that handle their own view clicks. A subclass builds its Dialog
 * in buildDialog, usually through createCustomDialog or one of its two presets. The base
 * constructors store that Dialog so showDialog and dismissDialog can toggle it. The context and
 * the optional result callback are assigned before buildDialog runs, so a subclass can use both
 * there.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.StyleRes;

import app.listener.DialogResultCallback;
import lib.app.util.view.GrayStyle;
import cn.melvirio.afbase.R;

public abstract class BaseDialog
        implements View.OnClickListener {

    public Dialog dialog;
    //显示数据的上下文
    public Context context;

    public DialogResultCallback presenter;

    /**
     * Gray styling is applied to the view when the global flag is on, before the view becomes the
     * content. The style argument only sets the window animation; the dialog theme stays fixed.
     * dimAmount runs from 0 (no dimming) to 1 (fully dark).
     */
    public Dialog createCustomDialog(View view, Context context, int align, @StyleRes int style, int width, int height, float wha) {
        Dialog d = new ThemedDialog(context, R.style.SimpleDialog);
        if (GrayStyle.visible) {
            GrayStyle.apply(view);
        }
        d.setContentView(view);
        Window window = d.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = align;
        params.width = width;    //宽高可设置具体大小
        params.height = height;
        params.dimAmount = wha;
        window.setAttributes(params);
        window.setWindowAnimations(style);
        return d;
    }

    public Dialog createDefaultDialog(View view, Context context) {
        // Bottom-sheet preset: full width, height fitted to the content, the input-method slide
        // animation and 0.6 dimming.
        return createCustomDialog(view, context,
                Gravity.BOTTOM,
                android.R.style.Animation_InputMethod,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, 0.6f);
    }

    public Dialog createAnimatedDialog(View view, Context context, int align, @StyleRes int style) {
        return createCustomDialog(view, context, align, style,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, 0.6f);
    }

    public abstract Dialog buildDialog(Context context);

    public BaseDialog(Context context) {
        this.context = context;
        presenter = null;
        // buildDialog is called from inside the constructor, so the subclass's own field
        // initializers have not run yet when it executes.
        this.dialog = buildDialog(context);
    }

    public BaseDialog(Context context, DialogResultCallback presenter) {
        this.context = context;
        this.presenter = presenter;
        this.dialog = buildDialog(context);
    }

    public void showDialog() {
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    public void dismissDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}

/*
 * Shows a centred hint dialog with an optional title, a message, and cancel and confirm buttons.
 * Each show goes through bindContent: it fills the views, falls back to the default button texts,
 * stores the callback as presenter and shows the dialog. A click reports 0 for cancel or 1 for
 * confirm, then closes the dialog. The views come from buildDialog, so they must exist before
 * bindContent runs.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.listener.DialogResultCallback;
import app.ui.dialog.SimpleDialog;
import app.util.FastClickUtil;

import cn.melvirio.afui.R;

/**
 * : 带标题、提示信息、取消or确定按钮的弹窗
 */
public class MaterialHintDialog extends SimpleDialog {
    public TextView titleView, messageView, cancelButton, confirmButton;

    public MaterialHintDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog buildDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_material_hint, null);
        titleView = (TextView) view.findViewById(R.id.tv_hint_title);
        messageView = (TextView) view.findViewById(R.id.tv_hint_message);
        cancelButton = (TextView) view.findViewById(R.id.tv_hint_cancel);
        confirmButton = (TextView) view.findViewById(R.id.tv_hint_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        return createCustomDialog(view, context, Gravity.CENTER, android.R.style.Animation_Toast, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.6f);
    }

    /**
     * Does nothing while the dialog is still null, so it only takes effect once the dialog has
     * been built.
     */
    public MaterialHintDialog setDialogCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
        return this;
    }

    /**
     * An empty or null message returns at once: no view changes, the callback is not stored and
     * nothing is shown.
     */
    public final void bindContent(boolean showCancelText, CharSequence cancelText, CharSequence confirmText, CharSequence titleText, CharSequence displayMessage, DialogResultCallback callback) {
        if (TextUtils.isEmpty(displayMessage)) {
            return;
        }
        if (TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(R.string.dialog_cancel);
        } else {
            cancelButton.setText(cancelText);
        }
        cancelButton.setVisibility(showCancelText ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(R.string.dialog_confirm);
        } else {
            confirmButton.setText(confirmText);
        }
        confirmButton.setVisibility(View.VISIBLE);
        titleView.setText(titleText);
        titleView.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        messageView.setText(displayMessage);
        // A message is centred only when there is no title and it has fewer than 10 characters;
        // for example, a 3-character message with no title is centred, and any message under a
        // title starts at the left.
        if (TextUtils.isEmpty(titleText) && displayMessage.length() < 10) {
            messageView.setGravity(Gravity.CENTER);
        } else {
            messageView.setGravity(Gravity.START);
        }

        // Each call replaces the previous callback, so only the latest show gets the click result.
        presenter = callback;
        showDialog();
    }

    public void showTitleMessage(CharSequence titleText, CharSequence messageText, DialogResultCallback callback) {
        // Hides the cancel button and keeps the default confirm text.
        bindContent(false, null, null, titleText, messageText, callback);
    }

    public void showMessage(CharSequence messageText, DialogResultCallback callback) {
        // Shows both buttons with their default texts and no title.
        showCustom(null, null, null, messageText, callback);
    }

    public void showCustom(CharSequence cancelText, CharSequence confirmText, CharSequence titleText, CharSequence messageText, DialogResultCallback callback) {
        bindContent(true, cancelText, confirmText, titleText, messageText, callback);
    }

    @Override
    public void onClick(View view) {
        // A click ruled too fast by FastClickUtil returns before dismissDialog, so the dialog
        // stays open and no result is sent.
        if (FastClickUtil.isFastClick()) return;
        if (presenter != null) {
            if (view.getId() == R.id.tv_hint_cancel) {
                // A click is reported only when a callback is set; the dialog closes either way.
                presenter.onResult(0);
            }
            if (view.getId() == R.id.tv_hint_confirm) {
                presenter.onResult(1);
            }
        }
        dismissDialog();
    }
}

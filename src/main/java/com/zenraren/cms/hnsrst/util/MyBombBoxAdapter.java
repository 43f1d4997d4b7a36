/*
 * Builder collects the texts and listeners. create inflates custom_dialog into a title-less
 * Dialog, fills the title and content, and hands each button to bindButton. The dialog is returned
 * unshown, so the caller must call show.
 */
package com.zenraren.cms.hnsrst.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenraren.cms.hnsrst.R;

/**
 * The pop-up box of the older screens (layout custom_dialog): a title, a text, and a left and a
 * right button; a button that was not set stays hidden.
 */
public class MyBombBoxAdapter {

    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        private String leftText;
        private String rightText;
        private DialogInterface.OnClickListener leftListener;
        private DialogInterface.OnClickListener rightListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * A null text hides the left button in create, whatever the listener.
         */
        public Builder setLeft(String text, DialogInterface.OnClickListener listener) {
            this.leftText = text;
            this.leftListener = listener;
            return this;
        }

        public Builder setRight(String text, DialogInterface.OnClickListener listener) {
            this.rightText = text;
            this.rightListener = listener;
            return this;
        }

        public Dialog create() {
            final Dialog dialog = new Dialog(context);
            // Window features must be requested before setContentView, which comes last below.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // With a null parent, the root's layout_ attributes are not applied at inflation.
            View view = View.inflate(context, R.layout.custom_dialog, null);
            ((TextView) view.findViewById(R.id.bomb_box_title)).setText(title);
            ((TextView) view.findViewById(R.id.bomb_box_content)).setText(content);
            // Left reports BUTTON_NEGATIVE and right reports BUTTON_POSITIVE, so one listener can
            // tell them apart by which.
            bindButton(dialog, (TextView) view.findViewById(R.id.bomb_box_left), leftText, leftListener,
                    DialogInterface.BUTTON_NEGATIVE);
            bindButton(dialog, (TextView) view.findViewById(R.id.bomb_box_right), rightText, rightListener,
                    DialogInterface.BUTTON_POSITIVE);
            dialog.setContentView(view);
            return dialog;
        }

        private static void bindButton(final Dialog dialog, TextView button, String text,
                                       final DialogInterface.OnClickListener listener, final int which) {
            // Only null hides the button; an empty string still shows an empty one.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing here dismisses the dialog. With no listener the button does nothing,
                    // and a listener must close the dialog itself.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                }
            });
        }
    }
}

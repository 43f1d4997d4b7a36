/*
 * Lets the user pick one of three font sizes in a centred dialog. The current value is read from
 * the "font_size" preference, with 100 as default, and the matching radio button is checked.
 * Checking a button sets fontSize to 75, 100 or 150. Confirm hands that value to the presenter
 * with code 1, cancel closes without a result. This dialog reads font_size but never writes it.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import app.listener.DialogResultCallback;
import app.dialog.BaseDialog;
import app.support.SharedPrefs2;

import com.zenraren.cms.hnsrst.R;

/**
 * : 选择字体大小弹窗
 */
public class FontSizeDialog extends BaseDialog implements CompoundButton.OnCheckedChangeListener {
    public RadioButton bigButton, normalButton, smallButton;
    /**
     * The size to return: the stored value at first, then 75, 100 or 150 after a button is
     * checked.
     */
    public int fontSize;

    public FontSizeDialog(Context context, DialogResultCallback callback) {
        super(context, callback);
    }

    @Override
    public Dialog buildDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_set_font_size, null);
        bigButton = (RadioButton) view.findViewById(R.id.btn_font_big);
        normalButton = (RadioButton) view.findViewById(R.id.btn_font_normal);
        smallButton = (RadioButton) view.findViewById(R.id.btn_font_small);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        view.findViewById(com.elvinex.dalroto.R.id.tv_cancel).setOnClickListener(this);
        // The listeners are set before the stored value checks a button, so that initial check
        // also runs onCheckedChanged and writes the same value back.
        bigButton.setOnCheckedChangeListener(this);
        normalButton.setOnCheckedChangeListener(this);
        smallButton.setOnCheckedChangeListener(this);
        fontSize = (Integer) SharedPrefs2.getPreference(context, "font_size", 100);
        // A stored value other than 75, 100 or 150 checks no button, and fontSize keeps that value
        // until the user picks one.
        switch (fontSize) {
            case 75:
                smallButton.setChecked(true);
                break;
            case 100:
                normalButton.setChecked(true);
                break;
            case 150:
                bigButton.setChecked(true);
                break;
        }
        return createCustomDialog(view, context, Gravity.CENTER, android.R.style.Animation_Toast, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the event of the newly checked button counts; events for a button being unchecked
        // are ignored.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.btn_font_big:
                    fontSize = 150;
                    break;
                case R.id.btn_font_normal:
                    fontSize = 100;
                    break;
                case R.id.btn_font_small:
                    fontSize = 75;
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Any click other than confirm, such as cancel, closes the dialog without calling the
        // presenter.
        if (view.getId() == R.id.tv_confirm) {
            if (presenter != null) {
                presenter.onResult(1, fontSize);
            }
        }
        dismissDialog();
    }
}

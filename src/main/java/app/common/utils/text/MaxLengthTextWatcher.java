/*
 * Only afterTextChanged does any work; TextWatcher requires the other two callbacks, and they are
 * empty.
 */
package app.common.utils.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Keeps a text field to maxLength characters and shows "length/maxLength" in countView.
 */
public class MaxLengthTextWatcher implements TextWatcher {

    public final TextView countView;
    public final int maxLength;

    public MaxLengthTextWatcher(TextView countView, int maxLength) {
        this.countView = countView;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting from s re-enters afterTextChanged. The second call sees a length equal to
        // maxLength and only updates the count, so it ends. For example, pasting up to 13
        // characters with maxLength 10 trims the text to 10 and shows "10/10".
        if (s.length() > maxLength) {
            s.delete(maxLength, s.length());
        }
        if (countView != null) {
            countView.setText(s.length() + "/" + maxLength);
        }
    }
}

/*
 * Builds styled text that colours every match of a keyword in a plain string.
 */
package app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class KeywordHighlighter {

    /**
     * text with every occurrence of keyword in the given colour; text unchanged when either is
     * empty.
     */
    public static CharSequence highlight(int color, String text, String keyword) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text;
        }
        // Spans are attached to a copy of the text; the string passed in is not changed.
        SpannableString spannable = new SpannableString(text);
        int index = text.indexOf(keyword);
        while (index >= 0) {
            // EXCLUSIVE_EXCLUSIVE: text inserted right at either edge of the match does not take
            // the colour.
            spannable.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the end of the match, so matches never overlap: "aaa" with
            // keyword "aa" gets one span covering 0 to 2.
            index = text.indexOf(keyword, index + keyword.length());
        }
        return spannable;
    }
}

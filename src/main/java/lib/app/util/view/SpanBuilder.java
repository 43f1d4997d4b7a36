/*
 * Accumulates styled text in one SpannableStringBuilder: each append call adds the pending text,
 * marks it as a coloured link when a click span is set, then clears the pending settings so the
 * next piece starts plain.
 */
package lib.app.util.view;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds a text piece by piece: set text (and, for a link, linkColor and clickSpan), then append()
 * adds it to spannable. The link settings apply to that one piece only.
 */
public class SpanBuilder {

    public SpannableStringBuilder spannable = new SpannableStringBuilder();
    public String text;
    public ClickableSpan clickSpan;
    public int linkColor;

    public SpanBuilder(String text, ClickableSpan clickSpan) {
        this.text = text;
        this.clickSpan = clickSpan;
    }

    public SpanBuilder append() {
        if (text != null) {
            int start = spannable.length();
            spannable.append(text);
            int end = spannable.length();
            // Empty text adds no characters, so no zero-length span is attached.
            if (clickSpan != null && end > start) {
                spannable.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The reset happens even when text was null, so a link set without text is dropped.
        text = null;
        clickSpan = null;
        linkColor = 0;
        return this;
    }
}

// Part of the SmartRefreshLayout 1.x stand-in (the library is not served): the classic header and
// footer, a line of text that follows the layout's state.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

public abstract class InternalClassics extends LinearLayout implements RefreshInternal {
    protected final TextView titleText;
    private final String[] texts;

    /** texts: what to show in the states NONE, PULL_TO_ACT, RELEASE_TO_ACT, ACTING, FINISHED. */
    protected InternalClassics(Context context, String[] texts) {
        super(context);
        this.texts = texts;
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        // Only a line of text is shown here, without the arrow and spinner that the library's
        // classic header and footer draw beside it.
        titleText = new TextView(context);
        titleText.setTextColor(Color.DKGRAY);
        titleText.setTextSize(15);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onStateChanged(NONE);
    }

    @Override
    public void onStateChanged(int state) {
        titleText.setText(texts[state]);
    }
}

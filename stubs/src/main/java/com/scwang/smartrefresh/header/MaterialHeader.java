// Stand-in for SmartRefreshLayout 1.x's MaterialHeader (the library is not served): a round
// progress spinner shown while refreshing; j() is setColorSchemeResources under its minified name.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

public class MaterialHeader extends FrameLayout implements RefreshInternal {
    private final ProgressBar progress;

    public MaterialHeader(Context context) {
        super(context);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        setMinimumHeight(size * 3 / 2);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        addView(progress, new LayoutParams(size, size, Gravity.CENTER));
        onStateChanged(NONE);
    }

    /** Colours the spinner with the first of the given colour resources. */
    public MaterialHeader j(int... colorIds) {
        // Only the first colour is used here, unlike the library's MaterialHeader, whose spinner
        // cycles through every colour of the scheme.
        if (colorIds.length > 0) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorIds[0])));
        }
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        progress.setVisibility(state == NONE ? View.INVISIBLE : View.VISIBLE);
    }
}

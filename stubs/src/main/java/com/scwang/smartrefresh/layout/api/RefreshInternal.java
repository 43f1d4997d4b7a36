// Part of the SmartRefreshLayout 1.x stand-in (the library is not served): a header or footer
// told each state change of the layout, to show it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshInternal {
    int NONE = 0, PULL_TO_ACT = 1, RELEASE_TO_ACT = 2, ACTING = 3, FINISHED = 4;

    /**
     * The library's RefreshInternal gets RefreshState values and many more calls; this stub passes
     * only these int states.
     */
    void onStateChanged(int state);
}

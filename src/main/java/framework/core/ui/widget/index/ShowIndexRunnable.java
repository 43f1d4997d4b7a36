/*
 * Posted work that picks the index view's starting tab.
 */
package framework.core.ui.widget.index;

import cn.melvirio.afui.widget.index.IndexView;

/**
 * Selects a tab of the index view once it is laid out: the index asked for through pendingIndex,
 * else its defaultIndex.
 */
public class ShowIndexRunnable implements Runnable {

    public final IndexView indexView;

    public ShowIndexRunnable(IndexView indexView) {
        this.indexView = indexView;
    }

    @Override
    public void run() {
        // Only values above 0 count, so a pendingIndex of 0 selects defaultIndex; tab 0 cannot be
        // requested through pendingIndex.
        indexView.setCheckedIndex(indexView.pendingIndex > 0 ? indexView.pendingIndex : indexView.defaultIndex);
    }
}

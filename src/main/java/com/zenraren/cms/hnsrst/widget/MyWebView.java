/*
 * Feeds each touch event to an optional GestureDetector before normal WebView handling, so
 * gestures can be observed without changing scrolling or clicks.
 */
package com.zenraren.cms.hnsrst.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebView extends WebView {
    public GestureDetector gestureDetector;
    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is discarded and super always handles the event, so the detector
        // only observes.
        if(gestureDetector!=null)
            gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }
}

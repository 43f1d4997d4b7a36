// Stand-in for ShareSDK's OnekeyShare (the share sheet): it keeps what the app sets, but no share
// service can be reached here, so show() ends the share with an error through the app's callback.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private PlatformActionListener callback;

    /**
     * show() uses only the title, in its error text; the other values are kept but never sent
     * anywhere, unlike the SDK, which shares them.
     */
    public void setTitle(String title) { this.title = title; }
    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
    public void setText(String text) { this.text = text; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setUrl(String url) { this.url = url; }
    public void setCallback(PlatformActionListener callback) { this.callback = callback; }

    /** No platform can be picked here: the callback gets an error for the share (action 9), with no platform. */
    public void show(Context context) {
        if (callback != null) {
            callback.onError(null, Platform.ACTION_SHARE, new IllegalStateException("share service is not available: " + title));
        }
    }
}

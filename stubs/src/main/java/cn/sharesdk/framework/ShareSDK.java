// Stand-in for ShareSDK's entry class: hands out one Platform object per platform name.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = Wechat.NAME.equals(name) ? new Wechat() : new Platform(name, null);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    /** Whether authorisation clears the web view's cookies first; there is no web sign-in here. */
    public static void removeCookieOnAuthorize(boolean remove) {
    }
}

// Stand-in for ShareSDK's PlatformDb: the signed-in user of a platform. Nothing signs in here, so it
// stays empty; no user is made up.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String userName;
    private String userIcon;
    private String token;

    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getUserIcon() { return userIcon; }
    public String getToken() { return token; }

    void removeAccount() {
        userId = null;
        userName = null;
        userIcon = null;
        token = null;
    }
}

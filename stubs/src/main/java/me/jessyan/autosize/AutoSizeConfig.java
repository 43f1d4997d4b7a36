// Stand-in for AndroidAutoSize's AutoSizeConfig (the library is not served). The screen
// adaptation itself is not reproduced here: the host keeps the platform's density; the app only
// sets whether text ignores the system font scale, which is kept.
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private boolean excludeFontScale;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing here reads the flag back, unlike AndroidAutoSize, where it decides whether text
     * sizes follow the system font scale.
     */
    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }
}

package app.support;

public class AppConfig {
    /**
     * A public mutable static that stays true until something assigns it.
     */
    public static boolean enabled = true;

    /**
     * Debug build switch; off in this build.
     */
    public static boolean DEBUG = false;

    private static final AppConfig instance = new AppConfig();

    /**
     * Set by the application once OkGo has been set up; request cancelling waits for it.
     */
    public boolean initialized;

    public static AppConfig getInstance() {
        return instance;
    }
}

package app.support;

public class AppConfig {
    /**
     * A public mutable static that stays true until something assigns it.
     */
    public static boolean enabled = true;
}

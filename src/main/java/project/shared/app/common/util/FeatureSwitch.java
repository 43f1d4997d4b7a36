/*
 * One static flag, false until start-up code sets it.
 */
package project.shared.app.common.util;

/**
 * Set at start-up by the application: on, the start screen leads to the main screen; off, to the
 * test screen.
 */
public class FeatureSwitch {

    public static boolean enabled;
}

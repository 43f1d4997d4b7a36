/*
 * Static holder shared across screens; null until the start screen sets it.
 */
package ext.device.info.state;

/**
 * The device id of this install, set by the start screen.
 */
public class DeviceState {

    public static String deviceId;
}

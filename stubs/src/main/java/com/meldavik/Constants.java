// Stand-in for the MeldaVik liveness SDK's constants (vendor module, not in the tree): the capture
// timeout, set from the SDK's parameters by BaseLiveActivity.
package com.meldavik;

public class Constants {
    public static long TIME_OUT_DELAY_MS = 30000L;
}

/*
 * Shared overlay colour: black at alpha 0x20 out of 0xFF, about 12.5% opaque.
 */
package face.live.worker;

import android.graphics.Color;

public class MaskColors {

    public static final int maskColor = Color.parseColor("#20000000");
}

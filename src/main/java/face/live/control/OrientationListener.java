/*
 * Updates the activity's portraitMode flag from device orientation events.
 */
package face.live.control;

import android.content.Context;
import android.view.OrientationEventListener;

import com.zenratix.facelive.face.FaceliveActivity;

public class OrientationListener extends OrientationEventListener {
    public final FaceliveActivity activity;

    public OrientationListener(FaceliveActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int rotation) {
        // Angles from 46 up to 315 count as not portrait. Angles 0 to 45, 316 to 359 and the
        // unknown value -1 count as portrait, so 90 gives false and 350 gives true.
        if (rotation <= 315 && rotation > 45) {
            this.activity.portraitMode = false;
        } else {
            this.activity.portraitMode = true;
        }
    }
}

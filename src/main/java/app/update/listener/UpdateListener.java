/*
 * Callback contract that hands an UpdateAppBean to the implementer through onUpdate.
 */
package app.update.listener;

import com.vector.update_app.UpdateAppBean;

public interface UpdateListener {

    void onUpdate(UpdateAppBean updateAppBean);
}

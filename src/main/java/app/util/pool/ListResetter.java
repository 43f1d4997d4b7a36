/*
 * Clears a released list so the next acquire gets it back empty.
 */
package app.util.pool;

import androidx.annotation.NonNull;

import java.util.List;

public class ListResetter implements FactoryPools.Resetter<List<Object>> {

    @Override
    public void reset(@NonNull List<Object> object) {
        object.clear();
    }
}

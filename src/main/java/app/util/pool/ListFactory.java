/*
 * Factory that makes a new empty ArrayList whenever the pool has none to give out.
 */
package app.util.pool;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ListFactory implements FactoryPools.Factory<List<Object>> {

    @NonNull
    @Override
    public List<Object> create() {
        return new ArrayList<>();
    }

}

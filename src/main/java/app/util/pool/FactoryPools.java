/*
 * Builds object pools that create instances on demand and track their recycled state. FactoryPool
 * wraps an androidx Pools.Pool. acquire takes a pooled instance or makes one with the Factory, and
 * release runs the Resetter before handing the instance back. Instances that implement Poolable
 * have their StateVerifier flag cleared on acquire and set on release, so the verifier can reject
 * use after release.
 */
package app.util.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPools {
    /**
     * Used by create for any T. The unchecked cast there works because reset never touches its
     * argument.
     */
    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(@NonNull Object object) {
                    // Do nothing.
                }
            };

    private FactoryPools() {}

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> pool;

        public FactoryPool(
                @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            // An empty pool leads to a fresh instance, so acquire returns null only if the factory
            // does.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getVerifier().setRecycled(false /*recycled*/);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getVerifier().setRecycled(true /*recycled*/);
            }
            // Reset runs even when the pool is full; the return value reports whether the pool
            // kept the instance.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        @NonNull
        public StateVerifier getVerifier();
    }

    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T extends Poolable> Pools.Pool<T> create(int maxPoolSize, @NonNull Factory<T> factory) {
        // For example, create(2, f) keeps at most two released instances; a third release returns
        // false and that instance is not pooled.
        return new FactoryPool<>(
                new Pools.SynchronizedPool<T>(maxPoolSize), factory, (Resetter<T>) (Resetter<?>) NO_OP_RESETTER);
    }
}

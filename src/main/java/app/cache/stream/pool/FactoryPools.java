/*
 * Builds object pools that fall back to a factory when empty. build wraps an androidx SimplePool
 * of the given size in a FactoryPool with a no-op resetter. acquire takes a pooled instance or
 * creates a new one, and release runs the resetter and hands the instance back. For Poolable
 * objects, acquire and release also set the inPool flag on the object's state.
 */
package app.cache.stream.pool;

import android.util.Log;

import androidx.core.util.Pools;
import androidx.core.util.Pools.Pool;

public final class FactoryPools {

    public static final Resetter<Object> EMPTY_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };

    public static <T extends Poolable> Pool<T> build(int size, Factory<T> factory) {
        Pools.SimplePool<T> pool = new Pools.SimplePool<>(size);
        // The raw type lets the shared Object resetter stand in for a Resetter<T>. Because its
        // reset does nothing, it never touches T.
        Resetter resetter = EMPTY_RESETTER;
        return new FactoryPool<>(pool, factory, resetter);
    }

    public static final class FactoryPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pool<T> pool;

        public FactoryPool(
                Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // Creation is logged only when verbose logging is enabled for the FactoryPools
                // tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((PoolState.Default) ((Poolable) result).getState()).inPool = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((PoolState.Default) ((Poolable) instance).getState()).inPool = true;
            }
            resetter.reset(instance);
            // SimplePool returns false when it is already full, in which case the instance is not
            // kept.
            return pool.release(instance);
        }
    }

    public interface Poolable {
        PoolState getState();
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    public interface Factory<T> {
        T create();
    }
}

/*
 * Default keeps the flag volatile, so a write on one thread is seen by reads on other threads.
 */
package app.cache.stream.pool;

/**
 * Whether a pooled object is idle in its pool; FactoryPools sets it on acquire and release.
 */
public abstract class PoolState {

    public static final class Default extends PoolState {
        public volatile boolean inPool;
    }
}

/*
 * Wraps any non-null object as a Glide cache key. Equality and hashing defer to the wrapped
 * object, while the disk cache key is built from the bytes of the wrapped object's toString() in
 * Glide's key charset.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectKey implements Key {

    public final Object object;

    public ObjectKey(Object object) {
        this.object = Objects.requireNonNull(object, "Argument must not be null");
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Two objects with equal toString() output share a disk cache entry even when equals()
        // says they differ.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{"
                + "object="
                + object
                + '}';
    }
}

package app.image.cache.base;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A cache key: equal keys name one cache entry, and each writes its identity into the digest that
 * names its disk entry.
 */
public interface CacheKey {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDiskCacheKey(MessageDigest messageDigest);
}

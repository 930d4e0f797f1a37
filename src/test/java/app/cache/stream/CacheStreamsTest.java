/*
 * Tests the cache layer's stream wrappers, keys and object pool directly, each test building its
 * input through bytes(n). The only state that outlives a test is RecyclableInputStream.POOL, which
 * keeps the instance released here. In the factory-pool test the acquire, release, acquire order
 * matters, because each step reads the inPool flags the step before it set.
 */
package app.cache.stream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.core.util.Pools;

import app.cache.key.ObjectKey;
import app.cache.stream.pool.FactoryPools;
import app.cache.stream.pool.PoolState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CacheStreamsTest {

    /**
     * Byte i holds (byte) i, so each value gives its own offset and shows where a read started.
     */
    private static InputStream bytes(int n) {
        byte[] data = new byte[n];
        for (int i = 0; i < n; i++) data[i] = (byte) i;
        return new ByteArrayInputStream(data);
    }

    @Test
    public void expectedLengthStreamThrowsWhenDataEndsEarly() throws IOException {
        ExpectedLengthInputStream whole = new ExpectedLengthInputStream(bytes(5), 5);
        assertEquals(5, whole.read(new byte[8]));
        assertEquals(-1, whole.read());

        ExpectedLengthInputStream shortStream = new ExpectedLengthInputStream(bytes(6), 10);
        assertEquals(6, shortStream.read(new byte[8]));
        // Reports the 4 bytes still expected although the source has none left.
        assertEquals(4, shortStream.available());
        try {
            // The source is empty after 6 of the 10 declared bytes, so this read throws rather
            // than returning -1.
            shortStream.read(new byte[8]);
            fail();
        } catch (IOException e) {
            assertEquals("Failed to read all expected data, expected: 10, but read: 6", e.getMessage());
        }
    }

    @Test
    public void markLimitStreamStopsAtTheLimitUntilReset() throws IOException {
        MarkLimitInputStream in = new MarkLimitInputStream(new BufferedInputStream(bytes(10)));
        // Reading is capped at 4 bytes past the mark, although the buffered source holds 10.
        in.mark(4);
        byte[] buffer = new byte[10];
        assertEquals(4, in.read(buffer, 0, 10));
        assertEquals(0, in.available());
        assertEquals(-1, in.read());
        assertEquals(0, in.skip(3));
        // Reset lifts the cap and rewinds to the mark; buffer[9] equal to 9 proves the read
        // restarted at offset 0.
        in.reset();
        assertEquals(10, in.read(buffer, 0, 10));
        assertEquals(9, buffer[9]);
    }

    @Test
    public void recyclableStreamKeepsTheFailureAndPoolsItself() throws IOException {
        RecyclableInputStream in = new RecyclableInputStream();
        final IOException failure = new IOException("broken");
        in.wrapped = new InputStream() {
            @Override
            public int read() throws IOException {
                throw failure;
            }

            @Override
            public long skip(long n) throws IOException {
                throw failure;
            }
        };
        // The failing read comes back as -1, and the exception is kept in the exception field
        // instead of propagating.
        assertEquals(-1, in.read());
        assertSame(failure, in.exception);
        assertEquals(0, in.skip(5));

        in.wrapped = bytes(3);
        // The stored failure is cleared by hand before reuse, so the check below sees only the new
        // source.
        in.exception = null;
        assertEquals(3, in.read(new byte[8]));
        assertNull(in.exception);

        in.release();
        assertNull(in.wrapped);
        assertTrue(RecyclableInputStream.POOL.contains(in));
    }

    @Test
    public void objectKeyFollowsTheWrappedObject() throws Exception {
        ObjectKey key = new ObjectKey("photo.png");
        assertEquals(new ObjectKey("photo.png"), key);
        assertEquals("photo.png".hashCode(), key.hashCode());
        assertNotEquals(new ObjectKey("other.png"), key);

        // For a String key the digest receives exactly the UTF-8 bytes of the string.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(digest);
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("photo.png".getBytes(StandardCharsets.UTF_8)),
                digest.digest());
        try {
            new ObjectKey(null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Argument must not be null", e.getMessage());
        }
    }

    @Test
    public void multiClassKeyFindsEntriesByItsClasses() {
        Map<MultiClassKey, String> map = new HashMap<>();
        map.put(new MultiClassKey(String.class, Integer.class, null), "pair");
        map.put(new MultiClassKey(String.class, Integer.class, Long.class), "triple");

        // One mutable key is reused by assigning its fields. Each get hashes the current values,
        // so changing third and then second picks another entry or none.
        MultiClassKey lookup = new MultiClassKey();
        lookup.first = String.class;
        lookup.second = Integer.class;
        assertEquals("pair", map.get(lookup));
        lookup.third = Long.class;
        assertEquals("triple", map.get(lookup));
        lookup.second = Long.class;
        assertNull(map.get(lookup));
        // Only first and second appear in the expected text, although third is set at this point.
        assertEquals("MultiClassKey{first=class java.lang.String, second=class java.lang.Long}", lookup.toString());
    }

    static class Item implements FactoryPools.Poolable {
        final PoolState.Default state = new PoolState.Default();

        @Override
        public PoolState getState() {
            return state;
        }
    }

    @Test
    public void factoryPoolReusesReleasedInstances() {
        // A one-element array lets the anonymous factory count creations.
        final int[] created = {0};
        // With capacity 1, at most one idle instance is kept, and acquire on an empty pool calls
        // create.
        Pools.Pool<Item> pool = FactoryPools.build(1, new FactoryPools.Factory<Item>() {
            @Override
            public Item create() {
                created[0]++;
                return new Item();
            }
        });
        Item first = pool.acquire();
        Item second = pool.acquire();
        assertEquals(2, created[0]);
        assertFalse(first.state.inPool);

        assertTrue(pool.release(first));
        assertTrue(first.state.inPool);
        // The pool holds one idle instance, so the second does not fit.
        assertFalse(pool.release(second));
        // Releasing an instance already flagged inPool throws rather than storing it twice.
        try {
            pool.release(first);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Already in the pool!", e.getMessage());
        }

        // The stored instance comes back with its flag cleared, and no new instance is created.
        assertSame(first, pool.acquire());
        assertFalse(first.state.inPool);
        assertEquals(2, created[0]);
    }
}

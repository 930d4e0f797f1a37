/*
 * Wraps another stream and stores any IOException from read or skip in the exception field instead
 * of throwing it, so callers check that field after reading. A failed read returns -1 and a failed
 * skip returns 0, which look like end of stream and nothing skipped. Instances return to the
 * shared static POOL through release, which clears both fields first.
 */
package app.cache.stream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public class RecyclableInputStream extends InputStream {
    public static final Queue<RecyclableInputStream> POOL;
    public InputStream wrapped;
    public IOException exception;

    static {
        // Starts with capacity 0; the ArrayDeque grows as released instances are offered.
        POOL = new ArrayDeque<>(0);
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    public void release() {
        exception = null;
        wrapped = null;
        // POOL is static and shared across threads, so offers are made under its lock.
        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    @Override
    public void close() throws IOException {
        // close and reset still throw their IOException to the caller; only the read methods and
        // skip capture it.
        wrapped.close();
    }

    @Override
    public void mark(int readlimit) {
        wrapped.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read(byte[] buffer) {
        int result = -1;
        try {
            result = wrapped.read(buffer);
        } catch (IOException e) {
            exception = e;
        }
        return result;
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) {
        long result = 0L;
        try {
            result = wrapped.skip(byteCount);
        } catch (IOException e) {
            exception = e;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) {
        int result = -1;
        try {
            result = wrapped.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            exception = e;
        }
        return result;
    }

    @Override
    public int read() {
        int result = -1;
        try {
            result = wrapped.read();
        } catch (IOException e) {
            exception = e;
        }
        return result;
    }
}

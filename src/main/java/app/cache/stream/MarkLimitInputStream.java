package app.cache.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps reads and skips within the readlimit of the last mark(), so reset() can still rewind. A
 * markLimit of Integer.MIN_VALUE means no mark is active.
 */
public class MarkLimitInputStream extends FilterInputStream {
    public int markLimit = Integer.MIN_VALUE;

    public MarkLimitInputStream(InputStream in) {
        super(in);
    }

    @Override
    public int available() throws IOException {
        // While a mark is active, available never goes above the bytes left in the limit.
        return markLimit == Integer.MIN_VALUE
                ? super.available()
                : Math.min(markLimit, super.available());
    }

    /**
     * Subtracts {@code byteCount} from the remaining mark limit unless tracking is disabled
     * ({@link Integer#MIN_VALUE}) or {@code byteCount} is {@code -1}.
     */
    public final void consume(long byteCount) {
        if (markLimit == Integer.MIN_VALUE || byteCount == -1) {
            return;
        }

        // Example: after mark(10), reading 4 bytes leaves markLimit at 6.
        markLimit = (int) (markLimit - byteCount);
    }

    /**
     * Returns the given {@code byteCount} if tracking is disabled or the given {@code byteCount} is
     * not more than the remaining bytes, otherwise returns the remaining bytes, or -1 if the
     * remaining bytes is 0.
     */
    public final long clampToLimit(long byteCount) {
        if (markLimit == 0) {
            return -1;
        } else if (markLimit == Integer.MIN_VALUE || byteCount <= markLimit) {
            return byteCount;
        } else {
            return markLimit;
        }
    }

    @Override
    public synchronized void mark(int readlimit) {
        super.mark(readlimit);
        markLimit = readlimit;
    }

    @Override
    public int read() throws IOException {
        // Once the limit is used up, this reports end of stream even if the wrapped stream has
        // more data.
        if (clampToLimit(1) == -1) {
            return -1;
        }

        int result = super.read();
        consume(1);
        return result;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // After reset, tracking stops and reads are unbounded until the next mark.
        markLimit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long numToSkip = clampToLimit(byteCount);
        if (numToSkip == -1) {
            // Skip returns a count, so a used-up limit gives 0 rather than -1.
            return 0;
        }

        long skipped = super.skip(numToSkip);
        consume(skipped);
        return skipped;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // The cast holds because the clamped value is never larger than the int byteCount.
        int numToRead = (int) clampToLimit(byteCount);
        if (numToRead == -1) {
            return -1;
        }

        int read = super.read(buffer, byteOffset, numToRead);
        consume(read);
        return read;
    }
}

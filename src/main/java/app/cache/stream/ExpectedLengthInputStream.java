/*
 * Wraps a stream whose total length is known in advance and turns an early end of stream into an
 * IOException. Every read path passes its result through onBytesRead. That method adds successful
 * reads to count and, at end of stream, throws if count is still below expectedLength.
 */
package app.cache.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
    public final long expectedLength;
    public int count;

    public ExpectedLengthInputStream(InputStream in, long expectedLength) {
        super(in);
        this.expectedLength = expectedLength;
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports at least the bytes still owed. For example, expectedLength 100 and count 40
        // gives 60 even when the wrapped stream reports 0.
        return (int) Math.max(expectedLength - count, in.available());
    }

    public final int onBytesRead(int read) throws IOException {
        if (read >= 0) {
            count += read;
        } else if (expectedLength - count > 0) {
            throw new IOException(
                    "Failed to read all expected data"
                            + ", expected: "
                            + expectedLength
                            + ", but read: "
                            + count);
        }
        return read;
    }

    @Override
    public synchronized int read() throws IOException {
        int result = super.read();
        // Turns a single byte into a count of 1 so onBytesRead can add it, and passes -1 through
        // for end of stream.
        onBytesRead(result >= 0 ? 1 : -1);
        return result;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0 /*byteOffset*/, buffer.length /*byteCount*/);
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount)
            throws IOException {
        return onBytesRead(super.read(buffer, byteOffset, byteCount));
    }
}

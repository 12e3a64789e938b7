/*
 * Wraps a stream and reports a large fixed value from available() until some read returns -1,
 * after which available() reports 0. Reads, skip and close go straight to the wrapped stream.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {

    public final InputStream stream;
    public int remaining;

    public LimitedInputStream(InputStream stream) {
        this.stream = stream;
        // 1 << 30 is 1073741824; reads never lower this count.
        remaining = 1 << 30;
    }

    @Override
    public int available() {
        return remaining;
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public long skip(long count) throws IOException {
        return stream.skip(count);
    }

    // ---------------- helper ----------------
    public final int checkEndOfStream(int value) {
        if (value == -1) {
            // Only an end-of-stream result changes the count; positive byte counts pass through
            // untouched.
            remaining = 0;
        }
        return value;
    }

    // ---------------- read methods ----------------
    @Override
    public int read() throws IOException {
        return checkEndOfStream(stream.read());
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return checkEndOfStream(stream.read(buffer));
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return checkEndOfStream(stream.read(buffer, offset, length));
    }

}

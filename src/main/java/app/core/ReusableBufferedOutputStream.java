package app.core;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

/**
 * The ReusableBufferedOutputStream class provides a way to reuse a BufferedOutputStream over several different
 * OutputStream objects.
 */
public final class ReusableBufferedOutputStream extends BufferedOutputStream {
    public boolean closed;

    public ReusableBufferedOutputStream(OutputStream outputStream) {
        super(outputStream);
    }

    public ReusableBufferedOutputStream(OutputStream outputStream, int i) {
        super(outputStream, i);
    }

    /**
     * Resets the state of the buffered output stream and associates a new output stream with it.
     * @param outputStream the output stream to associate with the buffered output stream after resetting
     */
    public void reset(OutputStream outputStream) {
        // Reset is only valid after close. Setting count to 0 drops any bytes left in the buffer.
        Assertions.checkClosed(closed);
        this.out = outputStream;
        this.count = 0;
        closed = false;
    }

    @Override
    public void close() {
        // The stream is marked closed first, so reset is allowed even if flushing or closing
        // fails.
        closed = true;
        Throwable th2 = null;
        try {
            flush();
        } catch (Throwable e) {
            th2 = e;
        }
        try {
            // The underlying stream is closed even when the flush failed.
            out.close();
        } catch (Throwable e) {
            if (th2 == null) {
                th2 = e;
            }
        }
        if (th2 != null) {
            // Only the first failure is rethrown. A flush error takes precedence over a close
            // error.
            PlatformUtil.rethrow(th2);
        }
    }
}

/*
 * Discards every byte written to it and only keeps a running total of how many bytes passed
 * through, so output size can be measured without storing the output.
 */
package app.core;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
    public ByteCountingStream() {
        super();
        this.count = 0L;
    }

    @Override
    public void write(int b) {
        this.count += 1;
    }
    @Override
    public void write(byte[] b) {
        this.count += b.length;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        // Rejects bad slices; the final test catches off + len wrapping negative on int overflow.
        if(off < 0 || off > b.length || len < 0 || ((off + len) > b.length) || ((off + len) < 0)) {
            throw new IndexOutOfBoundsException();
        }
        this.count += len;
    }

    public long getCount() {
        return this.count;
    }

    public long count;
}

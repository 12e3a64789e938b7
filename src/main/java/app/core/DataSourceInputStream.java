/*
 * Adapts a DataSource and one fixed DataSpec to the InputStream interface. The source is opened
 * lazily on the first read, or earlier through open or openIfNeeded, and every read is forwarded
 * to it. Bytes returned are added to bytesRead, and close shuts the source down at most once.
 * Single-byte reads reuse a one-element buffer and go through the three-argument read, so every
 * read path shares the same closed check and counting.
 */
package app.core;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;

public final class DataSourceInputStream extends InputStream {
    /**
     * Running total of bytes handed out by reads; an end-of-stream result of -1 adds nothing.
     */
    public long bytesRead;
    public boolean closed = false;
    public final DataSource dataSource;
    public final DataSpec dataSpec;
    public final byte[] singleByte;
    public boolean opened = false;

    public DataSourceInputStream(DataSource dataSource, DataSpec dataSpec) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.singleByte = new byte[1];
    }

    public final void open() throws ParserException, DataSourceException, InterruptedIOException, UnsupportedEncodingException {
        if (!this.opened) {
            this.dataSource.open(this.dataSpec);
            this.opened = true;
        }
    }

    @Override
    public void close() {
        // Closes the source even if it was never opened; a second call does nothing.
        if (!this.closed) {
            this.dataSource.close();
            this.closed = true;
        }
    }

    public void openIfNeeded() throws ParserException, DataSourceException, InterruptedIOException, UnsupportedEncodingException {
        open();
    }

    @Override
    public int read() throws ParserException, DataSourceException, InterruptedIOException, UnsupportedEncodingException {
        if (read(this.singleByte) == -1) {
            return -1;
        }
        // Masking with 255 maps the signed byte into 0..255, so byte -1 returns 255 and cannot be
        // mistaken for end of stream.
        return this.singleByte[0] & 255;
    }

    @Override
    public int read(byte[] buffer) throws ParserException, DataSourceException, InterruptedIOException, UnsupportedEncodingException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws ParserException, DataSourceException, InterruptedIOException, UnsupportedEncodingException {
        // The closed check comes before open(), so a read after close never reopens the source.
        Preconditions6.checkState(!this.closed);
        open();
        int read = this.dataSource.read(buffer, offset, length);
        if (read == -1) {
            return -1;
        }
        this.bytesRead += (long) read;
        return read;
    }
}

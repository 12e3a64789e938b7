/*
 * Wraps another InputStream so that instances can be reused through a static queue shared by all
 * threads. A caller takes an instance with obtain, reads through it, and returns it with recycle,
 * which clears the inner stream and the stored exception before queuing it. Each read or skip that
 * throws records its IOException before rethrowing it.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;
import com.bumptech.glide.util.Util;

public final class PooledInputStream extends InputStream {
    /**
     * Starts empty. obtain and recycle synchronize on the queue object itself for every poll and
     * offer.
     */
    public static final Queue<PooledInputStream> pool = Util.createQueue(0);
    public IOException ioException;
    public InputStream stream;

    @Override // java.io.InputStream
    public int read() throws IOException {
        try {
            return this.stream.read();
        } catch (IOException e) {
            // The exception is stored before it is rethrown, so getIoException still reports it
            // after a caller has caught it.
            this.ioException = e;
            throw e;
        }
    }

    public static PooledInputStream obtain(InputStream inputStream) {
        PooledInputStream pooledInputStream;
        Queue<PooledInputStream> queue = pool;
        synchronized (queue) {
            pooledInputStream = (PooledInputStream) queue.poll();
        }
        // poll returns null when the pool is empty, so a new instance is created.
        if (pooledInputStream == null) {
            pooledInputStream = new PooledInputStream();
        }
        pooledInputStream.setStream(inputStream);
        return pooledInputStream;
    }

    public void setStream(InputStream inputStream) {
        this.stream = inputStream;
    }

    @Override // java.io.InputStream
    public int read(byte[] buffer) throws IOException {
        try {
            return this.stream.read(buffer);
        } catch (IOException e) {
            this.ioException = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            return this.stream.read(buffer, offset, length);
        } catch (IOException e) {
            this.ioException = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public int available() throws IOException {
        // available, close, mark, markSupported and reset forward without recording errors, so
        // getIoException reflects only read and skip failures.
        return this.stream.available();
    }

    public IOException getIoException() {
        return this.ioException;
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        this.stream.close();
    }

    @Override // java.io.InputStream
    public void mark(int readLimit) {
        this.stream.mark(readLimit);
    }

    @Override // java.io.InputStream
    public boolean markSupported() {
        return this.stream.markSupported();
    }

    @Override // java.io.InputStream
    public synchronized void reset() throws IOException {
        this.stream.reset();
    }

    @Override // java.io.InputStream
    public long skip(long count) throws IOException {
        try {
            return this.stream.skip(count);
        } catch (IOException e) {
            this.ioException = e;
            throw e;
        }
    }

    /**
     * After this call stream is null, so the instance must not be used again until obtain gives it
     * a new stream.
     */
    public void recycle() {
        this.ioException = null;
        this.stream = null;
        Queue<PooledInputStream> queue = pool;
        synchronized (queue) {
            queue.offer(this);
        }
    }
}

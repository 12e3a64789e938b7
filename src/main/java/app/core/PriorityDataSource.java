/*
 * Wraps another source of the same interface and forwards every call to it. Before forwarding a
 * and read, it first calls priorityManager.b with the priority fixed at construction. close, c,
 * getUri and i pass straight through with no priority call.
 */
package app.core;

import android.net.Uri;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.util.PriorityTaskManager;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public final class PriorityDataSource implements com.google.android.exoplayer2.upstream.a {

    public final com.google.android.exoplayer2.upstream.a upstream;
    public final PriorityTaskManager priorityManager;
    public final int priority;

    public PriorityDataSource(com.google.android.exoplayer2.upstream.a upstream, PriorityTaskManager manager, int priority) {
        // Both references go through Preconditions6.checkNotNull before being stored.
        this.upstream = (com.google.android.exoplayer2.upstream.a) Preconditions6.checkNotNull(upstream);
        this.priorityManager = (PriorityTaskManager) Preconditions6.checkNotNull(manager);
        this.priority = priority;
    }

    @Override
    public long a(com.google.android.exoplayer2.upstream.b dataSpec) throws ParserException, DataSourceException, InterruptedIOException, UnsupportedEncodingException {
        // Runs before upstream.a, so anything priorityManager.b throws ends the call before the
        // upstream sees it.
        this.priorityManager.b(this.priority);
        return this.upstream.a(dataSpec);
    }

    @Override
    public void close() {
        this.upstream.close();
    }

    @Override
    public Map c() {
        return this.upstream.c();
    }

    @Override
    public Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public void i(TransferObserver observer) {
        Preconditions6.checkNotNull(observer);
        this.upstream.i(observer);
    }

    @Override
    public int read(byte[] buffer, int offset, int max) throws ParserException, DataSourceException, InterruptedIOException, UnsupportedEncodingException {
        // Repeated on every read, not only once in a, so b is called again for each chunk read.
        this.priorityManager.b(this.priority);
        return this.upstream.read(buffer, offset, max);
    }
}

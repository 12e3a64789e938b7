/*
 * Wraps an upstream DataSource so that every byte read through it is also written to a DataSink.
 * open opens the upstream first and then the sink; read copies each positive chunk into the sink
 * and counts down the remaining length; close closes the upstream and then the sink, if the sink
 * was opened. The sink is opened only when the upstream reports a non-zero length. open must be
 * called before read.
 */
package app.core;

import android.net.Uri;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public final class CacheWritingDataSource implements DataSource {

    public final DataSource upstream;

    public final DataSink dataSink;

    /**
     * Bytes still expected from the upstream. -1 means the length is unknown, and 0 makes read
     * report end of input.
     */
    public long bytesRemaining;

    /**
     * Set when the sink is opened so that close closes it at most once per open.
     */
    public boolean dataSinkNeedsClosing;

    public CacheWritingDataSource(DataSource upstream, DataSink dataSink) {
        this.upstream = (DataSource) Preconditions6.checkNotNull(upstream);
        this.dataSink = (DataSink) Preconditions6.checkNotNull(dataSink);
    }

    @Override
    public long open(DataSpec dataSpec) throws ParserException, DataSourceException, InterruptedIOException, UnsupportedEncodingException {
        long this_called_by = this.upstream.open(dataSpec);
        this.bytesRemaining = this_called_by;
        // An empty resource leaves the sink unopened, so close will not touch it.
        if (this_called_by == 0) {
            return 0L;
        }
        // Hand the sink a spec with a known length once the upstream has resolved it.
        if (dataSpec.length == -1 && this_called_by != -1) {
            // For example, a spec with length -1 whose upstream open returns 500 reaches the sink
            // as subrange(0, 500): the same start with length 500.
            dataSpec = dataSpec.subrange(0L, this_called_by);
        }
        this.dataSinkNeedsClosing = true;
        this.dataSink.open(dataSpec);
        return this.bytesRemaining;
    }

    @Override
    public Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public void close() {
        try {
            // The finally block closes the sink even if closing the upstream throws.
            this.upstream.close();
        } finally {
            if (this.dataSinkNeedsClosing) {
                this.dataSinkNeedsClosing = false;
                this.dataSink.close();
            }
        }
    }

    @Override
    public Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public void addTransferListener(TransferObserver transferListener) {
        Preconditions6.checkNotNull(transferListener);
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public int read(byte[] buffer, int offset, int max) throws ParserException, DataSourceException, InterruptedIOException, UnsupportedEncodingException {
        if (this.bytesRemaining == 0) {
            return -1;
        }
        int this_called_by = this.upstream.read(buffer, offset, max);
        if (this_called_by > 0) {
            this.dataSink.write(buffer, offset, this_called_by);
            long j = this.bytesRemaining;
            // With an unknown length the counter stays -1, so reads go on until the upstream
            // itself returns -1.
            if (j != -1) {
                this.bytesRemaining = j - this_called_by;
            }
        }
        return this_called_by;
    }
}

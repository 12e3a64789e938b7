/*
 * Adapts a ByteBuffer into a gR3 source that passes its remaining bytes to a sink in reads capped
 * by byteCount, then returns -1 once every byte is consumed. Reads move the position of a slice,
 * not of the caller's buffer; close does nothing and no timeout applies.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class ByteBufferSources {
    public static final gR3 asSource(final ByteBuffer byteBuffer) {
        return new gR3() {
            public final ByteBuffer slice;
            public final int limit;

            {
                this.slice = byteBuffer.slice();
                // The slice's capacity equals the bytes remaining in the source buffer when
                // asSource ran, and reading stops at that point.
                this.limit = this.slice.capacity();
            }

            @Override
            public void close() {
            }

            @Override
            public Ub4 timeout() {
                return Ub4.NONE;
            }

            @Override
            public long read(nA sink, long byteCount) {
                if (this.slice.position() == this.limit) {
                    return -1L;
                }
                // Reads at most byteCount bytes, never past the end of the slice.
                int newLimit = u63.j((int) (this.slice.position() + byteCount), this.limit);
                ((Buffer) this.slice).limit(newLimit);
                // Returns whatever count sink.write reports for the bytes between the position and
                // the narrowed limit.
                return sink.write(this.slice);
            }
        };
    }
}

/*
 * Payload variant that wraps one ByteBuffer, stores it as given and returns it unchanged from its
 * getter.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ByteBufferHolder extends FetchSource.Payload {
    public final ByteBuffer buffer;

    public ByteBufferHolder(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    public final ByteBuffer getBuffer() {
        return this.buffer;
    }
}

/*
 * Source that reads into a ByteBuffer2, with a Wv3 accessor and a skip operation.
 */
package app.core;

import java.io.IOException;

import app.core.Wv3;

public interface StreamSource {
    long read(ByteBuffer2 byteBuffer2) throws IOException;

    Wv3 getTimeout();

    void skip(long j);
}

package app.core;

import java.io.IOException;

/**
 * readFrom returns a boolean result and may throw IOException.
 */
public interface Pipe {

  boolean readFrom(ByteBuffer2 srcBuffer) throws IOException;

  void writeTo(ExtractorOutput dstBuffer);

  void flush();

  boolean isReady();

  boolean isClosed();

  Pipe duplicate();
}

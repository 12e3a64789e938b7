/*
 * Wraps a stream and counts the bytes it delivers, so the stream ending before expectedLength
 * bytes throws an IOException instead of looking like a normal end. Every read path passes its
 * result through recordRead. That method adds non-negative counts and checks for a shortfall when
 * the stream returns -1.
 */
package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthLimitedInputStream extends FilterInputStream {
  public int bytesRead;
  public final long expectedLength;

  public LengthLimitedInputStream(InputStream delegate, long expectedLength) {
    super(delegate);
    this.expectedLength = expectedLength;
  }

  public static InputStream wrap(InputStream delegate, long expectedLength) {
    return new LengthLimitedInputStream(delegate, expectedLength);
  }

  @Override
  public synchronized int available() throws IOException {
    // Reports the larger of the bytes still expected and what the wrapped stream says is
    // available, cast to int.
    return (int)Math.max(this.expectedLength - (long)this.bytesRead, (long)this.in.available());
  }

  /**
   * Example: with expectedLength 10, 7 bytes read and then -1, remaining is 3, so it throws; once
   * 10 or more bytes are counted, -1 passes through. A read of zero bytes adds nothing.
   */
  public final int recordRead(int bytesRead) throws IOException {
    if (bytesRead >= 0) {
      this.bytesRead += bytesRead;
    } else {
      long remaining = this.expectedLength - (long)this.bytesRead;
      if (remaining > 0L) {
        throw new IOException("Failed to read all expected data, expected: " + this.expectedLength + ", but read: " + this.bytesRead);
      }
    }

    return bytesRead;
  }

  @Override
  public synchronized int read() throws IOException {
    int result = super.read();
    int count;
    if (result >= 0) {
      count = 1;
    } else {
      count = -1;
    }

    this.recordRead(count);
    return result;
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    // Routes through the three-argument read so the bytes are counted exactly once.
    return this.read(buffer, 0, buffer.length);
  }

  @Override
  public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    return this.recordRead(super.read(buffer, byteOffset, byteCount));
  }
}

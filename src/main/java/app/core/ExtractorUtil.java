package app.core;

import com.google.android.exoplayer2.ParserException;

import java.io.EOFException;

/**
 * Helpers over ByteBuffer2 that turn end-of-input into return values instead of exceptions.
 */
public abstract class ExtractorUtil {

  /**
   * @param condition The condition to check.
   * @param message The message for the {@link ParserException} that will be thrown if the
   *     condition is false.
   * @throws ParserException Thrown if {@code condition} is false.
   */
  public static void checkCondition(boolean condition, String message) throws ParserException {
    if (!condition) {
      // The exception is thrown with no cause.
      throw ParserException.a(message, /* cause= */ null);
    }
  }

  public static boolean readFullyOrEnd(
      ByteBuffer2 wrappedInput,
      byte[] dst,
      int offset,
      int length,
      boolean allowEndOfInput)
      throws EOFException {
    try {
      return wrappedInput.b(dst, offset, length, allowEndOfInput);
    } catch (EOFException e) {
      // End of input becomes false only when the caller allowed it; otherwise the EOFException
      // propagates.
      if (allowEndOfInput) {
        return false;
      }
      throw e;
    }
  }

  /**
   * Keeps reading until length bytes arrive or -1 is returned. The count may therefore be below
   * length, and a length of 0 returns 0 without any read.
   */
  public static int readUpTo(ByteBuffer2 wrappedInput, byte[] dst, int offset, int length) {
    int totalRead = 0;
    while (totalRead < length) {
      int read = wrappedInput.h(dst, offset + totalRead, length - totalRead);
      if (read == -1) {
        break;
      }
      totalRead += read;
    }
    return totalRead;
  }

  public static boolean readFullyQuietly(
      ByteBuffer2 wrappedInput, byte[] dst, int offset, int length) {
    try {
      wrappedInput.readFully(dst, offset, length);
      return true;
    } catch (EOFException e) {
      // End of input gives false here; any bytes already read stay in dst.
      return false;
    }
  }

  public static boolean skipFullyQuietly(ByteBuffer2 wrappedInput, int length) {
    try {
      wrappedInput.j(length);
      return true;
    } catch (EOFException e) {
      // End of input gives false instead of an exception.
      return false;
    }
  }
}

package app.core;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads {@code '\n'}-terminated lines from an {@link InputStream}. The reader
 * repeatedly grabs as many bytes as it can from the {@link InputStream} and
 * stores them in an internal buffer. A {@code "\r\n"} line ending is accepted
 * as well.
 *
 * <p/>If the input does not end in a newline character, then the
 * {@code LineReader} will not return the text after the last newline; an
 * {@link EOFException} is thrown instead.
 */
public class LineReader implements Closeable {

    /**
     * The stream the bytes are read from.
     */
    public final InputStream input;
    public final Charset charset;

    /**
     * Buffered data is stored in {@code buffer}. As long as no exception occurs,
     * 0 <= position <= limit and the data in the range [position, limit) is
     * buffered for reading. While an unterminated line is being collected,
     * limit is set to -1 before the buffer is refilled. If the underlying
     * {@code InputStream} throws an {@code IOException}, limit may remain as
     * either position or -1.
     */
    public byte[] buffer;
    public int position;
    public int limit;

    /**
     * Constructs a new {@code LineReader} with the default capacity and the specified charset.
     *
     * @param inputStream the {@code InputStream} from which to read data.
     * @param charset the charset used to decode data. Only {@link TextEncodings#DEFAULT} is supported.
     * @throws NullPointerException if {@code inputStream} or {@code charset} is null.
     */
    public LineReader(InputStream inputStream, Charset charset) {
        this(inputStream, 8192, charset);
    }

    /**
     * Constructs a new {@code LineReader} with the specified capacity and charset.
     *
     * @param inputStream the {@code InputStream} from which to read data.
     * @param capacity the capacity of the buffer.
     * @param charset the charset used to decode data. Only {@link TextEncodings#DEFAULT} is supported.
     * @throws NullPointerException if {@code inputStream} or {@code charset} is null.
     * @throws IllegalArgumentException if {@code capacity} is negative
     * or the specified charset is not supported.
     */
    public LineReader(InputStream inputStream, int capacity, Charset charset) {
        if (inputStream == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        if (!(charset.equals(TextEncodings.DEFAULT))) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.input = inputStream;
        this.charset = charset;
        buffer = new byte[capacity];
    }

    @Override
    public void close() throws IOException {
        synchronized (this.input) {
            if (buffer != null) {
                buffer = null;
                input.close();
            }
        }
    }

    /**
     * Reads new input data into the buffer. Call only with synchronized(input)
     * and only when all buffered data has been consumed.
     */
    public final void fill() throws IOException {
        int result = input.read(buffer, 0, buffer.length);
        if (result == -1) throw new EOFException();
        position = 0;
        limit = result;
    }

    /**
     * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"},
     * this end of line marker is not included in the result.
     *
     * @throws IOException if the LineReader is closed or an other I/O error
     *                                occurs.
     */
    public String readLine() throws IOException {
        synchronized (input) {
            if (buffer == null) throw new IOException("LineReader is closed");
            if (position >= limit) {
                // Get more data from the InputStream
                fill();
            }

            for (int i = position; i != limit; ++i) {
                if (buffer[i] == '\n') {
                    int cutoff = ( i != position && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, position, cutoff - position, charset.name());
                    position = i + 1;
                    return res;
                }
            }

            // We don't have a newline char, but we did save data. Create a byte stream.
            ByteArrayOutputStream out = new ByteArrayOutputStream(limit - position + 80) {
                @Override
                public String toString() {
                    int length = count;
                    if (length > 0 && buf[length - 1] == '\r') {
                        length--;
                    }
                    try {
                        return new String(buf, 0, length, getCharset(LineReader.this).name());
                    } catch (UnsupportedEncodingException e) {
                        // Since the constructor already checks for encoding errors, I won't expect them here.
                        throw new AssertionError(e);
                    }
                }
            };

            while (true) {
                out.write(buffer, position, limit - position);
                // Mark unfilled
                // fill will throw an EOFException if needed
                limit = -1;
                fill();

                // Try and find newline again from new buffer from pos here
                for (int i = position; i != limit; ++i) {
                    if (buffer[i] == '\n') {
                        if (i != position) {
                            out.write(buffer, position, i - position);
                        }
                        position = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    public static Charset getCharset(LineReader lineReader) {
        return lineReader.charset;
    }
}

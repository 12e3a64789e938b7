/*
 * Adapts a ByteBuffer-based decoder to InputStream sources. exists accepts a stream only when
 * animation is not disabled in the options and the header parsers detect a GIF. fetch copies the
 * whole stream into memory and passes the wrapped bytes to byteBufferDecoder with the same size
 * and options. A read error is logged, and fetch then returns null instead of throwing.
 */
package app.core;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * A {@link Fetcher} that reads an {@link InputStream} fully and hands its bytes
 * to a {@link ByteBuffer} decoder when the stream holds a GIF.
 */
public class StreamGifDecoder implements Fetcher {
    private static final String TAG = "StreamGifDecoder";

    public final List<ImageHeaderParser> parsers;
    public final Fetcher byteBufferDecoder;
    public final ArrayPool arrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, Fetcher byteBufferDecoder,
            ArrayPool arrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public RecyclableResource fetch(Object source, int width, int height, Options options)
            throws IOException {
        // The source is cast directly, so a source that is not an InputStream throws
        // ClassCastException.
        return decodeStream((InputStream) source, width, height, options);
    }

    @Override
    public boolean exists(Object source, Options options) throws IOException {
        return isGif((InputStream) source, options);
    }

    public RecyclableResource decodeStream(InputStream is, int width, int height, Options options)
            throws IOException {
        // Reads the stream to its end, so the whole encoded image is held in memory at once.
        byte[] data = readStream(is);
        // A null here means readStream hit an IOException, and it is passed on as a null resource.
        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return byteBufferDecoder.fetch(byteBuffer, width, height, options);
    }

    /**
     * Copies in 16 KiB chunks into an output buffer presized to 16 KiB that grows as needed. The
     * stream is not closed here.
     */
    public static byte[] readStream(InputStream is) {
        ByteArrayOutputStream byteWriter = new ByteArrayOutputStream(16384);
        try {
            int bytesRead;
            byte[] buffer = new byte[16384];
            while ((bytesRead = is.read(buffer)) != -1) {
                byteWriter.write(buffer, 0, bytesRead);
            }
            byteWriter.flush();
        } catch (IOException e) {
            // The warning is logged only when WARN is loggable for the tag. Any partial data read
            // so far is discarded.
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Error reading data from stream", e);
            }
            return null;
        }

        return byteWriter.toByteArray();
    }

    /**
     * The option value is unboxed directly, so it must be non-null. When it is true,
     * short-circuiting means the header is never parsed.
     */
    public boolean isGif(InputStream source, Options options) throws IOException {
        return !(Boolean) options.get(GifOptions.DISABLE_ANIMATION_OPTION)
                && ImageHeaderParserUtils
                .getType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }
}

/*
 * Adapts an ImageDownsampler to stream sources: fetch and exists cast the source to InputStream
 * and delegate to decodeStream and handlesStream. decodeStream buffers the stream, obtains a
 * pooled wrapper that records read failures, and passes the downsampler a reader plus
 * DecodeCallbacks bound to both streams. Pooled resources are given back in a finally block
 * whether decoding succeeds or throws.
 */
package app.core;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes bitmaps from {@link InputStream}s with an {@link ImageDownsampler}.
 */
public class InputStreamBitmapDecoder implements Fetcher {
  public final ImageDownsampler decoder;
  public final BufferPool arrayPool;

  public InputStreamBitmapDecoder(ImageDownsampler downsampler, BufferPool byteArrayPool) {
    this.decoder = downsampler;
    this.arrayPool = byteArrayPool;
  }

  @Override
  public RecyclableResource fetch(Object source, int width, int height, DecodeOptions options)
      throws IOException {
    // A source that is not an InputStream fails here with ClassCastException.
    return decodeStream((InputStream) source, width, height, options);
  }

  @Override
  public boolean exists(Object source, DecodeOptions options) {
    return handlesStream((InputStream) source, options);
  }

  /**
   * Decodes a bitmap from the given stream at the requested size.
   */
  public RecyclableResource decodeStream(
      InputStream is, int requestedWidth, int requestedHeight, DecodeOptions options)
      throws IOException {
    final BufferedRecyclableStream invalidatingStream;
    boolean bufferedStream;
    // Wrap the stream in a buffered one unless it already is; only a wrapper created here is released.
    if (is instanceof BufferedRecyclableStream) {
      invalidatingStream = (BufferedRecyclableStream) is;
      bufferedStream = false;
    } else {
      invalidatingStream = new BufferedRecyclableStream(is, arrayPool);
      bufferedStream = true;
    }

    // This wrapper records IO failures during reading, and onObjectReady checks it after decoding.
    final PooledInputStream pooledStream = PooledInputStream.obtain(invalidatingStream);
    StreamImageReader reader = new StreamImageReader(pooledStream);
    DecodeCallbacks callbacks = new DecodeCallbacks(invalidatingStream, pooledStream);
    try {
      return decoder.decode(reader, requestedWidth, requestedHeight, options, callbacks);
    } finally {
      // Runs on success and on exception, recycling the pooled stream before the buffered wrapper
      // is considered.
      pooledStream.recycle();
      if (bufferedStream) {
        invalidatingStream.release();
      }
    }
  }

  public boolean handlesStream(InputStream is, DecodeOptions options) {
    // options is ignored, so the downsampler decides from the stream alone.
    return decoder.handles(is);
  }

  public static class DecodeCallbacks implements ImageDownsampler.Callbacks {
    public final BufferedRecyclableStream stream;
    public final PooledInputStream exceptionCatcher;

    public DecodeCallbacks(BufferedRecyclableStream invalidatingStream, PooledInputStream exceptionCatcher) {
      this.stream = invalidatingStream;
      this.exceptionCatcher = exceptionCatcher;
    }

    @Override
    public void onDecodeComplete() {
      stream.fixMarkLimit();
    }

    /**
     * A recorded read error overrides a decoded bitmap. The bitmap is returned to the pool before
     * the IOException is rethrown unchecked, so the caller never receives a bitmap from a failed
     * read.
     */
    @Override
    public void onObjectReady(ReusableBitmapPool bitmapPool, Bitmap downsampled) {
      try {
        IOException e = exceptionCatcher.getIoException();
        if (e != null) {
          if (downsampled != null) {
            bitmapPool.put(downsampled);
          }
          throw e;
        }
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}

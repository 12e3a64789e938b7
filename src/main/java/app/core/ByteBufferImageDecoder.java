/*
 * Adapts the Fetcher contract to ByteBuffer input: fetch wraps the buffer in an ImageDecoder
 * source and passes it, with the requested size and options, to one shared BitmapImageDecoder.
 * exists accepts every buffer.
 */
package app.core;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Decodes resources from {@link ByteBuffer ByteBuffers}. */
public final class ByteBufferImageDecoder implements  Fetcher{
  public final BitmapImageDecoder decoder = new BitmapImageDecoder();

  /**
   * The data must be a ByteBuffer; any other type fails with ClassCastException before decoding
   * starts.
   */
  @Override public RecyclableResource fetch(Object data, int width, int height, Options options)
          throws IOException {
    return this.decode((ByteBuffer) data, width, height, options);
  }

  @Override
  public boolean exists(Object data, Options options) {
    return this.handles((ByteBuffer) data, options);
  }



  public RecyclableResource decode(ByteBuffer source,int width, int height,
      Options options) throws IOException {
    ImageDecoder.Source decodeSource = ImageDecoder.createSource(source);
    return decoder.decodeBitmap(decodeSource, width, height, options);
  }

    public boolean handles(ByteBuffer source, Options options) {
    return true;
  }
}

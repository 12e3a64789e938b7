/*
 * Turns an in-memory Bitmap into a fetch result: fetch wraps the bitmap in a BitmapDrawable built
 * with the options' context resources and reports it with the MEMORY source. The nested factory
 * casts the incoming data to Bitmap and builds one fetcher per call.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapResult implements BitmapFetcher {
    public final Bitmap bitmap;
    public final ImageOptions options;

    public BitmapResult(Bitmap bitmap, ImageOptions options) {
        this.bitmap = bitmap;
        this.options = options;
    }

    @Override
    public Object fetch(Continuation continuation) {
        // No decoding or I/O happens here; the existing bitmap is only wrapped for display.
        return new ResultWrapper3(DrawableFactory.create(new BitmapDrawable(this.options.getContext().getResources(), this.bitmap)), false, DataSource2.MEMORY);
    }

    public static final class BitmapFetcherFactory implements BitmapFetcher.Factory {
        @Override
        public BitmapFetcher create(Object data, ImageOptions options, CoilImageLoader imageLoader) {
            // Data that is not a Bitmap throws ClassCastException at this cast.
            return createBitmapFetcher((Bitmap) data, options, imageLoader);
        }

        public BitmapFetcher createBitmapFetcher(Bitmap data, ImageOptions options, CoilImageLoader imageLoader) {
            return new BitmapResult(data, options);
        }
    }
}

/*
 * Implements Fetcher by casting the untyped source to an ImageDecoder.Source and decoding it with
 * the platform ImageDecoder. The target size and options go to a BitmapDecodeListener during
 * decoding. The decoded bitmap is wrapped in a Glide BitmapResource tied to this decoder's pool,
 * and exists reports every source as supported.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

public final class BitmapImageDecoder implements Fetcher {
    /**
     * Pool handed to every BitmapResource this decoder returns.
     */
    public final BitmapPool pool = new BitmapPoolAdapter();

    @Override
    public RecyclableResource fetch(Object source, int targetBitmapWidth, int targetBitmapHeight, Options options) throws IOException {
        // A source of any other type throws ClassCastException here.
        return decodeBitmap((ImageDecoder.Source) source, targetBitmapWidth, targetBitmapHeight, options);
    }

    @Override
    public boolean exists(Object source, Options options) {
        return isSupported((ImageDecoder.Source) source, options);
    }

    public RecyclableResource decodeBitmap(ImageDecoder.Source source, int targetWidth, int targetHeight, Options options) throws IOException {

        // The listener receives the target size during decoding, but the bitmap's actual size can
        // differ from it, which the verbose log below reports.
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, new BitmapDecodeListener(targetWidth, targetHeight, options));
        if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE))
            Log.v("BitmapImageDecoder", "Decoded [" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] for [" + targetWidth + "x" + targetHeight + "]");

        return new BitmapResource(bitmap, pool);
    }

    public boolean isSupported(ImageDecoder.Source source, Options options) {
        return true;
    }
}

/*
 * Chooses a transcoder by the drawable's runtime class. A BitmapDrawable's bitmap is wrapped in a
 * new BitmapResource backed by bitmapPool, then handed to bitmapTranscoder. An AnimatedDrawable
 * goes to gifTranscoder as the same resource object it arrived in.
 */
package app.core;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * Transcodes a drawable resource: bitmap drawables go through the bitmap transcoder,
 * {@link AnimatedDrawable}s through the animated one, anything else gives null.
 */
public final class DrawableTranscoder implements RequestInterceptor {

    public final BitmapPool bitmapPool;
    public final RequestInterceptor bitmapTranscoder;
    public final RequestInterceptor gifTranscoder;

    public DrawableTranscoder(
            @NonNull BitmapPool bitmapPool,
            @NonNull RequestInterceptor bitmapTranscoder,
            @NonNull RequestInterceptor gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public RecyclableResource transcode(
            RecyclableResource toTranscode, Options options) {
        // The cast assumes the resource holds a Drawable, and anything else throws
        // ClassCastException here. A null drawable fails both type checks below and yields null.
        Drawable drawable = (Drawable) toTranscode.get();
        // The bitmap type is tested first, so a drawable matching both types takes the bitmap
        // path.
        if (drawable instanceof BitmapDrawable) {
            RecyclableResource bitmapResource = BitmapResource.create(
                            ((BitmapDrawable) drawable).getBitmap(), bitmapPool);
            return bitmapTranscoder.transcode(bitmapResource, options);
        } else if (drawable instanceof AnimatedDrawable) {
            return gifTranscoder.transcode(asResource(toTranscode), options);
        }
        return null;
    }

    public static RecyclableResource asResource(
            RecyclableResource resource) {
        return resource;
    }
}

/*
 * Glide bitmap transformation that delegates to BitmapTransforms.fitCenter and has a fixed
 * identity for cache keys.
 */
package app.core;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public class FitCenterTransformation extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key2.CHARSET);

    @Override
    public void updateDigest( MessageDigest messageDigest) {
        // The constant ID bytes make every instance feed the same data into the cache-key digest.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public Bitmap transform( BitmapPool bitmapPool,  Bitmap bitmap, int outWidth, int outHeight) {
        return BitmapTransforms.fitCenter(bitmapPool, bitmap, outWidth, outHeight);
    }

    @Override
    public boolean equals( Object o) {
        // Equality depends only on type, which matches the constant hashCode.
        return o instanceof FitCenterTransformation;
    }

    @Override
    public int hashCode() {
        return 1572326941;
    }
}

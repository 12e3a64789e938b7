/*
 * Wraps an Android Bitmap as a Coil Image. Drawing, width, height and reported size all read the
 * wrapped bitmap, and the shareable flag is passed through unchanged. Equality and hashing combine
 * the bitmap with that flag, so two wrappers of the same bitmap are unequal when their flags
 * differ.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import coil3.Image;
import coil3.util.BitmapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapImage implements Image {
    public final Bitmap bitmap;
    public final boolean shareable;

    public BitmapImage(Bitmap bitmap, boolean shareable) {
        this.bitmap = bitmap;
        this.shareable = shareable;
    }

    @Override
    public boolean getShareable() {
        return this.shareable;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
    }

    @Override
    public int getWidth() {
        return this.bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return this.bitmap.getHeight();
    }

    @Override
    public long getSize() {
        // The reported size comes from BitmapsKt, not from the width and height above.
        return BitmapsKt.getAllocationByteCountCompat(this.bitmap);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BitmapImage)) {
            return false;
        }
        BitmapImage bitmapImage = (BitmapImage) other;
        return Intrinsics.areEqual(this.bitmap, bitmapImage.bitmap) && this.shareable == bitmapImage.shareable;
    }

    /**
     * Consistent with equals because it uses the same two fields: with a bitmap hash of 7 and
     * shareable true, the result is 7 × 31 + 1231 = 1448.
     */
    @Override
    public int hashCode() {
        return (this.bitmap.hashCode() * 31) + Boolean.hashCode(this.shareable);
    }

    @Override
    public String toString() {
        return "BitmapImage(bitmap=" + this.bitmap + ", shareable=" + this.shareable + ")";
    }
}

/*
 * Immutable holder for an optional bitmap. Equality, hashing and the text form depend only on that
 * bitmap.
 */
package app.core;

import android.graphics.Bitmap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FaceRecognitionImage {

    public final Bitmap bitmap;

    public FaceRecognitionImage() {
        this( null, 1, null);
    }

    public FaceRecognitionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Bit 1 of mask replaces the given bitmap with null; the no-argument constructor passes 1, so
     * it always yields an image without a bitmap.
     */
    public /* synthetic */ FaceRecognitionImage(Bitmap bitmap, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : bitmap);
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FaceRecognitionImage)) {
            return false;
        }
        FaceRecognitionImage other = (FaceRecognitionImage) obj;
        // areEqual treats two null bitmaps as equal, so any two empty images are equal.
        if (!Intrinsics.areEqual(this.bitmap, other.bitmap)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Bitmap bitmap = this.bitmap;
        // A missing bitmap hashes to 0, which keeps the hash consistent for equal empty images.
        if (bitmap == null) {
            return 0;
        }
        return bitmap.hashCode();
    }

    public String toString() {
        return "FaceRecognitionImage(bitmap=" + this.bitmap + ")";
    }
}

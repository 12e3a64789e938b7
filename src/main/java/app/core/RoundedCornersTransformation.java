/*
 * Rounds a bitmap's corners with a fixed positive radius by delegating to
 * BitmapTransforms.roundCorners. The disk cache key, equals and hashCode depend only on the
 * radius, so two instances with the same radius are interchangeable for caching.
 */
package app.core;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * A transformation that rounds the corners of a bitmap with a fixed radius.
 */
public final class RoundedCornersTransformation extends BitmapTransformation {
  public static final byte[] ID_BYTES =
      "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(Key2.CHARSET);

  public final int radius;

  public RoundedCornersTransformation(int roundingRadius) {
    Checks.checkArgument(roundingRadius > 0, "roundingRadius must be greater than 0.");
    this.radius = roundingRadius;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
    // The radius is written as four big-endian bytes after the identifier, so radius 16 adds 00 00
    // 00 10 to the digest.
    byte[] radiusData = ByteBuffer.allocate(4).putInt(radius).array();
    messageDigest.update(radiusData);
  }

  @Override
  public Bitmap transform(
      BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    // The requested output width and height are not used; only the radius shapes the result.
    return BitmapTransforms.roundCorners(pool, toTransform, radius);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof RoundedCornersTransformation) {
      RoundedCornersTransformation other = (RoundedCornersTransformation) o;
      return radius == other.radius;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return HashUtil.combine(-569625254,
        HashUtil.hash(radius));
  }
}

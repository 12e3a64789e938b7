/*
 * A Glide Transformation that hands back the input Resource untouched; one shared instance is
 * exposed through INSTANCE and getInstance.
 */
package app.core;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * Transformation that returns the given resource unchanged.
 */
public final class IdentityTransformation implements Transformation {
  public static final Transformation INSTANCE = new IdentityTransformation();

  /** Gets an instance of this transformation. */
  public static IdentityTransformation getInstance() {
    // The cast always succeeds, because INSTANCE is created as an IdentityTransformation.
    return (IdentityTransformation) INSTANCE;
  }

  @Override
  public Resource transform(
      Context context, Resource resource, int outWidth, int outHeight) {
    return resource;
  }

  /**
   * Writes nothing to the digest, so this transformation adds no bytes to a disk cache key.
   */
  @Override
  public void updateDiskCacheKey(MessageDigest digest) {
  }
}

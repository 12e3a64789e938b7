package app.core;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Transformation that returns the given resource unchanged.
 */
public final class IdentityTransformation implements RequestTransform {
  /**
   * Shared single instance. The cast in getInstance holds because it is created as
   * IdentityTransformation.
   */
  public static final RequestTransform INSTANCE = new IdentityTransformation();

  /** Gets an instance of this transformation. */
  public static IdentityTransformation getInstance() {
    return (IdentityTransformation) INSTANCE;
  }

  @Override
  public RecyclableResource transform(
      Context context, RecyclableResource resource, int outWidth, int outHeight) {
    return resource;
  }

  /**
   * Adds no bytes to the digest, as the transform takes no parameters.
   */
  @Override
  public void updateDigest(MessageDigest digest) {
  }
}

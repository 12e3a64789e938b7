package app.core;

import java.security.MessageDigest;

/** A {@link Key2} that adds nothing to the digest. */
public final class EmptySignature implements Key2 {
  /**
   * Shared instance. It writes nothing, so a digest that includes it equals one that leaves it
   * out.
   */
  public static final EmptySignature EMPTY_KEY = new EmptySignature();

  public static EmptySignature getInstance() {
    return EMPTY_KEY;
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}

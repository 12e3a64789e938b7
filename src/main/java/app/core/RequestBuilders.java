/*
 * Static entry points that each forward to the shared Expression.builder, so callers can build
 * expressions without reaching it directly.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static shortcuts to the {@link Expression} builder.
 */
public abstract class RequestBuilders {
  /**
   * Each block-taking method rejects a null block and then passes it unchanged to the matching
   * build method of the builder.
   */
  public final static Expression all(Function1 block) {
    Intrinsics.checkNotNullParameter(block, "block");
    return Expression.builder.buildAll(block);
  }

  public final static Expression equal(Function1 block) {
    Intrinsics.checkNotNullParameter(block, "block");
    return Expression.builder.buildEquals(block);
  }
  /**
   * Unlike the block methods, property and string take a plain value, which must be non-null.
   */
  public final static Expression property(String key) {
    Intrinsics.checkNotNullParameter(key, "key");
    return Expression.builder.getProperty(key);
  }

  public final static Expression get(Function1 block) {
    Intrinsics.checkNotNullParameter(block, "block");
    return Expression.builder.buildGet(block);
  }

  public final static Expression image(Function1 block) {
    Intrinsics.checkNotNullParameter(block, "block");
    return Expression.builder.buildImage(block);
  }
  public final static Expression interpolate(Function1 block) {
    Intrinsics.checkNotNullParameter(block, "block");
    return Expression.builder.buildInterpolate(block);
  }

  /**
   * A primitive long cannot be null, so integer is the only method here without a check.
   */
  public final static Expression integer(long value) {
    return Expression.builder.integer(value);
  }

  public final static Expression string(String value) {
    Intrinsics.checkNotNullParameter(value, "value");
    return Expression.builder.string(value);
  }

  public final static Expression match(Function1 block) {
    Intrinsics.checkNotNullParameter(block, "block");
    return Expression.builder.buildMatch(block);
  }

  /**
   * Follows the same pattern as the other block methods and returns whatever the builder returns.
   */
  public final static Expression rgba(Function1 block) {
    Intrinsics.checkNotNullParameter(block, "block");
    return Expression.builder.buildRgba(block);
  }

}

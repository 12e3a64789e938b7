/*
 * Decides once, when the class loads, whether java.lang.ClassValue can be loaded, and uses that
 * flag to choose which per-class cache each factory method builds.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class ClassValueFactories {

  /**
   * Set once in the static initializer. Any Throwable from the lookup, not only
   * ClassNotFoundException, makes it false.
   */
  public static final boolean HAS_CLASS_VALUE;

  static {
    boolean hasClassValue = true;
    try {
      Class.forName("java.lang.ClassValue");
    } catch (Throwable ignored) {
      hasClassValue = false;
    }
    HAS_CLASS_VALUE = hasClassValue;
  }

  public static Resolver createCache(Function1 factory) {
    Intrinsics.checkNotNullParameter(factory, "factory");
    if (HAS_CLASS_VALUE) {
      return new ClassValueCache(factory);
    }
    return new FallbackCache(factory);
  }

  /**
   * Uses the same selection as createCache, but for two-argument factories.
   */
  public static FunctionHandler createSuspendCache(Function2 factory) {
    Intrinsics.checkNotNullParameter(factory, "factory");
    if (HAS_CLASS_VALUE) {
      return new MemoizedResolver(factory);
    }
    return new FallbackSuspendCache(factory);
  }
}

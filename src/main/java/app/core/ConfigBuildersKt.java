/*
 * Holds two date formatters, each built on the first getValue of its Lazy, plus a shared default
 * BuilderConfig. buildPlainFormatter and buildDashedFormatter pass a builder callback to
 * BuilderFactory.instance.build. Both callbacks append year, month and day; the dashed one puts a
 * '-' between each pair of fields.
 */
package app.core;

public abstract class ConfigBuildersKt {
  public static final Lazy lazyDashedFormatter = LazyFactory.lazy(() -> {
    return buildDashedFormatter();
  });
  public static final Lazy lazyPlainFormatter = LazyFactory.lazy(() -> {
    return buildPlainFormatter();
  });
  /**
   * Only the fifth constructor argument is given a value; all the others are null.
   */
  public static final BuilderConfig defaultConfig = new BuilderConfig(null, null, null, null, 15, null);

  public static final Formatter2 buildPlainFormatter() {
    return BuilderFactory.instance.build(builder -> {
      return configurePlain((FormatBuilder.DateBuilder) builder);
    });
  }

  /**
   * Appends the fields in year, month, day order with default options and no separators. It
   * returns Unit because the build callback expects a result.
   */
  public static final Unit configurePlain(FormatBuilder.DateBuilder $this$build) {
    Intrinsics.checkNotNullParameter($this$build, "$this$build");
    FormatBuilder.StyleSetter.appendYear$default($this$build, null, 1, null);
    FormatBuilder.StyleSetter.appendMonth$default($this$build, null, 1, null);
    FormatBuilder.DateBuilder.appendDay$default($this$build, null, 1, null);
    return Unit.INSTANCE;
  }

  public static final Formatter2 buildDashedFormatter() {
    return BuilderFactory.instance.build(builder -> {
      return configureDashed((FormatBuilder.DateBuilder) builder);
    });
  }

  public static final Unit configureDashed(FormatBuilder.DateBuilder $this$build) {
    Intrinsics.checkNotNullParameter($this$build, "$this$build");
    FormatBuilder.StyleSetter.appendYear$default($this$build, null, 1, null);
    FormatBuilderExtensions.appendChar($this$build, '-');
    FormatBuilder.StyleSetter.appendMonth$default($this$build, null, 1, null);
    FormatBuilderExtensions.appendChar($this$build, '-');
    FormatBuilder.DateBuilder.appendDay$default($this$build, null, 1, null);
    return Unit.INSTANCE;
  }

  public static final BuilderConfig getDefaultConfig() {
    return defaultConfig;
  }

  public static final Formatter2 getDashedFormatter() {
    return (Formatter2) lazyDashedFormatter.getValue();
  }

  public static final Formatter2 getPlainFormatter() {
    return (Formatter2) lazyPlainFormatter.getValue();
  }
}

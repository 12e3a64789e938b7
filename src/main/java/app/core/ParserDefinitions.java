/*
 * Defines a shared FormatConverter and a shared default IntermediateValue. The grammar, assembled
 * in the nested lambdas, skips leading whitespace, requires a ':' and skips spaces. It then offers
 * two alternatives: an empty branch, or a second ':' followed by a whitespace skip and an optional
 * '.' with digits.
 */
package app.core;

public abstract class ParserDefinitions {

    /**
     * getParser reads this delegate and casts its value to FormatConverter; createParser is the
     * supplier handed to it.
     */
    public static final LazyValue parser$delegate = LazyFactory.lazy(() -> createParser());

    public static final IntermediateValue defaultOptions = new IntermediateValue(null, null, null, null, null, null, 63, null);

    public static final FormatConverter createParser() {
        return FormatConverter.Companion.build(builder -> createParser$lambda$1((BuilderDsl.Builder) builder));
    }

    public static final UnitResult createParser$lambda$1(BuilderDsl.Builder $this$build) {
        NullChecks.checkParameter($this$build, "$this$build");
        BuilderDsl.Builder.skipWhitespace$default($this$build, null, 1, null);
        ParserBuilders.literal($this$build, ':');
        BuilderDsl.Builder.skipSpaces$default($this$build, null, 1, null);
        // The first alternative adds no parsing steps, while the second requires another ':' and
        // what follows it.
        ParserBuilders.alternatives($this$build, new UnaryCallback[]{builder -> createParser$lambda$1$lambda$0((BuilderDsl.Builder) builder)}, builder -> createParser$lambda$1$lambda$4((BuilderDsl.Builder) builder));
        return UnitResult.INSTANCE;
    }

    public static final UnitResult createParser$lambda$1$lambda$0(BuilderDsl.Builder $this$alternativeParsing) {
        NullChecks.checkParameter($this$alternativeParsing, "$this$alternativeParsing");
        return UnitResult.INSTANCE;
    }

    public static final UnitResult createParser$lambda$1$lambda$4(BuilderDsl.Builder $this$alternativeParsing) {
        NullChecks.checkParameter($this$alternativeParsing, "$this$alternativeParsing");
        ParserBuilders.literal($this$alternativeParsing, ':');
        BuilderDsl.Builder.skipWhitespaceBefore$default($this$alternativeParsing, null, 1, null);
        ParserBuilders.optional$default($this$alternativeParsing, null, builder -> createParser$lambda$1$lambda$4$lambda$3$lambda$2((BuilderDsl.Builder) builder), 1, null);
        return UnitResult.INSTANCE;
    }

    public static final UnitResult createParser$lambda$1$lambda$4$lambda$3$lambda$2(BuilderDsl.Builder $this$optional) {
        NullChecks.checkParameter($this$optional, "$this$optional");
        ParserBuilders.literal($this$optional, '.');
        // digitRange(1, 9) bounds the digits after the '.', and the whole '.'-and-digits group
        // sits inside optional, so it may be absent.
        $this$optional.digitRange(1, 9);
        return UnitResult.INSTANCE;
    }

    public static final IntermediateValue getDefaultOptions() {
        return defaultOptions;
    }

    public static final FormatConverter getParser() {
        return (FormatConverter) parser$delegate.getValue();
    }
}

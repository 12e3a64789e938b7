/*
 * Defines three formats through a builder DSL, each built on first access through its lazy
 * delegate, plus a shared defaultOptions value. The first and second formats both take a literal z
 * as an alternative. Their main branch is an optional hours, minutes and seconds section that
 * carries Z: the first separates fields with ':', while the second joins them with no separators
 * and nests each later field in its own optional. The third is hours followed by minutes. Each
 * nested static lambda is a DSL block that fills the builder it receives and returns Unit.
 */
package app.core;

public abstract class ParserPresets {

    public static final Lazy firstParser$delegate = LazyFactory.lazy(ParserPresets::createFirstParser);

    public static final Lazy secondParser$delegate = LazyFactory.lazy(ParserPresets::createSecondParser);

    public static final Lazy thirdParser$delegate = LazyFactory.lazy(ParserPresets::createThirdParser);

    /**
     * Mask 15 sets bits 0 to 3, so all four leading constructor arguments take their defaults
     * instead of the nulls passed.
     */
    public static final IntermediateValue defaultOptions = new IntermediateValue(null, null, null, null, 15, null);

    /**
     * Main branch of the first format: an optional section given the text Z, whose body is the
     * time section below.
     */
    public static final Unit buildZoneAlternative$lambda$5(BuilderDsl.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$alternativeParsing");
        FormatDsl.optional(builder, "Z", given -> buildOptionalTimeSection$lambda$5$lambda$3((BuilderDsl.Builder) given));
        return Unit.INSTANCE;
    }

    /**
     * Hours and minutes are required inside this section, with ':' between them. The seconds part,
     * with its own leading ':', is optional.
     */
    public static final Unit buildOptionalTimeSection$lambda$5$lambda$3(BuilderDsl.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$optional");
        BuilderDsl.Builder.appendHours$default(builder, null, 1, null);
        FormatDsl.appendChar(builder, ':');
        BuilderDsl.Builder.appendMinutes$default(builder, null, 1, null);
        FormatDsl.optional$default(builder, null, given -> buildOptionalColonSection$lambda$5$lambda$3$lambda$2((BuilderDsl.Builder) given), 1, null);
        return Unit.INSTANCE;
    }

    /**
     * Innermost part of the first format: ':' then seconds, so seconds appear only together with
     * their colon.
     */
    public static final Unit buildOptionalColonSection$lambda$5$lambda$3$lambda$2(BuilderDsl.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$optional");
        FormatDsl.appendChar(builder, ':');
        BuilderDsl.Builder.appendSeconds$default(builder, null, 1, null);
        return Unit.INSTANCE;
    }

    /**
     * The z literal that the first format takes as an alternative to its main branch.
     */
    public static final Unit appendZLiteral$lambda$1$lambda$0(BuilderDsl.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$alternativeParsing");
        builder.appendLiteral("z");
        return Unit.INSTANCE;
    }

    public static final IntermediateValue getDefaultOptions() {
        return defaultOptions;
    }

    public static final FormatConverter2 getFirstParser() {
        return (FormatConverter2) firstParser$delegate.getValue();
    }

    public static final FormatConverter2 getSecondParser() {
        return (FormatConverter2) secondParser$delegate.getValue();
    }

    public static final FormatConverter2 getThirdParser() {
        return (FormatConverter2) thirdParser$delegate.getValue();
    }

    public static final FormatConverter2 createFirstParser() {
        return FormatConverter2.Companion.build(given -> createFirstParser$lambda$10((BuilderDsl.Builder) given));
    }

    public static final Unit createFirstParser$lambda$10(BuilderDsl.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$build");
        // alternativeParsing gets the z literal as its alternatives array and the Z section as its
        // main block.
        FormatDsl.alternativeParsing(builder, new UnaryCallback[]{given -> appendZLiteral$lambda$1$lambda$0((BuilderDsl.Builder) given)}, given -> buildZoneAlternative$lambda$5((BuilderDsl.Builder) given));
        return Unit.INSTANCE;
    }

    public static final FormatConverter2 createSecondParser() {
        return FormatConverter2.Companion.build(given -> createSecondParser$lambda$6((BuilderDsl.Builder) given));
    }

    public static final Unit createSecondParser$lambda$6(BuilderDsl.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$build");
        // Same shape as the first format: z is the alternative and the Z section is the main
        // block.
        FormatDsl.alternativeParsing(builder, new UnaryCallback[]{given -> createSecondParser$lambda$6$lambda$4((BuilderDsl.Builder) given)}, given -> createSecondParser$lambda$6$lambda$5((BuilderDsl.Builder) given));
        return Unit.INSTANCE;
    }

    public static final Unit createSecondParser$lambda$6$lambda$4(BuilderDsl.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$alternativeParsing");
        builder.appendLiteral("z");
        return Unit.INSTANCE;
    }

    public static final Unit createSecondParser$lambda$6$lambda$5(BuilderDsl.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$alternativeParsing");
        FormatDsl.optional(builder, "Z", given -> createSecondParser$lambda$6$lambda$5$lambda$0((BuilderDsl.Builder) given));
        return Unit.INSTANCE;
    }

    /**
     * Hours are the only required field in this section. Minutes and seconds sit in nested
     * optionals, so seconds can only follow minutes.
     */
    public static final Unit createSecondParser$lambda$6$lambda$5$lambda$0(BuilderDsl.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$optional");
        BuilderDsl.Builder.appendHours$default(builder, null, 1, null);
        FormatDsl.optional$default(builder, null, given -> createSecondParser$lambda$6$lambda$5$lambda$3((BuilderDsl.Builder) given), 1, null);
        return Unit.INSTANCE;
    }

    /**
     * Minutes open the second nesting level, and the seconds optional sits inside it.
     */
    public static final Unit createSecondParser$lambda$6$lambda$5$lambda$3(BuilderDsl.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$optional");
        BuilderDsl.Builder.appendMinutes$default(builder, null, 1, null);
        FormatDsl.optional$default(builder, null, given -> createSecondParser$lambda$6$lambda$5$lambda$3$lambda$2((BuilderDsl.Builder) given), 1, null);
        return Unit.INSTANCE;
    }

    public static final Unit createSecondParser$lambda$6$lambda$5$lambda$3$lambda$2(BuilderDsl.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$optional");
        BuilderDsl.Builder.appendSeconds$default(builder, null, 1, null);
        return Unit.INSTANCE;
    }

    public static final FormatConverter2 createThirdParser() {
        return FormatConverter2.Companion.build(given -> createThirdParser$lambda$4((BuilderDsl.Builder) given));
    }

    /**
     * Hours then minutes, both required, with no separator and no optional parts.
     */
    public static final Unit createThirdParser$lambda$4(BuilderDsl.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$build");
        BuilderDsl.Builder.appendHours$default(builder, null, 1, null);
        BuilderDsl.Builder.appendMinutes$default(builder, null, 1, null);
        return Unit.INSTANCE;
    }
}

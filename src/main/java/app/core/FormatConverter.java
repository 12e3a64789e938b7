/*
 * Adapts a built format description into a converter for Instant2 values that passes them through
 * an Intermediate holder. Companion.build makes a BuilderScope over a fresh FormatBuilder and lets
 * the caller's block add structure nodes to it. It then wraps the format that scope builds in a
 * new converter. toIntermediate stores a value in a new holder, and fromIntermediate reads it
 * back.
 */
package app.core;

public final class FormatConverter extends ConverterBase {
    public static final Companion Companion = new Companion(null);
    public final ActualFormat format;

    public FormatConverter(ActualFormat actualFormat) {
        super(null);
        Intrinsics.checkNotNullParameter(actualFormat, "actualFormat");
        this.format = actualFormat;
    }

    @Override
    public ActualFormat getFormat() {
        return this.format;
    }

    @Override
    public Copyable toIntermediate(Object value) {
        // These untyped overrides cast and delegate to the typed versions, so a value that is not
        // an Instant2 fails with a cast error.
        return toIntermediate((Instant2) value);
    }

    @Override
    public Object fromIntermediate(Copyable copyable) {
        return fromIntermediate((Intermediate) copyable);
    }

    @Override
    public Intermediate newIntermediate() {
        return ParserDefinitions.getDefaultOptions();
    }

    public Intermediate toIntermediate(Instant2 instant2) {
        Intrinsics.checkNotNullParameter(instant2, "value");
        // Every constructor field starts at its default; only the value is set afterwards.
        Intermediate intermediate = new Intermediate(null, null, null, null, null, null, 63, null);
        intermediate.setValue(instant2);
        return intermediate;
    }

    public Instant2 fromIntermediate(Intermediate intermediate) {
        Intrinsics.checkNotNullParameter(intermediate, "intermediate");
        return intermediate.getValue();
    }

    public static final class BuilderScope implements ConverterBuilder, ExecutorUtils {
        public final FormatBuilder builder;

        public BuilderScope(FormatBuilder formatBuilder) {
            Intrinsics.checkNotNullParameter(formatBuilder, "actualBuilder");
            this.builder = formatBuilder;
        }

        @Override
        public BuilderScope newInstance() {
            // Returns a fresh scope over a new, empty builder that shares nothing with this one.
            return new BuilderScope(new FormatBuilder());
        }

        @Override
        public void add(StructureNode structureNode) {
            Intrinsics.checkNotNullParameter(structureNode, "structure");
            getBuilder().addFormat(structureNode);
        }

        @Override
        public FormatBuilder getBuilder() {
            return this.builder;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final FormatConverter build(UnaryCallback unaryCallback) {
            Intrinsics.checkNotNullParameter(unaryCallback, "block");
            ConverterBuilder builderScope = new BuilderScope(new FormatBuilder());
            // The block has to add its structures here, before build is called on the next line,
            // since build works from what the block added.
            unaryCallback.invoke(builderScope);
            return new FormatConverter(builderScope.build());
        }
    }
}

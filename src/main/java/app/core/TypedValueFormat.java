/*
 * Converts between FormattedValue and the IncompleteValue intermediate, and carries an
 * ActualFormat. Companion.buildFormat hands a fresh Builder to a configuring block, then builds
 * the ActualFormat and wraps it. Builder forwards each StructureNode it receives to
 * FormatBuilder.addFormat.
 */
package app.core;

public final class TypedValueFormat extends ConverterBase {
    public static final Companion COMPANION = new Companion(null);
    public final ActualFormat format;

    public static final class Builder implements ConverterBuilder, StructureListener {
        public final FormatBuilder builder;

        public Builder(FormatBuilder actualBuilder) {
            Checks.checkNotNullParameter(actualBuilder, "actualBuilder");
            this.builder = actualBuilder;
        }

        @Override
        public FormatBuilder getActualBuilder() {
            return this.builder;
        }

        /**
         * Returns a builder over a new FormatBuilder that shares no state with this one.
         */
        @Override
        public Builder createEmpty() {
            return new Builder(new FormatBuilder());
        }

        @Override
        public void handleStructure(StructureNode structure) {
            Checks.checkNotNullParameter(structure, "structure");
            getActualBuilder().addFormat(structure);
        }
    }

    public static final class Companion {
        public Companion(DefaultsMarker marker) {
            this();
        }

        public Companion() {
        }

        public final TypedValueFormat buildFormat(UnaryCallback block) {
            Checks.checkNotNullParameter(block, "block");
            ConverterBuilder builder = new Builder(new FormatBuilder());
            // Everything the block adds has to happen inside invoke, because build() runs right
            // after it returns.
            block.invoke(builder);
            return new TypedValueFormat(builder.build());
        }
    }

    public TypedValueFormat(ActualFormat actualFormat) {
        super(null);
        Checks.checkNotNullParameter(actualFormat, "actualFormat");
        this.format = actualFormat;
    }

    @Override
    public ActualFormat getActualFormat() {
        return this.format;
    }

    @Override
    public Intermediate toIntermediate(Object value) {
        // The cast throws ClassCastException for any value that isn't a FormattedValue.
        return wrap((FormattedValue) value);
    }

    @Override
    public Object fromIntermediate(Intermediate intermediate) {
        return unwrap((IncompleteValue) intermediate);
    }

    @Override
    public IncompleteValue getEmptyIntermediate() {
        return Intermediates.empty();
    }

    /**
     * Converts the intermediate back through its own toValue.
     */
    public FormattedValue unwrap(IncompleteValue intermediate) {
        Checks.checkNotNullParameter(intermediate, "intermediate");
        return intermediate.toValue();
    }

    /**
     * Starts from an IncompleteValue built with default arguments and fills it from value, giving
     * a fresh intermediate on each call.
     */
    public IncompleteValue wrap(FormattedValue value) {
        Checks.checkNotNullParameter(value, "value");
        IncompleteValue incomplete = new IncompleteValue(null, null, 3, null);
        incomplete.populateFrom(value);
        return incomplete;
    }
}

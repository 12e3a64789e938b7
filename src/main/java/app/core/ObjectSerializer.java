/*
 * Converts YearMonthValue objects to and from an Intermediate holder, with the output format fixed
 * when the serializer is built. Companion.build creates a Builder over a fresh FormatBuilder and
 * lets the caller's block add structures through applyOperation. It then builds the ActualFormat
 * and wraps it in a new serializer. serialize and deserialize cast their arguments and delegate to
 * toIntermediate and fromIntermediate, so an argument of any other type throws ClassCastException.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ObjectSerializer extends ConverterBase {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public final ActualFormat format;

    public static final class Builder implements ConverterBuilder, StyleProperties {
        public final FormatBuilder builder;

        public Builder(FormatBuilder formatBuilder) {
            Intrinsics.checkNotNullParameter(formatBuilder, "actualBuilder");
            this.builder = formatBuilder;
        }

        @Override
        public void applyOperation(StructureNode structureNode) {
            Intrinsics.checkNotNullParameter(structureNode, "structure");
            getBuilder().addFormat(structureNode);
        }

        @Override
        public Builder newBuilder() {
            return new Builder(new FormatBuilder());
        }

        @Override
        public FormatBuilder getBuilder() {
            return this.builder;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Formatter2 build(UnaryCallback unaryCallback) {
            Intrinsics.checkNotNullParameter(unaryCallback, "block");
            ConverterBuilder builder = new Builder(new FormatBuilder());
            // The block must run before build() so that every structure it adds through
            // applyOperation becomes part of the final format.
            unaryCallback.invoke(builder);
            return new ObjectSerializer(builder.build());
        }
    }

    public ObjectSerializer(ActualFormat actualFormat) {
        super(null);
        Intrinsics.checkNotNullParameter(actualFormat, "actualFormat");
        this.format = actualFormat;
    }

    @Override
    public ActualFormat getFormat() {
        return this.format;
    }

    @Override
    public Copyable serialize(Object obj) {
        return toIntermediate((YearMonthValue) obj);
    }

    @Override
    public Intermediate createIntermediate() {
        return IntermediateFactory.create();
    }

    public Intermediate toIntermediate(YearMonthValue yearMonthValue) {
        Intrinsics.checkNotNullParameter(yearMonthValue, "value");
        // Starts from a fresh Intermediate and stores the value in it, so each call returns a new
        // holder.
        Intermediate intermediate = new Intermediate(null, null, 3, null);
        intermediate.setValue(yearMonthValue);
        return intermediate;
    }

    public YearMonthValue fromIntermediate(Intermediate intermediate) {
        Intrinsics.checkNotNullParameter(intermediate, "intermediate");
        return intermediate.getValue();
    }

    @Override
    public Object deserialize(Copyable copyable) {
        return fromIntermediate((Intermediate) copyable);
    }
}

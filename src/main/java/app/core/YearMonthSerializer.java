/*
 * Writes a YearMonthValue as the string from its toString. It reads one back by passing the
 * decoded string to parseDefault together with YearMonthValue.Companion. The descriptor is a
 * primitive string kind under the name shown, shared through the single instance.
 */
package app.core;

/**
 * Used to serialize and deserialize the {@link YearMonthValue} class to a string.
 */
public final class YearMonthSerializer implements KSerializer {
    public final static YearMonthSerializer instance = new YearMonthSerializer();
    public final static SerialDescriptor descriptor =
            SerialDescriptors.primitiveDescriptor("kotlinx.datetime.YearMonth", PrimitiveKind2.StringKind.INSTANCE);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public YearMonthValue deserialize(Decoder2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return ((YearMonthValue.Parser) null).parseDefault(
                YearMonthValue.Companion, decoder.decodeString(), null, 2, null);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // A value that is not a YearMonthValue throws ClassCastException here, before encode runs.
        encode(encoder, (YearMonthValue) value);
    }

    public void encode(Encoder encoder, YearMonthValue value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        encoder.encodeString(value.toString());
    }
}

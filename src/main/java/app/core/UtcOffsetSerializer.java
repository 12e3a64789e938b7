/*
 * Serializes a FormatValue as a plain string under a primitive string descriptor named for
 * kotlinx.datetime.UtcOffset. Encoding writes the value's toString, and decoding hands the decoded
 * string to FormatValue.Companion.parseDefault. A round trip therefore needs parseDefault to
 * accept what toString produces.
 */
package app.core;

public final class UtcOffsetSerializer implements ValueSerializer {
    public static final UtcOffsetSerializer INSTANCE = new UtcOffsetSerializer();
    public static final TypeDescriptor descriptor =
            Descriptors.primitive("kotlinx.datetime.UtcOffset", ValueKind.StringKind.INSTANCE);

    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(ValueEncoder encoder, Object obj) {
        // Unchecked cast: an argument that is not a FormatValue throws ClassCastException.
        encodeValue(encoder, (FormatValue) obj);
    }

    @Override
    public FormatValue deserialize(Decoder2 decoder) {
        NullChecks.checkNotNullParameter(decoder, "decoder");
        return FormatValue.Companion.parseDefault(FormatValue.Companion, decoder.decodeString(), null, 2, null);
    }

    public void encodeValue(ValueEncoder encoder, FormatValue formatValue) {
        NullChecks.checkNotNullParameter(encoder, "encoder");
        NullChecks.checkNotNullParameter(formatValue, "value");
        encoder.encodeString(formatValue.toString());
    }
}

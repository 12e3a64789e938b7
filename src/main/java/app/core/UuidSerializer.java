/*
 * Serializes a UUID value as its string form and parses it back from a string. The shared INSTANCE
 * and the static descriptor, which declares a primitive string kind, let the serializer be used
 * without creating new instances.
 */
package app.core;

public final class UuidSerializer implements ValueSerializer {
    public static final UuidSerializer INSTANCE = new UuidSerializer();
    public static final TypeDescriptor descriptor = new PrimitiveTypeDescriptor("kotlin.uuid.Uuid", PrimitiveKindType.StringKind.INSTANCE);

    @Override
    public UuidValue deserialize(ValueDecoder decoder) {
        RuntimeChecks.checkNotNullParameter(decoder, "decoder");
        // The decoded string is handed to UuidValue's parser, so input that does not parse fails
        // there.
        return UuidValue.Companion.parse(decoder.decodeString());
    }

    public void serialize(ValueEncoder encoder, UuidValue value) {
        RuntimeChecks.checkNotNullParameter(encoder, "encoder");
        RuntimeChecks.checkNotNullParameter(value, "value");
        encoder.encodeString(value.toString());
    }

    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        // Untyped bridge for the interface; a value that is not a UuidValue throws
        // ClassCastException.
        serialize(encoder, (UuidValue) value);
    }
}

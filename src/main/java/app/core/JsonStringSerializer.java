/*
 * Serializes strings as raw JSON: serialize parses the string with JsonFormat.DEFAULT into an
 * element and encodes that element, while deserialize decodes an element and returns its toString
 * text. The untyped serialize override casts to String and delegates, so a value that is not a
 * String throws ClassCastException.
 */
package app.core;

public final class JsonStringSerializer implements ValueSerializer {
    public static final JsonStringSerializer instance = new JsonStringSerializer();
    public static final TypeDescriptor descriptor = Descriptors.primitive("StringJsonSerializer", PrimitiveKind2.Text.INSTANCE);

    @Override
    public String deserialize(ValueDecoder decoder) {
        NullChecks.checkParameter(decoder, "decoder");
        return ((SerialBase2) decoder.decodeSerializableValue((ReadStrategy) SerialBase2.Companion.serializer())).toString();
    }

    public void serialize(ValueEncoder encoder, String str) {
        NullChecks.checkParameter(encoder, "encoder");
        NullChecks.checkParameter(str, "value");
        encoder.encodeSerializableValue((WriteStrategy) SerialBase2.Companion.serializer(), JsonFormat.DEFAULT.parseElement(str));
    }

    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(ValueEncoder encoder, Object obj) {
        serialize(encoder, (String) obj);
    }
}

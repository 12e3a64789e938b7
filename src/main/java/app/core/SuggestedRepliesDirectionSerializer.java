/*
 * Serializer that stores an Orientation2 as its string label. serialize casts the object and
 * writes value.getLabel(). deserialize reads a string and maps it back through
 * Orientation2.Companion.fromLabel, so a round trip works only while each label maps back to its
 * own value. The shared descriptor declares a primitive string kind.
 */
package app.core;

public final class SuggestedRepliesDirectionSerializer implements KSerializer {
    public static final SuggestedRepliesDirectionSerializer instance = new SuggestedRepliesDirectionSerializer();
    public static final SerialDescriptor descriptor = Descriptors.primitiveDescriptor("SuggestedRepliesDirection enum class", PrimitiveKind2.StringKind.INSTANCE);

    @Override
    public Orientation2 deserialize(Decoder2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        String parsedLabel = decoder.decodeString();
        return Orientation2.Companion.fromLabel(parsedLabel);
    }

    public void encodeValue(Encoder encoder, Orientation2 value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        String label = value.getLabel();
        encoder.encodeString(label);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // The cast throws ClassCastException for any object that is not an Orientation2.
        Orientation2 orientation2 = (Orientation2) obj;
        encodeValue(encoder, orientation2);
    }
}

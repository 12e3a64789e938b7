/*
 * Serializes an unsigned byte as an inline value around the built-in byte serializer. Both
 * directions go through the shared `descriptor`, with `decodeInline` and `encodeInline` passing a
 * plain byte.
 */
package app.core;

public final class UByteSerializer implements KSerializer {
    public static final UByteSerializer INSTANCE = new UByteSerializer();
    public static final SerialDescriptor descriptor = InlineDescriptors.create("kotlin.UByte", BuiltinSerializers.serializer(Holder3.INSTANCE));

    @Override
    public Object deserialize(Decoder decoder) {
        return UByteBox.box(decodeUByte(decoder));
    }

    public byte decodeUByte(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return UByteBox.create(decoder.decodeInline(getDescriptor()).decodeByte());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The boxed value is cast to UByteBox, so any other type passed here throws
        // ClassCastException.
        encodeUByte(encoder, ((UByteBox) value).unbox());
    }

    public void encodeUByte(Encoder encoder, byte value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeInline(getDescriptor()).encodeByte(value);
    }
}

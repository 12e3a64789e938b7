/*
 * Serializes float values with kotlinx.serialization, described as a primitive FLOAT kind named
 * kotlin.Float. Encoding and decoding delegate straight to the float methods of the Encoder and
 * Decoder. The untyped serialize entry point casts its argument to Number before handing it to
 * encode.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class FloatSerializer implements KSerializer {

    public static final FloatSerializer INSTANCE = new FloatSerializer();

    public static final SerialDescriptor descriptor = new PrimitiveSerialDescriptor(
            "kotlin.Float", PrimitiveKind.FLOAT.INSTANCE
    );

    public void encode(Encoder encoder, float value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeFloat(value);
    }

    @Override
    public Float deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return Float.valueOf(decoder.decodeFloat());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // A value that is not a Number fails the cast with ClassCastException; a Double is
        // narrowed through floatValue.
        encode(encoder, ((Number) value).floatValue());
    }
}

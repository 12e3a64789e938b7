/*
 * Serializes Kotlin Byte values through kotlinx.serialization as a primitive BYTE kind, using one
 * shared instance and one static descriptor.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class ByteSerializer implements KSerializer {
  public static final ByteSerializer INSTANCE = new ByteSerializer();
  
  public static final SerialDescriptor byteDescriptor = new PrimitiveSerialDescriptor("kotlin.Byte", PrimitiveKind.BYTE.INSTANCE);
  
  public SerialDescriptor getDescriptor() {
    return byteDescriptor;
  }
  
  public void serializeByte(Encoder encoder, byte value) {
    Intrinsics.checkNotNullParameter(encoder, "encoder");
    encoder.encodeByte(value);
  }
  
  public void serialize(Encoder encoder, Object value) {
    // Any Number is accepted and narrowed to its low eight bits, so an Integer 300 is written as
    // 44.
    serializeByte(encoder, ((Number) value).byteValue());
  }
  
  public Byte deserialize(Decoder decoder) {
    Intrinsics.checkNotNullParameter(decoder, "decoder");
    return Byte.valueOf(decoder.decodeByte());
  }
}

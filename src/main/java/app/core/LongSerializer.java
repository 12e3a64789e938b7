/*
 * A kotlinx.serialization serializer for long values, described as primitive kind LONG under the
 * name kotlin.Long. It reads and writes through the decoder's and encoder's long methods. The
 * untyped serialize overload unboxes any Number to long before delegating to the typed one.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;
public final class LongSerializer implements KSerializer {
   public static final LongSerializer INSTANCE = new LongSerializer();
   public static final SerialDescriptor descriptor;

   static {
      descriptor = (SerialDescriptor)(new PrimitiveSerialDescriptor("kotlin.Long", PrimitiveKind.LONG.INSTANCE));
   }

   @Override
   public Long deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      return decoder.decodeLong();
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public void serialize(Encoder encoder, long value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      encoder.encodeLong(value);
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      // A value that is not a Number throws ClassCastException here, and a Double such as 3.9 is
      // truncated to 3.
      this.serialize(encoder, ((Number)value).longValue());
   }
}

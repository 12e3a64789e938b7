/*
 * Serializes CsvColor2 as a single string. Decoding passes the decoded string to the CsvColor2
 * constructor, and encoding writes the value's CSV string form.
 */
package app.core;

public final class CsvColorSerializer implements KSerializer {
   public static final CsvColorSerializer INSTANCE = new CsvColorSerializer();
   public static final SerialDescriptor descriptor;

   @Override
   public CsvColor2 deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      String colorString = decoder.decodeString();
      return new CsvColor2(colorString);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public void serialize(Encoder encoder, CsvColor2 value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      // Mask 1 leaves the first optional argument of toCsvString at its default.
      encoder.encodeString(CsvColor2.toCsvString$default(value, null, 1, null));
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      // Untyped entry point; a value that is not a CsvColor2 throws ClassCastException.
      serialize(encoder, (CsvColor2) value);
   }

   static {
      descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("CSVColor class", PrimitiveKind.STRING.INSTANCE);
   }
}

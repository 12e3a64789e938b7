/*
 * Encodes a LocalDateTime as its toString text under a string primitive descriptor, and decodes by
 * parsing that text back. Round trips depend on toString and parse accepting the same format.
 */
package app.core;

/**
 * A serializer for LocalDateTime using its string form.
 */
public final class LocalDateTimeSerializer implements KSerializer {

  public static final LocalDateTimeSerializer INSTANCE = new LocalDateTimeSerializer();

  public static final SerialDescriptor DESCRIPTOR = SerialDescriptors.primitive(
      "kotlinx.datetime.LocalDateTime", PrimitiveKind2.STRING.INSTANCE);

  @Override
  public LocalDateTime deserialize(Decoder2 decoder) {
    Intrinsics.checkNotNullParameter(decoder, "decoder");
    // Mask 2 makes parse use its default for the second argument.
    return LocalDateTime.CompanionObject.parse$default(
        LocalDateTime.Companion, decoder.decodeString(), null, 2, null);
  }

  public void encodeValue(Encoder encoder, LocalDateTime value) {
    Intrinsics.checkNotNullParameter(encoder, "encoder");
    Intrinsics.checkNotNullParameter(value, "value");
    encoder.encodeString(value.toString());
  }

  @Override
  public SerialDescriptor getDescriptor() {
    return DESCRIPTOR;
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    encodeValue(encoder, (LocalDateTime) value);
  }
}

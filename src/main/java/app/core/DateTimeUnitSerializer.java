/*
 * Polymorphic serializer for DateTimeUnit that hands every lookup to an ObjectSerialDescriptor
 * built on first use. The descriptor is named kotlinx.datetime.DateTimeUnit and registers three
 * subclasses, each matched by position with one serializer. findDeserializer resolves through the
 * string passed in with the decoder, and findSerializer resolves through the runtime value.
 * INSTANCE is the shared singleton.
 */
package app.core;

public final class DateTimeUnitSerializer extends AbstractSerializer {
    public static final DateTimeUnitSerializer INSTANCE = new DateTimeUnitSerializer();
    public static final Lazy serializerLazy = LazyFactory.lazy(LazyMode.PUBLICATION, () -> createSerializer());

    private final ObjectSerialDescriptor getSerializer() {
        // Each call goes through the lazy holder, so the descriptor is created once and reused.
        return (ObjectSerialDescriptor) serializerLazy.getValue();
    }

    private static final ObjectSerialDescriptor createSerializer() {
        // Subclasses and serializers are passed as two parallel arrays, three entries each, paired
        // by index.
        return new ObjectSerialDescriptor("kotlinx.datetime.DateTimeUnit", Reflection.getOrCreateKotlinClass(DateTimeUnit.class), new KClass[]{Reflection.getOrCreateKotlinClass(DateTimeUnit.c.class), Reflection.getOrCreateKotlinClass(DateTimeUnit.d.class), Reflection.getOrCreateKotlinClass(DateTimeUnit.e.class)}, new KSerializer[]{zi0.a, Lj2.a, xa4.a});
    }

    @Override // app.core.AbstractSerializer
    public KClass getBaseClass() {
        return Reflection.getOrCreateKotlinClass(DateTimeUnit.class);
    }

    @Override // app.core.AbstractSerializer
    public DeserializationStrategy findDeserializer(CompositeDecoder compositeDecoder, String str) {
        Intrinsics.checkNotNullParameter(compositeDecoder, "decoder");
        return getSerializer().findDeserializer(compositeDecoder, str);
    }

    public DescriptorSerializer serializeTyped(Encoder encoder, DateTimeUnit value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        // Both null checks throw before the descriptor is touched.
        Intrinsics.checkNotNullParameter(value, "value");
        return getSerializer().findSerializer(encoder, value);
    }

    @Override // app.core.AbstractSerializer
    public DescriptorSerializer findSerializer(Encoder encoder, Object value) {
        // Untyped bridge: the cast throws ClassCastException when value is not a DateTimeUnit.
        return serializeTyped(encoder, (DateTimeUnit) value);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return getSerializer().getDescriptor();
    }
}

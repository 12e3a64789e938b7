/*
 * Serializes and deserializes the date-based time unit type by handing every operation to one
 * sealed serializer that knows its two subclasses. That sealed serializer is built by the static
 * factory method on first access to the shared lazy delegate, and getSerializer reads it back, so
 * all calls through the singleton reuse it. findSerializer casts its value and routes through
 * encodeValue, which rejects null arguments before asking the sealed serializer.
 */
package app.core;

public final class DateBasedUnitSerializer extends PolymorphicSerializerBase {
    public static final DateBasedUnitSerializer INSTANCE = new DateBasedUnitSerializer();
    // Sealed serializer covering the date-based unit subclasses, built on first use.
    public static final LazyValue descriptor$delegate = LazyFactory.lazy(LazyMode.PUBLICATION, new Invokable() {
        public final Object invoke() {
            return DateBasedUnitSerializer.descriptor_delegate$lambda$0();
        }
    });

    @Override
    public DecodingStrategy deserialize(StructureDecoder decoder, String value) {
        NullChecks.checkParameter(decoder, "decoder");
        return getSerializer().deserialize(decoder, value);
    }

    @Override
    public DescriptorSerializer findSerializer(ValueEncoder encoder, Object value) {
        // The cast throws ClassCastException if the value is not a date-based unit.
        return encodeValue(encoder, (DateTimeUnit.DateBased) value);
    }

    @Override
    public ClassRef getBaseClass() {
        return ClassReferences.classOf(DateTimeUnit.DateBased.class);
    }

    @Override
    public TypeDescriptor getDescriptor() {
        return getSerializer().getDescriptor();
    }

    public DescriptorSerializer encodeValue(ValueEncoder encoder, DateTimeUnit.DateBased value) {
        NullChecks.checkParameter(encoder, "encoder");
        NullChecks.checkParameter(value, "value");
        return getSerializer().findSerializer(encoder, value);
    }

    public final SealedSerializer getSerializer() {
        return (SealedSerializer) descriptor$delegate.getValue();
    }

    public static final SealedSerializer descriptor_delegate$lambda$0() {
        ClassRef baseClass = ClassReferences.classOf(DateTimeUnit.DateBased.class);
        // Subclasses and serializers are matched by position: day-based at index 0, month-based at
        // index 1; reordering one array without the other would pair a class with the wrong
        // serializer.
        ClassRef[] subclasses = {ClassReferences.classOf(DateTimeUnit.DayBased.class), ClassReferences.classOf(DateTimeUnit.MonthBased.class)};
        ValueSerializer[] serializers = {DayBasedUnitSerializer.INSTANCE, MonthBasedUnitSerializer.INSTANCE};
        // The first argument is the serial name the resulting descriptor reports.
        return new SealedSerializer("kotlinx.datetime.DateTimeUnit.DateBased", baseClass, subclasses, serializers);
    }
}

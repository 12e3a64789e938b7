/*
 * Serializes int arrays one element at a time on top of the shared primitive-array serializer
 * base, through a single shared INSTANCE whose descriptor comes from the Int element serializer.
 * Decoding appends each decoded int to an IntArrayBuilder seeded by toBuilder. Encoding writes the
 * first size entries of the array, each with its index.
 */
package app.core;

public final class IntArraySerializer extends PrimitiveArraySerializer<Integer, int[], IntArrayBuilder> implements SerializerContract {
    public static final IntArraySerializer INSTANCE = new IntArraySerializer();

    @Override
    public void readElement(CompositeDecoder decoder, int index, IntArrayBuilder builder, boolean checkIndex) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(builder, "builder");
        builder.append(decoder.decodeIntElement(getDescriptor(), index));
    }

    @Override
    public IntArrayBuilder toBuilder(int[] ints) {
        Intrinsics.checkNotNullParameter(ints, "<this>");
        return new IntArrayBuilder(ints);
    }

    @Override
    public int size(int[] ints) {
        Intrinsics.checkNotNullParameter(ints, "<this>");
        return ints.length;
    }

    public IntArraySerializer() {
        super(BuiltinSerializers.serializer(IntSerializer.INSTANCE));
    }

    @Override
    public int[] empty() {
        // Returns a new zero-length array on each call.
        return new int[0];
    }

    @Override
    public void writeContent(CompositeEncoder encoder, int[] content, int size) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");
        // Only the first size elements are written, so size must not exceed content.length or the
        // array access throws.
        for (int index = 0; index < size; index++) {
            encoder.encodeIntElement(getDescriptor(), index, content[index]);
        }
    }
}

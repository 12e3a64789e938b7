/*
 * Serializes char arrays element by element for the primitive array serializer base class, with
 * the descriptor built by arraySerializer around the char serializer. Decoding appends each char
 * to a CharArrayBuilder made from an existing array. Encoding writes the first size chars in index
 * order.
 */
package app.core;

public final class CharArraySerializer extends PrimitiveArraySerializer implements KSerializer {
    public static final CharArraySerializer instance = new CharArraySerializer();

    public CharArraySerializer() {
        super(BuiltinSerializers.arraySerializer(CharSerializers.INSTANCE));
    }

    @Override
    public char[] empty() {
        return new char[0];
    }

    @Override
    public int collectionSize(Object obj) {
        return sizeOf((char[]) obj);
    }

    @Override
    public void readElement(CompositeDecoder decoder, int index, Object builder, boolean checkIndex) {
        readCharElement(decoder, index, (CharArrayBuilder) builder, checkIndex);
    }

    @Override
    public Object toBuilder(Object obj) {
        return newBuilder((char[]) obj);
    }

    @Override
    public void serialize(CompositeEncoder encoder, Object content, int size) {
        encodeChars(encoder, (char[]) content, size);
    }

    public void encodeChars(CompositeEncoder encoder, char[] content, int size) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");
        // Only the first size chars are written, so size must not exceed content.length or the
        // loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < size; i++) {
            encoder.encodeCharElement(getDescriptor(), i, content[i]);
        }
    }

    public int sizeOf(char[] chars) {
        Intrinsics.checkNotNullParameter(chars, "<this>");
        return chars.length;
    }

    public CharArrayBuilder newBuilder(char[] chars) {
        Intrinsics.checkNotNullParameter(chars, "<this>");
        return new CharArrayBuilder(chars);
    }

    public void readCharElement(CompositeDecoder decoder, int index, CharArrayBuilder builder, boolean checkIndex) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Each decoded char is passed to builder.append; the index only selects the element for
        // the decoder.
        builder.append(decoder.decodeCharElement(getDescriptor(), index));
    }
}

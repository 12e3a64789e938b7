/*
 * Serializes and deserializes boolean arrays one element at a time through V20 encoders and U20
 * decoders. One shared instance is created in the static initializer. The untyped overrides f, l,
 * i and v cast their Object arguments to boolean[] or By and forward to the typed methods. s
 * supplies a zero-length array.
 */
package app.core;

import app.core.By;
import app.core.Dy;
import app.core.Rw1;
import app.core.U20;
import app.core.V20;
import app.core.XV2;
import app.core.pp1;
import app.core.qB;

public final class BooleanArraySerializer extends XV2 implements Rw1 {
    public static final BooleanArraySerializer INSTANCE;

    public BooleanArraySerializer() {
        super(qB.v(Dy.a));
    }

    @Override
    public void v(V20 encoder, Object content, int size) {
        // Only the first size entries are written, not necessarily the whole array.
        this.encodeElements(encoder, (boolean[])content, size);
    }

    public int size(boolean[] array) {
        pp1.l(array, "<this>");
        return array.length;
    }

    @Override
    public boolean[] s() {
        return new boolean[0];
    }

    public void decodeElementInto(U20 decoder, int index, By builder, boolean flag) {
        pp1.l(decoder, "decoder");
        pp1.l(builder, "builder");
        // Reads the boolean at position index under this serializer's descriptor and hands it to
        // the By's e method. The flag argument is not used.
        builder.e(decoder.decodeBooleanElement(this.getDescriptor(), index));
    }

    public By newBuilder(boolean[] array) {
        pp1.l(array, "<this>");
        return new By(array);
    }

    public void encodeElements(V20 encoder, boolean[] content, int size) {
        pp1.l(encoder, "encoder");
        pp1.l(content, "content");

        // With size 3 there are three calls, for indices 0, 1 and 2. A size larger than
        // content.length throws ArrayIndexOutOfBoundsException when it reaches content[index].
        for(int index = 0; index < size; ++index) {
            encoder.encodeBooleanElement(this.getDescriptor(), index, content[index]);
        }

    }

    static {
        // Callers share INSTANCE rather than constructing their own serializer.
        BooleanArraySerializer instance = new BooleanArraySerializer();
        INSTANCE = instance;
    }

    @Override
    public int f(Object array) {
        // A non-boolean[] argument makes the cast throw ClassCastException. The same holds for l
        // and for the By cast in i.
        return this.size((boolean[])array);
    }

    @Override
    public Object l(Object array) {
        return this.newBuilder((boolean[])array);
    }

    @Override
    public void i(U20 decoder, int index, Object builder, boolean flag) {
        this.decodeElementInto(decoder, index, (By)builder, flag);
    }
}

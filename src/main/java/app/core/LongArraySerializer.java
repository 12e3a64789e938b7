/*
 * Serializes long arrays through the XV2 base as one shared INSTANCE, with its descriptor built
 * from qB.D(CL1.a). The single-letter overrides cast their Object arguments to long[] or AL1 and
 * call the named helpers. Arrays become AL1 builders, each decoded long is passed to the builder's
 * e(), and encoding writes the elements one by one under the same descriptor.
 */
package app.core;

import app.core.AL1;
import app.core.CL1;
import app.core.Rw1;
import app.core.U20;
import app.core.V20;
import app.core.XV2;
import app.core.pp1;
import app.core.qB;

public final class LongArraySerializer extends XV2 implements Rw1 {

    public static final LongArraySerializer INSTANCE = new LongArraySerializer();

    public LongArraySerializer() {
        super(qB.D(CL1.a));
    }

    /**
     * Writes indices 0 to size - 1 in order. A size above content.length throws
     * ArrayIndexOutOfBoundsException.
     */
    public void encodeContent(V20 encoder, long[] content, int size) {

        pp1.l(encoder, "encoder");
        pp1.l(content, "content");

        for (int i = 0; i < size; i++) {
            encoder.encodeLongElement(getDescriptor(), i, content[i]);
        }
    }

    @Override
    public int f(Object obj) {
        return sizeOf((long[]) obj);
    }

    @Override
    public void i(U20 compositeDecoder, int index, Object obj, boolean flag) {
        readElementInto(compositeDecoder, index, (AL1) obj, flag);
    }

    @Override
    public Object l(Object obj) {
        return toBuilder((long[]) obj);
    }

    @Override
    public void v(V20 compositeEncoder, Object obj, int size) {
        encodeContent(compositeEncoder, (long[]) obj, size);
    }

    public int sizeOf(long[] array) {

        pp1.l(array, "<this>");

        return array.length;
    }

    @Override
    public long[] s() {
        return new long[0];
    }

    public void readElementInto(U20 compositeDecoder, int index, AL1 builder, boolean flag) {

        pp1.l(compositeDecoder, "decoder");
        pp1.l(builder, "builder");

        builder.e(compositeDecoder.decodeLongElement(getDescriptor(), index));
    }

    public AL1 toBuilder(long[] array) {

        pp1.l(array, "<this>");

        return new AL1(array);
    }
}

/*
 * Base serializer for collections whose elements share one element serializer. Decoding reads each
 * index through U20.b and hands the result to insertElement on the builder. Encoding writes f(obj)
 * elements, taken from the iterator e(obj), between beginCollection and endStructure.
 */
package app.core;

import java.util.Iterator;

import app.core.GA3;
import app.core.H;
import app.core.Rw1;
import app.core.U20;
import app.core.V20;
import app.core.iG0;
import app.core.pp1;

public abstract class ElementCollectionSerializer extends H {

  private final Rw1 serializer;

  @Override
  public abstract GA3 getDescriptor();

  public ElementCollectionSerializer(Rw1 elementSerializer) {
      super(null);
      serializer = elementSerializer;
  }

  /**
   * Reads size consecutive elements starting at startIndex, so startIndex 2 and size 3 read
   * indices 2, 3 and 4. A negative size means the count is unknown, which this bulk path refuses.
   */
  @Override
  public final void h(
      U20 decoder, Object previousValue, int startIndex, int size)
       {
    pp1.l(decoder, "decoder");
    if (size < 0) {
      throw new IllegalArgumentException("Size must be known in advance when using READ_ALL");
    }
    for (int index = 0; index < size; index++) {
        i(decoder, startIndex + index, previousValue, false);
    }
  }

  @Override
  public void i(U20 decoder, int index, Object builder, boolean checkIndex)  {
    pp1.l(decoder, "decoder");
    // Mask 8 leaves previousValue at its default.
    insertElement(
        builder,
        index,
        U20.b(decoder, getDescriptor(), index, serializer, /* previousValue= */ null, 8, null));
  }

  @Override
  public void serialize(iG0 encoder, Object obj) {
    pp1.l(encoder, "encoder");
    int size = f(obj);
    GA3 desc = this.getDescriptor();
    V20 composite = encoder.beginCollection(desc, size);
    Iterator data = e(obj);

    // The iterator must yield at least size elements, because next is called exactly size times
    // without checking hasNext.
    for (int index = 0; index < size; index++) {
      composite.encodeSerializableElement(this.getDescriptor(), index, serializer, data.next());
    }
    composite.endStructure(desc);
  }

  public abstract void insertElement(Object builder, int index, Object element);
}

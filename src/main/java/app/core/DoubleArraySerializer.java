/*
 * Serializer for double[] that plugs into ArraySerializerBase through generic Object hooks, which
 * cast their arguments and forward to the typed methods. Decoding appends each element to a
 * DoubleArrayBuffer. Encoding writes the first size elements of an array. A shared INSTANCE is
 * provided.
 */
package app.core;

public final class DoubleArraySerializer extends ArraySerializerBase implements ValueSerializer {
   public static final DoubleArraySerializer INSTANCE = new DoubleArraySerializer();

   public DoubleArraySerializer() {
      super(SerializerLookup.serializerFor(Defaults.INSTANCE));
   }

   /**
    * The array length is reported as the collection size.
    */
   public int sizeOf(double[] $this$collectionSize) {
      Checks.checkParameter($this$collectionSize, "<this>");
      return $this$collectionSize.length;
   }

   public DoubleArrayBuffer toBuilder(double[] $this$toBuilder) {
      Checks.checkParameter($this$toBuilder, "<this>");
      return new DoubleArrayBuffer($this$toBuilder);
   }

   @Override
   public double[] empty() {
      return new double[0];
   }

   /**
    * The decoded value is appended rather than stored at index, so elements must arrive in index
    * order.
    */
   public void decodeElement(ElementDecoder decoder, int index, DoubleArrayBuffer builder, boolean checkIndex) {
      Checks.checkParameter(decoder, "decoder");
      Checks.checkParameter(builder, "builder");
      builder.add(decoder.decodeDoubleElement(this.getDescriptor(), index));
   }

   /**
    * Writes indexes 0 to size-1; a size larger than content.length throws
    * ArrayIndexOutOfBoundsException.
    */
   public void encodeElements(ElementEncoder encoder, double[] content, int size) {
      Checks.checkParameter(encoder, "encoder");
      Checks.checkParameter(content, "content");
      for(int i = 0; i < size; ++i) {
         encoder.encodeDoubleElement(this.getDescriptor(), i, content[i]);
      }

   }

   /**
    * The Object overrides below cast to double[] or DoubleArrayBuffer, so an argument of any other
    * type throws ClassCastException.
    */
   @Override
   public int collectionSize(Object collection) {
      return sizeOf((double[]) collection);
   }

   @Override
   public void readElement(ElementDecoder decoder, int index, Object builder, boolean checkIndex) {
      decodeElement(decoder, index, (DoubleArrayBuffer) builder, checkIndex);
   }

   @Override
   public Object collectionToBuilder(Object collection) {
      return toBuilder((double[]) collection);
   }

   @Override
   public void writeContent(ElementEncoder encoder, Object content, int size) {
      encodeElements(encoder, (double[]) content, size);
   }
}

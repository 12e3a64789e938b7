/*
 * Growable double array: add writes at index size and grows samples when needed, and toArray
 * returns a copy trimmed to size.
 */
package app.core;

import java.util.Arrays;

public final class DoubleArrayBuffer extends ArrayBuilder {
   public double[] samples;
   public int size;

   public DoubleArrayBuffer(double[] bufferWithData) {
      super();
      Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
      this.samples = bufferWithData;
      this.size = bufferWithData.length;
      // The supplied array counts as existing contents; this call grows storage to at least 10
      // slots.
      this.ensureCapacity(10);
   }

   @Override
   public void ensureCapacity(int requiredCapacity) {
      double[] current = this.samples;
      if (current.length < requiredCapacity) {
         // Grows to the larger of the request and double the current length: length 4 asking for 5
         // gives 8, asking for 20 gives 20.
         double[] grown = Arrays.copyOf(current, IntRanges.coerceAtLeast(requiredCapacity, current.length * 2));
         Intrinsics.checkNotNullExpressionValue(grown, "copyOf(...)");
         this.samples = grown;
      }

   }

   @Override
   public int getSize() {
      return this.size;
   }

   public final void add(double value) {
      ArrayBuilder.ensureCapacity$default(this, 0, 1, null);
      double[] target = this.samples;
      int index = this.getSize();
      this.size = index + 1;
      target[index] = value;
   }

   @Override
   public double[] toArray() {
      double[] result = Arrays.copyOf(this.samples, this.getSize());
      Intrinsics.checkNotNullExpressionValue(result, "copyOf(...)");
      return result;
   }
}

/*
 * Growable char array that treats its starting array as already full. Each append grows the buffer
 * when needed. build copies out only the first size chars, so spare capacity never leaks out.
 */
package app.core;

import java.util.Arrays;

public final class CharArrayBuilder extends ArrayBuilderBase {
   public char[] buffer;
   public int size;

   /**
    * The whole passed array counts as content, so size starts at its length. The buffer is then
    * grown to hold at least 10 chars.
    */
   public CharArrayBuilder(char[] bufferWithData) {
      this.buffer = bufferWithData;
      this.size = bufferWithData.length;
      this.ensureCapacity(10);
   }

   @Override
   public void ensureCapacity(int requiredCapacity) {
      int length = this.buffer.length;
      // Growth uses the larger of the request and double the length. Length 8 needing 9 grows to
      // 16; length 3 needing 10 grows to 10.
      if (length < requiredCapacity) {
         char[] current = this.buffer;
         // Grow to at least double the current length
         char[] grown = Arrays.copyOf(current, MathUtils.coerceAtLeast(requiredCapacity, length * 2));
         this.buffer = grown;
      }

   }

   @Override
   public char[] build() {
      char[] result = Arrays.copyOf(this.buffer, this.getSize());
      return result;
   }

   @Override
   public int getSize() {
      return this.size;
   }

   public final void append(char c) {
      ensureCapacity$default(this, 0, 1, null);
      char[] current = this.buffer;
      int position = this.getSize();
      // The new size is recorded before the write, so the char lands at the old size index.
      this.size = position + 1;
      current[position] = c;
   }
}

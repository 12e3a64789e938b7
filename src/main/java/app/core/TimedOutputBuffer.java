/*
 * Keeps values under non-decreasing int keys. get(key) answers with the value whose key is the
 * largest at or below the given key, moving a cursor from its last position. A value that leaves
 * the buffer goes to the consumer when an equal-key put replaces it, when either release method
 * trims it, or when flush clears it.
 */
package app.core;

import android.util.SparseArray;
import com.google.android.exoplayer2.util.Assertions;

public final class TimedOutputBuffer {
   public final ValueConsumer consumer;
   /**
    * Cursor used by get. -1 means unset, and put accepts an unset cursor only while the buffer is
    * empty.
    */
   public int currentIndex;
   public final SparseArray values;

   public TimedOutputBuffer() {
      this(value -> {});
   }

   public TimedOutputBuffer(ValueConsumer consumer) {
      this.consumer = consumer;
      this.values = new SparseArray();
      this.currentIndex = -1;
   }

   public void put(int key, Object value) {
      int index = this.currentIndex;
      boolean empty = true;
      if (index == -1) {
         if (this.values.size() != 0) {
            empty = false;
         }

         // An unset cursor alongside stored values would be an inconsistent state, so put asserts
         // it cannot happen.
         Assertions.checkState(empty);
         this.currentIndex = 0;
      }

      if (this.values.size() > 0) {
         SparseArray entries = this.values;
         int lastKey = entries.keyAt(entries.size() - 1);
         // Keys must not decrease: after key 10, a put with key 5 fails this assertion.
         Assertions.checkArgument(key >= lastKey);
         // An equal key replaces the last value, so the old value goes to the consumer before
         // append overwrites it.
         if (lastKey == key) {
            ValueConsumer consumer = this.consumer;
            Object previous = this.values.valueAt(this.values.size() - 1);
            consumer.accept(previous);
         }
      }

      this.values.append(key, value);
   }

   public void flush() {
      for(int i = 0; i < this.values.size(); ++i) {
         this.consumer.accept(this.values.valueAt(i));
      }

      this.currentIndex = -1;
      this.values.clear();
   }

   public void releaseUpTo(int key) {
      // Walks back from the end and drops entries whose keys are above the given key; with keys 0,
      // 10 and 20 and key 12, only 20 is removed.
      for(int i = this.values.size() - 1; i >= 0 && key < this.values.keyAt(i); --i) {
         this.consumer.accept(this.values.valueAt(i));
         this.values.removeAt(i);
      }

      // Clamps the cursor so it never points past the new last entry, and resets it to -1 when
      // nothing is left.
      this.currentIndex = this.values.size() > 0 ? Math.min(this.currentIndex, this.values.size() - 1) : -1;
   }

   public void releaseBefore(int key) {
      int next;
      // The bound stops one short of the end, so the last entry is never removed here. With keys
      // 0, 10 and 20 and key 15, only 0 is removed, leaving 10 as the entry in effect.
      for(int i = 0; i < this.values.size() - 1; i = next) {
         next = i + 1;
         if (key < this.values.keyAt(next)) {
            break;
         }

         this.consumer.accept(this.values.valueAt(i));
         this.values.removeAt(i);
         // Moves the cursor down so it stays on the same entry after the removal shifts the
         // indices.
         int index = this.currentIndex;
         if (index > 0) {
            this.currentIndex = index - 1;
         }
      }
   }

   public Object get(int key) {
      if (this.currentIndex == -1) {
         this.currentIndex = 0;
      }

      while(true) {
         int index = this.currentIndex;
         // Steps the cursor back while its key is above the target, then forward while the next
         // key is still at or below it. With keys 0, 10 and 20, cursor 2 and key 12, it moves back
         // to index 1 and returns the value stored at 10. A key below the first key returns the
         // first value.
         if (index <= 0 || key >= this.values.keyAt(index)) {
            while(this.currentIndex < this.values.size() - 1 && key >= this.values.keyAt(this.currentIndex + 1)) {
               ++this.currentIndex;
            }

            return this.values.valueAt(this.currentIndex);
         }

         --this.currentIndex;
      }
   }

   public Object peekLast() {
      SparseArray entries = this.values;
      return entries.valueAt(entries.size() - 1);
   }

   public boolean isEmpty() {
      boolean empty;
      if (this.values.size() == 0) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }
}

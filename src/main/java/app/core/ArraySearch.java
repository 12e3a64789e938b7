/*
 * Binary-searches a sorted int array, and uses that search to map a byte position to a segment
 * index through the directory of a SegmentedBytes.
 */
package app.core;

public abstract class ArraySearch {
   public static final int binarySearchInts(final int[] array, int element, int fromIndex, int toIndex) {
      ParameterChecks.checkNotNull(array, "<this>");
      int high = toIndex - 1;

      while(fromIndex <= high) {
         // The sum is taken before the unsigned shift, so a sum past Integer.MAX_VALUE still
         // halves correctly.
         int mid = fromIndex + high >>> 1;
         int midVal = array[mid];
         if (midVal < element) {
            fromIndex = mid + 1;
         } else {
            if (midVal <= element) {
               return mid;
            }

            high = mid - 1;
         }
      }

      // A miss returns -p-1 for insertion point p: searching [2,4,6] for 5 ends with fromIndex 2
      // and returns -3.
      return -fromIndex - 1;
   }

   // Returns the index found for position + 1, or the insertion point when it is absent.
   public static final int findIndex(final SegmentedBytes bytes, int position) {
      ParameterChecks.checkNotNull(bytes, "<this>");
      int idx = binarySearchInts(bytes.getDirectory(), position + 1, 0, bytes.getSegments().length);
      return idx >= 0 ? idx : ~idx;
   }
}

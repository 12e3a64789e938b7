/*
 * Summarizes a histogram held in a SparseIntArray into three totals: all counts, counts in bins
 * above 16, and counts in bins above 700. The resulting objects can be subtracted to get the
 * difference between two snapshots.
 */
package app.core;

import android.util.SparseIntArray;

public class SparseCounts {

    public static class BucketCounts {
        public int total;
        public int over16;
        public int over700;

        public BucketCounts(int total, int over16, int over700) {
            this.total = total;
            this.over16 = over16;
            this.over700 = over700;
        }

        /**
         * Subtracts field by field into a new object and leaves both inputs unchanged. Results can
         * be negative when the argument is larger.
         */
        public BucketCounts subtract(BucketCounts bucketCounts) {
            int newTotal = total - bucketCounts.getTotal();
            int newOver16 = over16 - bucketCounts.getOver16();
            int newOver700 = over700 - bucketCounts.getOver700();

            return new BucketCounts(newTotal, newOver16, newOver700);
        }

        public int getTotal() {
            return total;
        }

        public int getOver16() {
            return over16;
        }

        public int getOver700() {
            return over700;
        }
    }

    /**
     * Only the first array is read. For bins {10:3, 20:2, 800:1}, total is 6, over16 is 3 and
     * over700 is 1.
     */
    public static BucketCounts countBuckets(SparseIntArray[] stats) {
        int total = 0;
        int over700 = 0;
        int over16 = 0;

        // A null array or a null first element yields all zeros.
        if (stats != null && stats[0] != null) {
            SparseIntArray array = stats[0];
            for (int i = 0; i < array.size(); i++) {
                int bin = array.keyAt(i);
                int val = array.valueAt(i);
                total += val;
                if (bin > 700) {
                    over700 += val;
                }

                // This check is independent of the one above, so every bin counted in over700 is
                // also counted in over16.
                if (bin > 16) {
                    over16 += val;
                }
            }
        }

        return new BucketCounts(total, over16, over700);
    }
}

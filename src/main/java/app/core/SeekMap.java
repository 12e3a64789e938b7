/*
 * Declares a map from a time to seek points, together with a total duration and a seekable flag.
 * SeekPoints pairs a start point with an end point and prints a single point when the two are
 * equal. ConstantSeekMap answers every lookup with one pair built at construction and reports
 * itself as not seekable.
 */
package app.core;

public interface SeekMap {
    long getDurationUs();

    SeekPoints getSeekPoints(long timeUs);

    boolean isSeekable();

    /**
     * Holds a start point and an end point, each passed through NullChecks.checkNotNull before
     * being stored; the one-argument constructor uses the same point for both.
     */
    public static final class SeekPoints {
        public final SeekPoint end;
        public final SeekPoint start;

        public SeekPoints(SeekPoint seekPoint) {
            this(seekPoint, seekPoint);
        }

        public SeekPoints(SeekPoint start, SeekPoint end) {
            this.start = (SeekPoint) NullChecks.checkNotNull(start);
            this.end = (SeekPoint) NullChecks.checkNotNull(end);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Requires exactly the SeekPoints class, and null fails this test, so only another
            // pair with an equal start and an equal end matches.
            if (obj != null && SeekPoints.class == obj.getClass()) {
                SeekPoints seekPoints = (SeekPoints) obj;
                if (this.start.equals(seekPoints.start) && this.end.equals(seekPoints.end)) {
                    return true;
                }
                return false;
            }
            return false;
        }

        public int hashCode() {
            return (this.start.hashCode() * 31) + this.end.hashCode();
        }

        /**
         * Prints [start] when start equals end and [start, end] otherwise, so a pair built from
         * one point shows a single entry.
         */
        public String toString() {
            String endPart;
            StringBuilder builder = new StringBuilder().append("[").append(this.start);
            if (this.start.equals(this.end)) {
                endPart = "";
            } else {
                endPart = ", " + this.end;
            }
            return builder.append(endPart).append("]").toString();
        }
    }

    public static class ConstantSeekMap implements SeekMap {
        public final long durationUs;
        public final SeekPoints seekPoints;

        public ConstantSeekMap(long durationUs) {
            // Delegates with a start position of 0, which selects the shared start point.
            this(durationUs, 0);
        }

        public ConstantSeekMap(long durationUs, long startPosition) {
            this.durationUs = durationUs;
            // A zero startPosition reuses SeekPoint.START. Any other value builds a point from 0
            // and startPosition.
            this.seekPoints = new SeekPoints(startPosition == 0 ? SeekPoint.START : new SeekPoint(0, startPosition));
        }

        /**
         * Reports false whatever the duration or start position.
         */
        @Override // app.core.SeekMap
        public boolean isSeekable() {
            return false;
        }

        @Override // app.core.SeekMap
        public long getDurationUs() {
            return this.durationUs;
        }

        /**
         * Ignores timeUs and returns the same SeekPoints instance, fixed at construction, for
         * every time.
         */
        @Override // app.core.SeekMap
        public SeekPoints getSeekPoints(long timeUs) {
            return this.seekPoints;
        }
    }
}

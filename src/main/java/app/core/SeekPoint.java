/*
 * Immutable pair of a time in microseconds and a byte position with value equality, where START is
 * the point at zero for both.
 */
package app.core;

public final class SeekPoint {
    public static final SeekPoint START = new SeekPoint(0, 0);
    public final long position;
    public final long timeUs;

    /**
     * The constructor takes time first and then position, the reverse of the field order.
     */
    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || SeekPoint.class != other.getClass()) {
            return false;
        }
        SeekPoint that = (SeekPoint) other;
        return this.timeUs == that.timeUs && this.position == that.position;
    }

    public int hashCode() {
        // Both longs are cut to int before mixing, so points that differ only in their high bits
        // share a hash, while equals still tells them apart.
        return (((int) this.timeUs) * 31) + ((int) this.position);
    }

    public String toString() {
        return "[timeUs=" + this.timeUs + ", position=" + this.position + "]";
    }
}

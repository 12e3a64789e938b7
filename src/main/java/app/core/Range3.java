/*
 * An immutable pair of int bounds with value equality. equals compares both start and end.
 * hashCode combines them as start*31+end, so (1,2) hashes to 33 and equal ranges hash alike.
 * Nothing checks that start is at most end.
 */
package app.core;

public final class Range3 {
    public final int start;
    public final int end;

    public Range3(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public final int getEnd() {
        return this.end;
    }

    public final int getStart() {
        return this.start;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Range3)) {
            return false;
        }
        Range3 range3 = (Range3) obj;
        return this.start == range3.start && this.end == range3.end;
    }

    @Override
    public int hashCode() {
        return (Integer.hashCode(this.start) * 31) + Integer.hashCode(this.end);
    }

    @Override
    public String toString() {
        return "Range(start=" + this.start + ", end=" + this.end + ")";
    }
}

/*
 * Maps large int positions onto indexes within a list of listSize items by offsetting from a fixed
 * midpoint and wrapping with floorMod. Equality and hashing use listSize alone, since the other
 * two fields hold the same constants in every instance.
 */
package app.core;

public final class PageIndexer {
    public final int listSize;
    public final int upperBound;
    public final int midpoint;

    public PageIndexer(int listSize) {
        this.listSize = listSize;
        this.upperBound = Integer.MAX_VALUE;
        this.midpoint = Integer.MAX_VALUE / 2;
    }

    public final int getMidpoint() {
        return midpoint;
    }

    public final int getUpperBound() {
        return upperBound;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PageIndexer)) return false;

        PageIndexer that = (PageIndexer) other;
        if (this.listSize != that.listSize) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.listSize);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ListToPageConverter");
        sb.append("(listSize=").append(listSize).append(")");
        return sb.toString();
    }

    /**
     * With listSize 5, midpoint maps to 0, midpoint + 7 to 2 and midpoint - 1 to 4; floorMod keeps
     * results in 0..listSize-1 even below the midpoint, and a listSize of 0 throws
     * ArithmeticException.
     */
    public final int toPage(int value) {
        return Math.floorMod(value - midpoint, listSize);
    }
}

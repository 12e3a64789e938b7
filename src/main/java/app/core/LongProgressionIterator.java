/*
 * Walks a long progression from first to last by step, yielding each value through nextLong.
 */
package app.core;

import java.util.NoSuchElementException;

import app.core.DL1;

public final class LongProgressionIterator extends DL1 {
    public final long step;
    public final long finalElement;
    public boolean hasNext;
    public long next;

    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.finalElement = last;
        boolean hasElements = false;
        // The iterator is empty when the step points away from last; for example, first 5, last 1
        // and step 2 start it with hasNext false.
        if (step > 0 ? first <= last : first >= last) {
            hasElements = true;
        }
        this.hasNext = hasElements;
        this.next = !hasElements ? last : first;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public long nextLong() {
        long value = this.next;
        // The end is found by equality with finalElement. For first 1, last 5 and step 2, the
        // values are 1, 3 and 5, hasNext then turns false, and any further call throws.
        if (value != this.finalElement) {
            this.next = this.step + value;
        } else {
            if (this.hasNext) {
                this.hasNext = false;
            } else {
                throw new NoSuchElementException();
            }
        }
        return value;
    }
}

/*
 * Presents a source sequence with its first count items skipped, without copying anything. The
 * iterator performs the skip when it is first used. getNext and getPrevious build further views,
 * folding their offset into this view's count whenever the sum stays non-negative.
 */
package app.core;

import java.util.Iterator;

public final class CountedSequence implements ItemSequence, PageNavigator {

    public final ItemSequence source;

    public final int count;

    public CountedSequence(ItemSequence sequence, int count) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.source = sequence;
        this.count = count;
        // A negative count is rejected here, so every instance skips zero or more items.
        if (!(count >= 0)) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + this.count + ".").toString());
        }
    }

    public static final int countOf(CountedSequence countedSequence) {
        return countedSequence.count;
    }

    public static final ItemSequence sourceOf(CountedSequence countedSequence) {
        return countedSequence.source;
    }

    @Override
    public ItemSequence getPrevious(int i) {
        int count = this.count;
        // For count 3 and i 2, end is 5, and SubSequence over the source gets start 3 and end 5. A
        // negative end, as an int overflow would give, wraps this view instead.
        int end = count + i;
        return end < 0 ? new NegativeDropSequence(this, i) : new SubSequence(this.source, count, end);
    }

    @Override
    public ItemSequence getNext(int i) {
        // Offsets are folded when possible: count 3 and i 2 give a new view that skips 5 items of
        // the source directly. A negative sum wraps this view instead of folding.
        int total = this.count + i;
        return total < 0 ? new CountedSequence(this, i) : new CountedSequence(this.source, total);
    }

    @Override
    public Iterator iterator() {
        // Skips the first count elements lazily, on the first access
        final class SkippingIterator implements Iterator, KMappedMarker {
            public final Iterator iterator;
            /**
             * Number of items still to skip. It reaches 0 on the first hasNext or next call, or
             * stays above 0 if the source runs out first.
             */
            public int left;

            public SkippingIterator(CountedSequence countedSequence) {
                iterator = CountedSequence.sourceOf(countedSequence).iterator();
                left = CountedSequence.countOf(countedSequence);
            }

            public final void skip() {
                while (left > 0 && iterator.hasNext()) {
                    iterator.next();
                    left--;
                }
            }

            @Override
            public boolean hasNext() {
                skip();
                // Skipping here as well makes hasNext exact: a 2-item source with count 3 reports
                // no items.
                return iterator.hasNext();
            }

            @Override
            public Object next() {
                skip();
                return iterator.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new SkippingIterator(this);
    }
}

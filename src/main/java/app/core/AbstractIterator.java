/*
 * Implements a lazy, read-only iterator: a subclass supplies computeNext, which returns the next
 * element or calls endOfData to signal the end. hasNext calls computeNext at most once per element
 * and caches the result in next with state READY. next hands that element out and resets to
 * NOT_READY, so the following hasNext computes again. remove always throws.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class AbstractIterator implements Iterator {
    public Object next;
    public State state = State.NOT_READY;

    public enum State {
        READY,
        NOT_READY,
        DONE,
        FAILED
    }

    public abstract Object computeNext();

    public final Object endOfData() {
        this.state = State.DONE;
        return null;
    }

    public final boolean tryToComputeNext() {
        // FAILED is set before computeNext runs, so if computeNext throws, the state stays FAILED
        // and later hasNext calls fail the checkState check instead of retrying.
        this.state = State.FAILED;
        this.next = computeNext();
        // During computeNext, only endOfData sets DONE; its null return is discarded in that case.
        if (this.state == State.DONE) {
            return false;
        }
        this.state = State.READY;
        return true;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        StateChecks.checkState(this.state != State.FAILED);
        switch (this.state) {
            case READY:
                return true;
            case DONE:
                return false;
            default:
                return tryToComputeNext();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.state = State.NOT_READY;
        Object result = Casts.uncheckedCast(this.next);
        // Clearing next drops the iterator's reference to an element that has already been
        // returned.
        this.next = null;
        return result;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}

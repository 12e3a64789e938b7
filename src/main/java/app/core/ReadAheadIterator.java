/*
 * Base iterator that reads one element ahead: subclasses produce values in computeNext and call
 * endOfData when there are none left. hasNext drives a four-state machine, computing the next
 * value only when none is waiting, and next hands that value out and resets the state so the
 * following hasNext computes again.
 */
package app.core;

import java.util.NoSuchElementException;

public abstract class ReadAheadIterator extends BaseListIterator {

    public State2 state;

    public Object nextValue;

    public abstract Object computeNext();

    public final Object endOfData() {
        // Subclasses return this result from computeNext; the DONE state, not the null value, is
        // what stops the iteration.
        state = app.core.ReadAheadIterator.State2.DONE;
        return null;
    }

    public final boolean tryToComputeNext() {
        // FAILED is set before computing, so if computeNext throws, the state stays FAILED and any
        // later hasNext fails its state check.
        state = app.core.ReadAheadIterator.State2.FAILED;
        nextValue = computeNext();
        if (state != app.core.ReadAheadIterator.State2.DONE) {
            state = app.core.ReadAheadIterator.State2.READY;
            return true;
        }
        return false;
    }

    public ReadAheadIterator() {
        state = app.core.ReadAheadIterator.State2.NOT_READY;
    }
    
    @Override
    public final boolean hasNext() {
        // An iterator whose computeNext once threw cannot be used again.
        Preconditions.checkState(state != app.core.ReadAheadIterator.State2.FAILED);
        switch (state) {
            case DONE: return false;
            case READY: return true;
            // NOT_READY computes the next value now; repeated hasNext calls reuse it because the
            // state becomes READY.
            default: return tryToComputeNext();
        }
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        state = app.core.ReadAheadIterator.State2.NOT_READY;
        Object result = NullnessCasts.uncheckedCastNullableTToT(nextValue);
        // The handed-out value is cleared so the iterator no longer holds a reference to it.
        nextValue = null;
        return result;
    }
    
    public enum State2 {
        READY, NOT_READY, DONE, FAILED;
    }
}

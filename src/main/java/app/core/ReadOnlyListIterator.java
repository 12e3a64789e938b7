/*
 * List iterator base whose add and set always throw UnsupportedOperationException, leaving
 * subclasses to supply traversal.
 */
package app.core;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator extends BaseListIterator implements ListIterator {

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}

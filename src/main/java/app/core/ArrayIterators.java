/*
 * Exposes one static factory that wraps an object array in a DailyStatIterator.
 */
package app.core;

import java.util.Iterator;

public abstract class ArrayIterators {

    public static final Iterator iteratorOf(Object[] array) {
        return new DailyStatIterator(array);
    }
}

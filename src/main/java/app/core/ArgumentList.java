/*
 * Collects argument values into a growable list. add takes single values, and addAll expands
 * arrays, collections, iterables or iterators into the list. size and toArray then expose what was
 * gathered.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class ArgumentList {
    private final ArrayList list;

    public ArgumentList(int size) {
        this.list = new ArrayList(size);
    }

    public void add(Object element) {
        this.list.add(element);
    }

    /**
     * Appends every element of spread in order; null adds nothing, and an empty array skips the
     * capacity step. Branch order matters: a Collection is also Iterable, so it is caught first
     * and takes the bulk addAll path.
     */
    public void addAll(Object spread) {
        if (spread != null) {
            if (spread instanceof Object[]) {
                Object[] array = (Object[])((Object[])spread);
                if (array.length > 0) {
                    this.list.ensureCapacity(this.list.size() + array.length);
                    Collections.addAll(this.list, array);
                }
            } else if (spread instanceof Collection) {
                this.list.addAll((Collection)spread);
            } else if (spread instanceof Iterable) {
                Iterator iterator = ((Iterable)spread).iterator();

                while(iterator.hasNext()) {
                    Object item = iterator.next();
                    this.list.add(item);
                }
            } else {
                // An Iterator is drained in place, so the caller's iterator is left exhausted. Any
                // type that is not an array, Iterable or Iterator is rejected with
                // UnsupportedOperationException.
                if (!(spread instanceof Iterator)) {
                    throw new UnsupportedOperationException("Don't know how to spread " + spread.getClass());
                }

                while(((Iterator)spread).hasNext()) {
                    this.list.add(((Iterator)spread).next());
                }
            }

        }
    }

    public int size() {
        return this.list.size();
    }

    /**
     * Behaves like ArrayList.toArray: a large enough array is filled and returned, otherwise a new
     * array of its runtime type is made.
     */
    public Object[] toArray(Object[] array) {
        return this.list.toArray(array);
    }
}

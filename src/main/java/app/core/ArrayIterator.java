/*
 * Walks an Object array once from index 0 to its end as a read-only Iterator, and remove always
 * throws.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ArrayIterator implements Iterator, KMappedMarker {
    public final Object[] array;
    /**
     * Position of the next element to return; it equals array.length once every element has been
     * returned.
     */
    public int index;

    public ArrayIterator(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object next() {
        try {
            Object[] objArr = this.array;
            int i = this.index;
            this.index = i + 1;
            return objArr[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the increment so index stays at length. With two elements, index goes 2 to 3
            // and back to 2, and every later next call throws again in the same way.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}

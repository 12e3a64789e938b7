/*
 * Read-only Collection view over a short array holding unsigned 16-bit values. Instance methods
 * forward to static helpers that take the raw storage array, and elements are exposed as boxed
 * UShortValue objects. The constructor keeps the given array reference, so writes through setAt or
 * directly into that array show up through the collection. Every mutating Collection method throws
 * UnsupportedOperationException. Iteration goes through UShortArrayIterator, which walks the same
 * array by index.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class UShortArrayCollection implements Collection, KMappedMarker {
    public final short[] array;

    @Override
    public Object[] toArray() {
        return CollectionToArray.toArray(this);
    }

    @Override
    public Object[] toArray(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return CollectionToArray.toArray(this, array);
    }

    public UShortArrayCollection(short[] array) {
        this.array = array;
    }

    public static final UShortArrayCollection box(short[] storage) {
        return new UShortArrayCollection(storage);
    }

    public static short[] newStorage(int size) {
        // Allocates a zero-filled array of the given size. fromStorage only null-checks it and
        // returns it unchanged.
        return fromStorage(new short[size]);
    }

    public static short[] fromStorage(short[] storage) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        return storage;
    }

    public static boolean contains(short[] storage, short value) {
        return ShortArrays.contains(storage, value);
    }

    public static boolean ContainsAll(short[] storage, Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // An empty elements collection is always contained, even against an empty storage.
        if (elements.isEmpty()) {
            return true;
        }
        for (Object element : elements) {
            // Stops at the first element that is not a UShortValue or whose unboxed value is
            // absent from storage, and the whole check is then false.
            if (element instanceof UShortValue && ShortArrays.contains(storage, ((UShortValue) element).unbox())) {
                continue;
            }
            return false;
        }
        return true;
    }

    public static boolean equals(short[] storage, Object other) {
        if (!(other instanceof UShortArrayCollection)) {
            return false;
        }
        // Only another UShortArrayCollection can be equal. A plain short[] or any other type
        // returns false.
        if (!Intrinsics.areEqual(storage, ((UShortArrayCollection) other).getArray())) {
            return false;
        }
        return true;
    }

    public static final short getAt(short[] storage, int index) {
        // The index is not bounds-checked here, so an out-of-range index throws
        // ArrayIndexOutOfBoundsException. setAt behaves the same way.
        return UShortValue.from(storage[index]);
    }

    public static int getSize(short[] storage) {
        return storage.length;
    }

    public static int hashCode(short[] storage) {
        return Arrays.hashCode(storage);
    }

    public static boolean isEmpty(short[] storage) {
        return storage.length == 0;
    }

    public static Iterator iterator(short[] storage) {
        return new UShortArrayIterator(storage);
    }

    public static final void setAt(short[] storage, int index, short value) {
        storage[index] = value;
    }

    public static String toString(short[] storage) {
        // For example, storage {1, 2} prints as UShortArray(storage=[1, 2]).
        return "UShortArray(storage=" + Arrays.toString(storage) + ")";
    }

    @Override
    public boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object obj) {
        // Only UShortValue arguments can match. Anything else, including null, returns false.
        if (!(obj instanceof UShortValue)) {
            return false;
        }
        return contains(((UShortValue) obj).unbox());
    }

    @Override
    public boolean containsAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return ContainsAll(array, elements);
    }

    @Override
    public boolean equals(Object other) {
        return equals(array, other);
    }

    public boolean contains(short value) {
        return contains(array, value);
    }

    @Override
    public int hashCode() {
        // Content-based hash of the storage through Arrays.hashCode.
        return hashCode(array);
    }

    @Override
    public boolean isEmpty() {
        return isEmpty(array);
    }

    @Override
    public Iterator iterator() {
        return iterator(array);
    }

    public int getSize() {
        return getSize(array);
    }

    @Override
    public boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public int size() {
        // The element count is always the storage length.
        return getSize();
    }

    @Override
    public String toString() {
        return toString(array);
    }

    public final short[] getArray() {
        return array;
    }

    public static final class UShortArrayIterator implements Iterator, KMappedMarker {
        /**
         * Position of the next element. It starts at 0 and only nextShort advances it.
         */
        public int index;
        public final short[] storage;

        public UShortArrayIterator(short[] array) {
            Intrinsics.checkNotNullParameter(array, "array");
            this.storage = array;
        }

        public short nextShort() {
            int current = this.index;
            short[] values = this.storage;
            // Reading past the end throws NoSuchElementException with the current index as its
            // message, for example 3 for a three-element array.
            if (current >= values.length) {
                throw new NoSuchElementException(String.valueOf(this.index));
            }
            // The index moves only after the bounds check, so a failed call leaves the iterator
            // position unchanged.
            this.index = current + 1;
            return UShortValue.from(values[current]);
        }

        @Override
        public boolean hasNext() {
            return this.index < this.storage.length;
        }

        @Override
        public Object next() {
            // Boxes the unsigned value so that callers of the raw Iterator receive UShortValue
            // objects.
            return UShortValue.box(nextShort());
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}

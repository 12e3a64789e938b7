/*
 * Immutable list of at most 32 elements held directly in one array. Reads index straight into the
 * buffer. Adding copies into a new array while the result still fits in 32 slots and otherwise
 * goes through a VectorBuilder seeded with this vector's buffer. No method here writes to the
 * buffer after construction, which lets the single EMPTY instance be shared.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PersistentVector extends AbstractImmutableList implements AttendeeSelection {
    public final Object[] buffer;
    public static final Companion Companion = new Companion(null);
    public static final PersistentVector EMPTY = new PersistentVector(new Object[0]);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final PersistentVector empty() {
            return PersistentVector.empty();
        }
    }

    /**
     * The array is kept by reference, not copied. The check rejects buffers longer than 32, so
     * growth beyond that has to come from the builder.
     */
    public PersistentVector(Object[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        this.buffer = buffer;
        // a small vector holds at most 32 elements
        Assertions.check(buffer.length <= 32);
    }

    public static final PersistentVector empty() {
        return EMPTY;
    }

    /**
     * Example: a 30-element vector plus 2 elements yields a new 32-element vector, while plus 3
     * exceeds 32 and goes through the builder. An empty collection returns this same instance.
     */
    @Override
    public PersistentListApi addAllElements(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        if (elements.isEmpty()) {
            return this;
        }
        if (size() + elements.size() <= 32) {
            // copyOf fills the new slots with null, and the loop then overwrites them from the
            // collection's iterator in order.
            Object[] copy = Arrays.copyOf(this.buffer, size() + elements.size());
            Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
            int index = size();
            Iterator iterator = elements.iterator();
            while (iterator.hasNext()) {
                copy[index] = iterator.next();
                index++;
            }
            return new PersistentVector(copy);
        }
        // too large for a small vector: go through a builder
        PersistentListApi.Builder builder = builder();
        builder.addAll(elements);
        return builder.build();
    }

    @Override
    public PersistentListApi.Builder builder() {
        // Each call returns a new builder, given this vector and its buffer.
        return new VectorBuilder(this, null, this.buffer, 0);
    }

    @Override
    public int getSize() {
        return this.buffer.length;
    }

    @Override
    public int indexOf(Object obj) {
        return ArrayUtils.indexOf(this.buffer, obj);
    }

    /**
     * A position index may equal size, which yields an iterator placed after the last element.
     */
    @Override
    public ListIterator listIterator(int index) {
        IndexChecks.checkPositionIndex(index, size());
        return new PersistentVectorIterator(this.buffer, index, size());
    }

    @Override
    public int lastIndexOf(Object obj) {
        return ArrayUtils.lastIndexOf(this.buffer, obj);
    }

    /**
     * The index is checked against 0 to size minus 1 before the array read.
     */
    @Override
    public Object get(int i) {
        IndexChecks.checkElementIndex(i, size());
        return this.buffer[i];
    }
}

/*
 * Exposes the keys of a BackingEntrySet as a mutable Set. Size, iteration, membership, add, remove
 * and clear go straight to the backing store, while the bulk operations check mutability and then
 * use the y0 implementations. build freezes the backing store and returns either this set or the
 * shared EMPTY_SET.
 */
package app.core;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import app.core.Tm0;
import app.core.kw1;
import app.core.pp1;
import app.core.y0;

public final class MutableOrderedSet<E> extends y0<E> implements Set<E>, Serializable, kw1 {

    /**
     * All of the set's state lives here, so two sets built on the same backing object see each
     * other's changes.
     */
    public final BackingEntrySet<E, ?> backing;
    public static final Companion Companion = new Companion(null);
    /**
     * Shared instance that build returns for every empty set, so all empty built sets are one and
     * the same object.
     */
    public static final MutableOrderedSet EMPTY_SET = new MutableOrderedSet(BackingEntrySet.Companion.empty());

    @Override // o.y0
    public int getSize() {
        return this.backing.size();
    }

    public MutableOrderedSet(BackingEntrySet<E, ?> backing) {
        pp1.l(backing, "backing");
        this.backing = backing;
    }

    public MutableOrderedSet() {
        this(new BackingEntrySet());
    }

    public MutableOrderedSet(int initialCapacity) {
        this(new BackingEntrySet(initialCapacity));
    }

    @Override // o.y0, java.util.Collection, java.lang.Iterable
    public Iterator<E> iterator() {
        return this.backing.keysIterator();
    }

    @Override // o.y0
    public boolean contains(Object element) {
        return this.backing.containsKey(element);
    }

    @Override // o.y0
    public boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override // o.y0
    public boolean add(E element) {
        // add reports a change only when addKey returns zero or more.
        return this.backing.addKey(element) >= 0;
    }

    @Override // o.y0
    public boolean remove(Object element) {
        return this.backing.removeKey(element);
    }

    @Override // o.y0
    public boolean addAll(Collection<? extends E> elements) {
        pp1.l(elements, "elements");
        // The check runs before delegating, so it applies even when elements is empty.
        this.backing.checkIsMutable();
        return super.addAll(elements);
    }

    @Override // o.y0
    public boolean retainAll(Collection<? extends Object> elements) {
        pp1.l(elements, "elements");
        this.backing.checkIsMutable();
        return super.retainAll(elements);
    }

    @Override // o.y0
    public boolean removeAll(Collection<? extends Object> elements) {
        pp1.l(elements, "elements");
        this.backing.checkIsMutable();
        return super.removeAll(elements);
    }

    @Override // o.y0
    public void clear() {
        this.backing.clear();
    }

    public final Set<E> build() {
        this.backing.build();
        // Example: building an empty set returns EMPTY_SET in place of this instance, while
        // building one with three elements returns this same object.
        return size() > 0 ? this : EMPTY_SET;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(Tm0 defaultConstructorMarker) {
            this();
        }
    }
}

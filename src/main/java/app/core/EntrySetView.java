/*
 * Presents an IQ1's entries as a mutable set view. Size, emptiness, membership, iteration, clear
 * and single-entry removal all go straight to the backing object. Adding always throws
 * UnsupportedOperationException. The bulk removeAll and retainAll first call backing.r and then
 * fall back to the q0 superclass logic.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import app.core.IQ1;
import app.core.pp1;
import app.core.q0;

public final class EntrySetView extends q0 {
    public final IQ1 backing;

    public EntrySetView(IQ1 backing) {
        pp1.l(backing, "backing");
        this.backing = backing;
    }

    @Override
    public boolean add(Object obj) {
        // The untyped add casts to Map.Entry, so a non-entry argument fails with
        // ClassCastException before it reaches the throw.
        return add((Map.Entry) obj);
    }

    public boolean add(Map.Entry entry) {
        pp1.l(entry, "element");
        // The argument is checked before the throw, so the method can never succeed.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection collection) {
        pp1.l(collection, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        this.backing.clear();
    }

    @Override
    public boolean containsAll(Collection collection) {
        pp1.l(collection, "elements");
        return this.backing.t(collection);
    }

    @Override
    public boolean containsEntry(Map.Entry entry) {
        pp1.l(entry, "element");
        return this.backing.u(entry);
    }

    @Override
    public int getSize() {
        return this.backing.size();
    }

    @Override
    public boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public Iterator iterator() {
        return this.backing.y();
    }

    @Override
    public boolean remove(Map.Entry entry) {
        pp1.l(entry, "element");
        return this.backing.O(entry);
    }

    @Override
    public boolean removeAll(Collection collection) {
        pp1.l(collection, "elements");
        // r runs on the backing before the superclass starts walking elements; the same order
        // holds in retainAll.
        this.backing.r();
        return super.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection collection) {
        pp1.l(collection, "elements");
        this.backing.r();
        return super.retainAll(collection);
    }
}

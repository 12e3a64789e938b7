/*
 * Walks a PersistentVectorBuilder in both directions and edits it through the iterator. A stamp
 * read from builder.d() at construction and after each edit is compared on every call, so an
 * outside change to the builder makes the next call throw ConcurrentModificationException. Reads
 * go to an ImmutableListTrieIterator while it still has elements, and otherwise index an array
 * from builder.m(), offset by the trie iterator's e(). add and remove resync bounds, stamp and
 * trie iterator from the builder, while set refreshes only the stamp and trie iterator.
 */
package app.core;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;

public final class BuilderListIterator extends SingleElementBase implements ListIterator<Object>, DialogMarker {

    public final PersistentVectorBuilder builder;

    /**
     * Builder stamp from the last sync; checkModCount compares it with the builder's current d()
     * value.
     */
    public int modCount;

    /**
     * -1 means remove and set are not allowed: at the start and right after add or remove.
     */
    public int lastReturned;

    /**
     * Null when builder.e() returns null, in which case next and previous read the m() array
     * directly.
     */
    public ImmutableListTrieIterator leafIterator;

    public BuilderListIterator(PersistentVectorBuilder builder, int index) {
        super(index, builder.size());
        Intrinsics.l(builder, "builder");
        this.builder = builder;
        this.modCount = builder.d();
        this.lastReturned = -1;
        updateLeaf();
    }

    private void checkModCount() {
        if (this.modCount != this.builder.d()) {
            throw new ConcurrentModificationException();
        }
    }

    private void resetFromBuilder() {
        g(this.builder.size());
        this.modCount = this.builder.d();
        this.lastReturned = -1;
        updateLeaf();
    }

    @Override
    public void add(Object obj) {
        checkModCount();
        // Inserts at the cursor and moves the cursor past the new element. The resync that follows
        // clears lastReturned, so remove or set must wait for another next or previous.
        this.builder.add(d(), obj);
        f(d() + 1);
        resetFromBuilder();
    }

    public final void checkLastReturned() {
        if (this.lastReturned == -1) {
            throw new IllegalStateException();
        }
    }

    public final void updateLeaf() {
        Object[] e = this.builder.e();
        if (e == null) {
            this.leafIterator = null;
            return;
        }

        int c = PersistentVectorUtils.c(this.builder.size());
        int j = MathUtils.j(d(), c);
        // Last argument for the trie iterator, derived as i() / 5 + 1; for example, i() of 10
        // gives 3.
        int i = (this.builder.i() / 5) + 1;
        ImmutableListTrieIterator leaf = this.leafIterator;
        if (leaf == null) {
            this.leafIterator = new ImmutableListTrieIterator(e, j, c, i);
        } else {
            Intrinsics.i(leaf);
            leaf.reset(e, j, c, i);
        }
    }

    @Override
    public Object next() {
        checkModCount();
        b();
        // Records the index before advancing, so remove and set act on the element just returned.
        this.lastReturned = d();
        ImmutableListTrieIterator leaf = this.leafIterator;
        if (leaf == null) {
            Object[] n = this.builder.m();
            int d = d();
            f(d + 1);
            return n[d];
        } else {
            if (leaf.hasNext()) {
                f(d() + 1);
                return leaf.next();
            }
            Object[] n2 = this.builder.m();
            int d2 = d();
            f(d2 + 1);
            // Past the trie part, the array index is the cursor minus e(); for example, cursor 35
            // with e() of 32 reads slot 3.
            return n2[d2 - leaf.e()];
        }
    }

    @Override
    public Object previous() {
        checkModCount();
        c();
        // Stepping back returns the element at cursor - 1, which becomes the target for remove and
        // set.
        this.lastReturned = d() - 1;
        ImmutableListTrieIterator leaf = this.leafIterator;
        if (leaf == null) {
            Object[] n = this.builder.m();
            f(d() - 1);
            return n[d()];
        } else if (d() > leaf.e()) {
            Object[] n2 = this.builder.m();
            f(d() - 1);
            return n2[d() - leaf.e()];
        } else {
            f(d() - 1);
            return leaf.previous();
        }
    }

    @Override
    public void remove() {
        checkModCount();
        checkLastReturned();
        this.builder.remove(this.lastReturned);
        // Only after next() does lastReturned sit before the cursor. For example, after next() at
        // index 3 the cursor is 4, and removing shifts later elements left, so the cursor goes
        // back to 3.
        if (this.lastReturned < d()) {
            f(this.lastReturned);
        }
        resetFromBuilder();
    }

    @Override
    public void set(Object obj) {
        checkModCount();
        checkLastReturned();
        this.builder.set(this.lastReturned, obj);
        // Size is unchanged, so bounds stay as they are; lastReturned is kept, so set may be
        // called again.
        this.modCount = this.builder.d();
        updateLeaf();
    }
}

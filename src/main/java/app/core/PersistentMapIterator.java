/*
 * Walks a map builder in link order. Starting from a given key, each entry is looked up by key and
 * names the next key, while a count checked against the builder's size decides when to stop.
 * Changes made elsewhere are caught by comparing builder.c().d() with the value saved at
 * construction or after this iterator's own remove.
 */
package app.core;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import app.core.CO2;

public class PersistentMapIterator implements Iterator, DialogMarker {
    public boolean canRemove;
    public int index;
    public Object nextKey;
    public final CO2 builder;
    public Object lastKey;
    public int expectedModCount;

    public PersistentMapIterator(Object obj, CO2 builder) {
        this.nextKey = obj;
        this.builder = builder;
        this.lastKey = Singleton.instance;
        this.expectedModCount = builder.c().d();
    }

    private final void checkForComodification() {
        if (getBuilder().c().d() != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    private final void checkHasNext() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
    }

    private final void checkCanRemove() {
        if (!this.canRemove) {
            throw new IllegalStateException();
        }
    }

    public final CO2 getBuilder() {
        return this.builder;
    }

    public final Object getLastKey() {
        return this.lastKey;
    }

    // Entries are linked: each one holds the key of the entry that follows it.
    @Override
    public MapEntry next() {
        checkForComodification();
        checkHasNext();
        this.lastKey = this.nextKey;
        // Only a successful next() permits one remove().
        this.canRemove = true;
        this.index++;
        Object obj = getBuilder().c().get(this.nextKey);
        if (obj != null) {
            MapEntry mapEntry = (MapEntry) obj;
            this.nextKey = mapEntry.getNextKey();
            return mapEntry;
        } else {
            throw new ConcurrentModificationException("Hash code of a key (" + this.nextKey + ") has changed after it was added to the persistent map.");
        }
    }

    @Override
    public boolean hasNext() {
        return this.index < this.builder.size();
    }

    @Override
    public void remove() {
        checkCanRemove();
        TypeAliases.asMutableMap(getBuilder()).remove(this.lastKey);
        this.lastKey = null;
        this.canRemove = false;
        // Re-reading after the removal keeps this iterator's own change from tripping
        // checkForComodification on the next call.
        this.expectedModCount = getBuilder().c().d();
        // The builder shrank by one, so the count steps back to stay in line with size(). With
        // three entries, two next() calls and a remove, index goes from 2 to 1 against a size of
        // 2, leaving exactly one more next().
        this.index--;
    }
}

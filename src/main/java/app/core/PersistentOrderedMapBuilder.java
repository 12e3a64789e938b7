/*
 * Mutable builder over an insertion-ordered persistent map. A hash-map builder stores each value
 * inside a MapEntry together with its previous and next keys, while firstKey and lastKey anchor
 * the two ends of that chain. Every change clears builtMap, so build hands back the last built
 * BackingMap only when nothing has changed, and otherwise builds a new hash map and wraps it with
 * the current ends. Equality against the persistent and builder variants compares hash-map nodes
 * with a value-only predicate, and falls back to MapEquality for any other map.
 */
package app.core;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

// Mutable builder for an insertion-ordered map; each entry links to its neighbours by key.
public final class PersistentOrderedMapBuilder extends TaskState implements EventsMap.Builder {

    /**
     * Owns the entries; size, lookups and emptiness of this builder all come from it.
     */
    public final PersistentHashMapBuilder hashMapBuilder;
    /**
     * Last built map, kept while nothing changes; null means build must make a new one.
     */
    public BackingMap builtMap;
    /**
     * Ends of the insertion chain; after clear both hold Singleton.instance rather than null.
     */
    public Object firstKey;
    public Object lastKey;

    public PersistentOrderedMapBuilder(BackingMap map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.builtMap = map;
        this.firstKey = map.getFirstKey();
        this.lastKey = map.getLastKey();
        // Starts from the given map's hash map, so edits begin from its contents.
        this.hashMapBuilder = map.getHashMap().builder();
    }

    @Override
    public boolean containsKey(Object key) {
        return this.hashMapBuilder.containsKey(key);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Map)) {
            return false;
        } else if (this.size() != ((Map) other).size()) {
            return false;
        } else {
            if (other instanceof BackingMap) {
                // Sizes already match, so comparing hash nodes decides equality; the predicates
                // look only at values, so link keys and insertion order play no part.
                return this.hashMapBuilder.getNode().nodeEquals(((BackingMap) other).getHashMap().getNode(), OrderedEntryValueEquals.INSTANCE);
            } else if (other instanceof PersistentOrderedMapBuilder) {
                return this.hashMapBuilder.getNode().nodeEquals(((PersistentOrderedMapBuilder) other).hashMapBuilder.getNode(), OrderedEntryPairValueEquals.INSTANCE);
            } else if (other instanceof PersistentHashMap) {
                return this.hashMapBuilder.getNode().nodeEquals(((PersistentHashMap) other).getNode(), OrderedEntryValueEqualsObject.INSTANCE);
            } else {
                // Any other Map goes through MapEquality's general comparison.
                return other instanceof PersistentHashMapBuilder ? this.hashMapBuilder.getNode().nodeEquals(((PersistentHashMapBuilder) other).getNode(), OrderedEntryValueEqualsAny.INSTANCE) : MapEquality.INSTANCE.mapsEqual(this, (Map) other);
            }
        }
    }

    @Override
    public Object get(Object key) {
        MapEntry entry = (MapEntry) this.hashMapBuilder.get(key);
        // A missing key and a key mapped to null both give null here; containsKey tells them
        // apart.
        return entry != null ? entry.value() : null;
    }

    @Override
    public int hashCode() {
        return MapEquality.INSTANCE.mapHashCode(this);
    }

    public final Object getFirstKey() {
        return this.firstKey;
    }

    @Override
    public Set getEntries() {
        // The entry, key and value views are created on each call over this builder rather than
        // cached.
        return new BuilderEntrySet(this);
    }

    @Override
    public Set getKeys() {
        return new BuilderKeySet(this);
    }

    @Override
    public int getSize() {
        return this.hashMapBuilder.size();
    }

    @Override
    public Collection getValues() {
        return new BuilderValues(this);
    }

    @Override
    public EventsMap build() {
        // Each Checks.require states the invariant for its path: a kept map needs an owned hash
        // builder and both ends matching the kept map, while a new build needs no owner.
        BackingMap current = this.builtMap;
        boolean lastMatches = false;
        if (current != null) {
            Checks.require(this.hashMapBuilder.getOwner() != null);
            Checks.require(this.firstKey == current.getFirstKey());
            if (this.lastKey == current.getLastKey()) {
                lastMatches = true;
            }

            Checks.require(lastMatches);
            return current;
        } else {
            Checks.require(this.hashMapBuilder.getOwner() == null);
            // The new BackingMap is kept in builtMap, so a second build with no change in between
            // returns the same object.
            PersistentHashMap newHashMap = this.hashMapBuilder.build();
            this.builtMap = new BackingMap(this.firstKey, this.lastKey, newHashMap);
            return this.builtMap;
        }
    }

    public final PersistentHashMapBuilder getHashMapBuilder() {
        return this.hashMapBuilder;
    }

    @Override
    public void clear() {
        // builtMap is dropped only when there was something to remove, so clearing an empty
        // builder keeps the built map.
        if (!this.hashMapBuilder.isEmpty()) {
            this.builtMap = null;
        }

        this.hashMapBuilder.clear();
        this.firstKey = this.lastKey = Singleton.instance;
    }

    @Override
    public Object put(Object key, Object value) {
        MapEntry old = (MapEntry) this.hashMapBuilder.get(key);
        if (old != null) {
            // Same value by identity: nothing is written and builtMap is kept.
            if (old.value() == value) {
                return value;
            }

            this.builtMap = null;
            // An existing key leaves firstKey and lastKey untouched and returns the previous
            // value.
            this.hashMapBuilder.put(key, old.withValue(value));
            return old.value();
        } else {
            this.builtMap = null;
            // First key: it becomes both ends, and its entry is built from the value alone.
            if (this.isEmpty()) {
                this.firstKey = key;
                this.lastKey = key;
                this.hashMapBuilder.put(key, new MapEntry(value));
            } else {
                // Appending after keys A and B, put C rewrites B's entry with next C, stores C
                // with previous B and sets lastKey to C; the old last entry must exist and have no
                // next key.
                Object tmpLastKey = this.lastKey;
                Object lastEntry = this.hashMapBuilder.get(tmpLastKey);
                Intrinsics.checkNotNull(lastEntry);

                boolean lastHasNoNext = !((MapEntry) lastEntry).hasNext();
                Checks.require(lastHasNoNext);
                this.hashMapBuilder.put(tmpLastKey, ((MapEntry) lastEntry).withNextKey(key));

                this.hashMapBuilder.put(key, new MapEntry(value, tmpLastKey));
                this.lastKey = key;
            }

            return null;
        }
    }

    @Override
    public Object remove(Object key) {
        // Unlinking splices the neighbours together: with A, B and C, removing B gives A the next
        // key C and C the previous key A. Removing A instead makes firstKey B; removing C makes
        // lastKey B.
        MapEntry entry = (MapEntry) this.hashMapBuilder.remove(key);
        if (entry == null) {
            return null;
        } else {
            this.builtMap = null;

            MapEntry previousEntry;
            if (entry.hasPrevious()) {
                Object oldEntryPrevious = this.hashMapBuilder.get(entry.previousKey());

                Intrinsics.checkNotNull(oldEntryPrevious);
                previousEntry = (MapEntry) oldEntryPrevious;
                this.hashMapBuilder.put(entry.previousKey(), previousEntry.withNextKey(entry.nextKey()));
            } else {
                this.firstKey = entry.nextKey();
            }

            if (entry.hasNext()) {
                Object oldEntryNext = this.hashMapBuilder.get(entry.nextKey());

                Intrinsics.checkNotNull(oldEntryNext);
                // The variable previousEntry is reused here and now holds the following entry.
                previousEntry = (MapEntry) oldEntryNext;
                this.hashMapBuilder.put(entry.nextKey(), previousEntry.withPreviousKey(entry.previousKey()));
            } else {
                this.lastKey = entry.previousKey();
            }

            return entry.value();
        }
    }

    @Override
    public final boolean remove(Object key, Object value) {
        // Removes only when the key exists and its value matches under Intrinsics.areEqual, which
        // accepts nulls on either side.
        MapEntry entry = (MapEntry) this.hashMapBuilder.get(key);
        if (entry == null) {
            return false;
        } else if (!Intrinsics.areEqual(entry.value(), value)) {
            return false;
        } else {
            this.remove(key);
            return true;
        }
    }
}

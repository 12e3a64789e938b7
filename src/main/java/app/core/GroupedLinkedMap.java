/*
 * Keeps values grouped by key in a circular doubly linked list behind a sentinel head, with a
 * HashMap from key to entry for direct lookup. get moves the key's entry to the front and pops
 * that key's newest value, while put appends new keys at the back. As a result, removeLast walks
 * from the back and reaches first the groups that were added but have gone longest without being
 * read. An entry left empty is unlinked only when removeLast passes over it.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupedLinkedMap<K extends Poolable, V> {
    public final LinkedEntry<K, V> head = new LinkedEntry<>();
    public final Map<K, LinkedEntry<K, V>> keyToEntry = new HashMap();

    public GroupedLinkedMap() {
    }

    /**
     * A missing key gets a new empty entry, so a miss still moves that key to the front and
     * returns null. When the key is already mapped, the passed duplicate is handed to offer() and
     * the stored key is kept.
     */
    public V get(K key) {
        LinkedEntry<K, V> entry = this.keyToEntry.get(key);
        if (entry == null) {
            entry = new LinkedEntry<>(key);
            this.keyToEntry.put(key, entry);
        } else {
            key.offer();
        }
        makeHead(entry);
        return entry.removeValue();
    }

    /**
     * A fresh entry points to itself, so the remove call does no harm before the entry is spliced
     * in right after head.
     */
    public final void makeHead(LinkedEntry<K, V> entry) {
        remove(entry);
        entry.prev = this.head;
        entry.next = this.head.next;
        updateEntry(entry);
    }

    public final void makeTail(LinkedEntry<K, V> entry) {
        remove(entry);
        entry.prev = this.head.prev;
        entry.next = this.head;
        updateEntry(entry);
    }

    public static class LinkedEntry<K, V> {
        public final K key;
        public LinkedEntry<K, V> next;
        public LinkedEntry<K, V> prev;
        public List<V> values;

        public LinkedEntry(K k) {
            this.prev = this;
            this.next = this;
            this.key = k;
        }

        public LinkedEntry() {
            this(null);
        }

        public void add(V value) {
            if (this.values == null) {
                this.values = new ArrayList();
            }
            this.values.add(value);
        }

        /**
         * Values come off the end of the list, so within one key the value added last is returned
         * first.
         */
        public V removeValue() {
            int valueSize = valueCount();
            if (valueSize > 0) {
                return this.values.remove(valueSize - 1);
            }
            return null;
        }

        public int valueCount() {
            List<V> list = this.values;
            if (list != null) {
                return list.size();
            }
            return 0;
        }
    }

    public static <K, V> void updateEntry(LinkedEntry<K, V> entry) {
        entry.next.prev = entry;
        entry.prev.next = entry;
    }

    public void put(K k, V v) {
        LinkedEntry<K, V> entry = this.keyToEntry.get(k);
        if (entry == null) {
            entry = new LinkedEntry<>(k);
            makeTail(entry);
            this.keyToEntry.put(k, entry);
        } else {
            k.offer();
        }
        entry.add(v);
    }

    /**
     * Example: tail entry A is empty and entry B before it holds one value. A is unlinked, dropped
     * from the map and its key offered, then B's value is returned. remove leaves A's prev pointer
     * intact, which is why entry.prev still leads to B.
     */
    public V removeLast() {
        LinkedEntry<K, V> entry = this.head.prev;
        while (!entry.equals(this.head)) {
            V removed = entry.removeValue();
            if (removed != null) {
                return removed;
            }
            remove(entry);
            this.keyToEntry.remove(entry.key);
            entry.key.offer();
            entry = entry.prev;
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GroupedLinkedMap( ");
        boolean hadAtLeastOneItem = false;
        // Prints each key with its value count from front to back, e.g. GroupedLinkedMap( {a:2},
        // {b:0} ). The trailing comma and space are deleted only when at least one entry was
        // printed.
        for (LinkedEntry<K, V> current = this.head.next; !current.equals(this.head); current = current.next) {
            hadAtLeastOneItem = true;
            sb.append('{');
            sb.append((Object) current.key);
            sb.append(':');
            sb.append(current.valueCount());
            sb.append("}, ");
        }
        if (hadAtLeastOneItem) {
            sb.delete(sb.length() - 2, sb.length());
        }
        sb.append(" )");
        return sb.toString();
    }

    /**
     * Links the neighbours to each other but leaves entry.prev and entry.next pointing at them.
     */
    public static <K, V> void remove(LinkedEntry<K, V> entry) {
        LinkedEntry<K, V> prev = entry.prev;
        prev.next = entry.next;
        entry.next.prev = prev;
    }
}

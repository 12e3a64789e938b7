/*
 * An immutable hash map whose entries live in a tree of HashNode objects reached from a single
 * root. Lookups hash the key and walk down from the root at shift 0. The entries, keys and values
 * views are thin wrappers over this map, and changes go through a builder made from it. Equality
 * checks the size first, then compares root nodes directly when the other map exposes one,
 * choosing a comparator to match how that side stores its values.
 */
package app.core

@Suppress("UNCHECKED_CAST")
public class PersistentHashMap<K, V>(public val node: HashNode<K, V>, count: Int) : AbstractPersistentMap<K, V>(), EventsMap<K, V> {

    /**
     * Taken as given rather than counted from the node tree, so callers must pass the true entry
     * count.
     */
    public override val size: Int = count

    /**
     * Each access builds a new view object over this map, and keys and values do the same.
     */
    final override val entries: Set<Map.Entry<K, V>>
        get() = createEntries()

    public fun createEntries(): ReadOnlySet<Map.Entry<K, V>> {
        return HashMapEntries(this)
    }

    public override val keys: ReadOnlySet<K>
        get() = HashMapKeys(this)

    public override val values: ReadOnlyCollection<V>
        get() = HashMapValues(this)

    public override fun containsKey(key: K): Boolean {
        // A null key hashes to 0 through Kotlin's nullable hashCode extension.
        return node.containsKey(key.hashCode(), key, shift = 0)
    }

    public override fun get(key: K): V? {
        return node.get(key.hashCode(), key, shift = 0)
    }

    override fun builder(): PersistentHashMapBuilder<K, V> {
        return PersistentHashMapBuilder(this)
    }

    override fun hashCode(): Int = super.hashCode()

    override fun equals(other: Any?): Boolean {
        return when {
            other === this -> true
            other !is Map<*, *> -> false
            // Differing sizes end the check before any node walk.
            size != other.size -> false
            // The two MapEntry comparators compare a value with the value held in a MapEntry on
            // the other side, while the other two compare both sides with ==.
            other is BackingMap<*, *> -> node.equalsWith(other.snapshot().node, EntryValueComparator)
            other is PersistentOrderedMapBuilder<*, *> -> node.equalsWith(other.hashMapBuilder.root, MapValueComparator)
            other is PersistentHashMap<*, *> -> node.equalsWith(other.node, KeyEqualityComparator)
            other is PersistentHashMapBuilder<*, *> -> node.equalsWith(other.root, PairEqualityComparator)
            else -> super.equals(other)
        }
    }

    companion object {

        private object KeyEqualityComparator : Function2<Any?, Any?, Boolean> {
            override fun invoke(aKey: Any?, bKey: Any?): Boolean = aKey == bKey
        }

        private object PairEqualityComparator : Function2<Any?, Any?, Boolean> {
            override fun invoke(aKey: Any?, bKey: Any?): Boolean = aKey == bKey
        }

        private object MapValueComparator : Function2<Any?, MapEntry<*, *>, Boolean> {
            override fun invoke(aValue: Any?, bValue: MapEntry<*, *>): Boolean = aValue == bValue.value
        }

        private object EntryValueComparator : Function2<Any?, MapEntry<*, *>, Boolean> {
            override fun invoke(p1: Any?, p2: MapEntry<*, *>): Boolean = p1 == p2.value
        }

        /**
         * One shared empty instance; empty() casts it to any K and V, which cannot misreport
         * because it holds no entries.
         */
        private val EMPTY: PersistentHashMap<Any, Any> = PersistentHashMap(HashNode.empty(), 0)

        public fun <K, V> empty(): PersistentHashMap<K, V> {
            return EMPTY as PersistentHashMap<K, V>
        }
    }
}

/*
 * Mutable editing view over a hash trie that can be turned back into an immutable
 * PersistentHashMap. Each edit calls the trie's mutable operation with this builder, which the
 * trie uses for the ownership token and to write back size and operationResult. Every new root
 * drops cachedMap, so build makes a fresh map only after a change.
 */
package app.core

internal class PersistentHashMapBuilder<Key, Value>(map: PersistentHashMap<Key, Value>) : PersistentMap.Builder<Key, Value>, AbstractMutableMap<Key, Value>() {
    /**
     * Replaced on each build, so edits made after a build run under a new token rather than the
     * one in effect when that map was made.
     */
    var ownership = MutabilityOwnership()
        private set
    var modCount: Int = 0

    // Set by the trie during put and remove, then returned as their result.
    var operationResult: Value? = null

    // Drops the cached immutable map whenever the trie changes.
    var root: TrieNode<Key, Value> = map.node
        set(newRoot) {
            if (newRoot !== root) {
                field = newRoot
                cachedMap = null
            }
        }
    /**
     * Every assignment bumps modCount, even when the value is the same.
     */
    override var size: Int = map.size
        set(value) {
            field = value
            modCount++
        }

    override val keys: MutableSet<Key>
        get() = PersistentHashMapBuilderKeys(this)

    override val values: MutableCollection<Value>
        get() = PersistentHashMapBuilderValues(this)

    override val entries: MutableSet<MutableMap.MutableEntry<Key, Value>>
        get() = PersistentHashMapBuilderEntries(this)

    var cachedMap: PersistentHashMap<Key, Value>? = map
        private set

    override fun build(): PersistentHashMap<Key, Value> {
        val currentCachedMap = cachedMap
        return currentCachedMap ?: PersistentHashMap<Key, Value>(root, size).also {
            cachedMap = it
            ownership = MutabilityOwnership()
        }
    }

    override fun containsKey(key: Key): Boolean = root.containsKey(key.hashCode(), key, 0)

    override fun get(key: Key): Value? = root.get(key.hashCode(), key, 0)

    /**
     * Cleared first so an absent key returns null, not a stale result from an earlier call.
     */
    override fun put(key: Key, value: Value): Value? {
        operationResult = null
        val newNode = root.mutablePut(key.hashCode(), key, value, 0, this)
        root = newNode
        return operationResult
    }

    override fun remove(key: Key): Value? {
        operationResult = null
        val newNode = root.mutableRemove(key.hashCode(), key, 0, this)
        root = newNode ?: TrieNode.EMPTY as TrieNode<Key, Value>
        return operationResult
    }

    /**
     * Returns true only if size changed during the call, as set by the trie through this builder.
     */
    override fun remove(key: Key, value: Value): Boolean {
        val oldSize = size
        val newNode = root.mutableRemove(key.hashCode(), key, value, 0, this)
        root = newNode ?: TrieNode.EMPTY as TrieNode<Key, Value>
        return oldSize != size
    }

    override fun clear() {
        root = TrieNode.EMPTY as TrieNode<Key, Value>
        size = 0
    }

    override fun equals(other: Any?): Boolean {
        // Ordered maps keep each value wrapped, so their side is compared as b.value; other map
        // types use the generic check.
        return other === this ||
            other is Map<*, *> && size == other.size && when (other) {
            is PersistentHashMap<*, *> -> root.equalsWith(other.node) { a, b -> a == b }
            is PersistentHashMapBuilder<*, *> -> root.equalsWith(other.root) { a, b -> a == b }
            is PersistentOrderedMap<*, *> -> root.equalsWith(
                other.hashMap.node
            ) { a, b -> a == b.value }
            is PersistentOrderedMapBuilder<*, *> -> root.equalsWith(other.hashMapBuilder.root) { a, b -> a == b.value }
            else -> MapImplementation.equals(this, other)
        }
    }

    override fun hashCode(): Int = MapImplementation.hashCode(this)

    override fun putAll(from: Map<out Key, Value>) {
        if (from.isEmpty()) return
        // Only persistent maps and builders take the trie merge; other maps fall back to per-entry
        // super.putAll.
        val fromMap = (from as? PersistentHashMap<Key, Value>)
            ?: (from as? PersistentHashMapBuilder<Key, Value>)?.build()
            ?: return super.putAll(from)
        val intersectionCountArray = DeltaCounter()
        val oldSize = size
        val newNode = root.mutablePutAll(fromMap.node, 0, intersectionCountArray, this)
        root = newNode
        // Shared keys count once: 3 entries here, 2 incoming and 1 shared key gives 3 + 2 - 1 = 4.
        val newSize = oldSize + fromMap.size - intersectionCountArray.count
        // Leaves modCount untouched when every incoming key already existed.
        if (oldSize != newSize) {
            size = newSize
        }
    }
}

/*
 * Iterates a PersistentHashMapBuilder's node tree through a stack of per-level cursors and
 * supports remove and setValue during iteration. It records the builder's modCount at construction
 * and after each of its own writes, and next throws when the two differ. After its own writes it
 * rebuilds the stack from the root so that iteration resumes at the key that was next.
 */
package app.core;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public class MapBuilderIterator extends TreePathIterator implements Iterator, KMutableIterator {
    public Object current;
    public boolean canRemove;
    public final PersistentHashMapBuilder builder;
    public int modCount;

    public MapBuilderIterator(PersistentHashMapBuilder builder, ArrayMapIteratorBase[] pathStack) {
        super(builder.getNode(), pathStack);
        Intrinsics.checkNotNullParameter(builder, "builder");
        Intrinsics.checkNotNullParameter(pathStack, "path");
        this.builder = builder;
        this.modCount = builder.getModCount();
    }

    private final void checkForComodification() {
        if (this.builder.getModCount() != this.modCount) {
            throw new ConcurrentModificationException();
        }
    }

    public final void checkCanRemove() {
        if (!this.canRemove) {
            throw new IllegalStateException();
        }
    }

    /**
     * Absent keys are ignored. When entries remain, the next key is remembered before put, because
     * put may reshape nodes; the path is then rebuilt to that key with a hash shift of zero and
     * isConsistent set to false.
     */
    public final void setValue(Object key, Object value) {
        if (!this.builder.containsKey(key)) {
            return;
        }
        if (hasNext()) {
            Object currentKey = currentValue();
            this.builder.put(key, value);
            resetPathDefault(this, currentKey == null ? 0 : currentKey.hashCode(), this.builder.getNode(), currentKey, 0, 0, false, 48, null);
        } else {
            this.builder.put(key, value);
        }
        this.modCount = this.builder.getModCount();
    }

    @Override
    public Object next() {
        this.checkForComodification();
        // current holds the key at the cursor before the cursor advances, and remove uses it as
        // the key to delete.
        this.current = this.currentValue();
        this.canRemove = true;
        return super.next();
    }

    @Override
    public void remove() {
        // Without a preceding next, or after a second remove, canRemove is false and this throws
        // IllegalStateException.
        this.checkCanRemove();
        if (this.hasNext()) {
            Object currentKey = this.currentValue();
            TypeIntrinsics.asMutableMap(this.builder).remove(this.current);
            // The removed key's hash is passed as hashShift with isConsistent set to true, so
            // resetPath can compare its segment with the remembered key's segment at each level.
            this.resetPath(currentKey == null ? 0 : currentKey.hashCode(), this.builder.getNode(), currentKey, 0, this.current != null ? this.current.hashCode() : 0, true);
        } else {
            TypeIntrinsics.asMutableMap(this.builder).remove(this.current);
        }
        this.current = null;
        this.canRemove = false;
        this.modCount = this.builder.getModCount();
    }

    public static void resetPathDefault(MapBuilderIterator iterator, int i, HashNode hashNode, Object obj, int i2, int i3, boolean z, int i4, Object object) {
        if (object != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: resetPath");
        }
        // Mask bit 16 defaults i3 to 0 and bit 32 defaults z to false; setValue passes 48, so both
        // defaults apply.
        iterator.resetPath(i, hashNode, obj, i2, (i4 & 16) != 0 ? 0 : i3, (i4 & 32) != 0 ? false : z);
    }

    public final void resetPath(int hash, HashNode mapNode, Object obj, int pathIndex, int hashShift, boolean isConsistent) {
        // Each level uses the hash segment at shift pathIndex times 5, so from pathIndex 7 (shift
        // 35) no bits of the 32-bit hash remain. The node's buffer is then scanned until its key
        // equals obj.
        if (pathIndex * 5 > 30) {
            this.getPathStack()[pathIndex].reset(mapNode.getBuffer(), mapNode.getBuffer().length, 0);
            while (!Intrinsics.areEqual(this.getPathStack()[pathIndex].currentKey(), obj)) {
                this.getPathStack()[pathIndex].moveToNext();
            }
            this.setCurrentIndex(pathIndex);
        } else {
            int keyMaskBit = 1 << HashBits.indexSegment(hash, pathIndex * 5);
            int entryIndex;
            if (mapNode.hasEntryAt(keyMaskBit)) {
                entryIndex = mapNode.entryIndex(keyMaskBit);
                int entryBit = isConsistent ? 1 << HashBits.indexSegment(hashShift, pathIndex * 5) : 0;
                if (entryBit == keyMaskBit && pathIndex < this.getCurrentIndex()) {
                    // When the removed key's segment matches at a level above the current cursor,
                    // the current cursor is pointed at just this key and value, which take two
                    // slots.
                    this.getPathStack()[this.getCurrentIndex()].setEntries(new Object[]{mapNode.getBuffer()[entryIndex], mapNode.getBuffer()[entryIndex + 1]}, 2);
                } else {
                    this.getPathStack()[pathIndex].reset(mapNode.getBuffer(), mapNode.size() * 2, entryIndex);
                    this.setCurrentIndex(pathIndex);
                }
            } else {
                // Without an entry at this bit, the segment selects a child. This level's cursor
                // is set to that child index and the search continues one level down.
                entryIndex = mapNode.childIndex(keyMaskBit);
                HashNode zgNode = mapNode.getChild(entryIndex);
                this.getPathStack()[pathIndex].reset(mapNode.getBuffer(), mapNode.size() * 2, entryIndex);
                this.resetPath(hash, zgNode, obj, pathIndex + 1, hashShift, isConsistent);
            }
        }
    }
}

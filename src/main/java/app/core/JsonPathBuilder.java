/*
 * Tracks the current position while walking nested serial descriptors and renders it as a JSON
 * path. path and indices are parallel stacks whose top is at depth; -1 means empty. Each path slot
 * holds a descriptor or a map key. Its index slot holds the element index, -1 when none is set, or
 * -2 for a key slot. Callers push a descriptor, update its index or key as they move, and pop when
 * they leave it.
 */
package app.core;

import java.util.Arrays;

public final class JsonPathBuilder {
    public Object[] path = new Object[8];
    public int[] indices;
    public int depth;

    public JsonPathBuilder() {
        int[] initialIndices = new int[8];
        for (int i = 0; i < 8; i++) {
            initialIndices[i] = -1;
        }
        this.indices = initialIndices;
        this.depth = -1;
    }

    public static final class NullMarker {
        public static final NullMarker INSTANCE = new NullMarker();
    }

    /**
     * Starts from $ and walks slots 0..depth. A list descriptor adds [index] once an index is set,
     * another descriptor adds .elementName for a non-negative index, a map key adds ['key'], and
     * NullMarker adds nothing. Example: a class descriptor at index 1 whose element is named a,
     * then a map descriptor (index -1, adds nothing) with key k above it, gives $.a['k'].
     */
    public final String getPath() {
        StringBuilder sb = new StringBuilder();
        sb.append("$");
        int count = this.depth + 1;
        for (int i = 0; i < count; i++) {
            Object obj = this.path[i];
            if (obj instanceof SerialDescriptor) {
                SerialDescriptor serialDescriptor = (SerialDescriptor) obj;
                if (Intrinsics.areEqual(serialDescriptor.getKind(), StructureKinds.ListKind.INSTANCE)) {
                    if (this.indices[i] != -1) {
                        sb.append("[");
                        sb.append(this.indices[i]);
                        sb.append("]");
                    }
                } else {
                    int elementIndex = this.indices[i];
                    if (elementIndex >= 0) {
                        sb.append(".");
                        sb.append(serialDescriptor.getElementName(elementIndex));
                    }
                }
            } else if (obj != NullMarker.INSTANCE) {
                sb.append("[");
                sb.append("'");
                sb.append(obj);
                sb.append("'");
                sb.append("]");
            }
        }
        return sb.toString();
    }

    public final void popDescriptor() {
        int current = this.depth;
        int[] currentIndices = this.indices;
        // -2 marks a map key entry that sits on top of its descriptor
        if (currentIndices[current] == -2) {
            currentIndices[current] = -1;
            this.depth = current - 1;
        }
        int remaining = this.depth;
        // The -1 check keeps depth from dropping below the empty-stack value.
        if (remaining != -1) {
            this.depth = remaining - 1;
        }
    }

    public final void pushDescriptor(SerialDescriptor serialDescriptor) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "sd");
        int next = this.depth + 1;
        this.depth = next;
        // depth equals the array length only when the new slot is one past the end, so the arrays
        // grow before that slot is written.
        if (next == this.path.length) {
            resize();
        }
        this.path[next] = serialDescriptor;
    }

    public final void resetCurrentMapKey() {
        int[] currentIndices = this.indices;
        int current = this.depth;
        // Replacing the key with NullMarker hides it from getPath but keeps the -2 slot, so the
        // next updateCurrentMapKey reuses that slot.
        if (currentIndices[current] == -2) {
            this.path[current] = NullMarker.INSTANCE;
        }
    }

    public final void updateCurrentIndex(int index) {
        this.indices[this.depth] = index;
    }

    public final void resize() {
        // This runs right after depth was raised to path.length, so depth * 2 doubles the
        // capacity, e.g. 8 to 16. New index slots start at -1 and the old indices are copied over
        // the front.
        Object[] newPath = Arrays.copyOf(this.path, this.depth * 2);
        Intrinsics.checkNotNullExpressionValue(newPath, "copyOf(...)");
        this.path = newPath;
        int newSize = this.depth * 2;
        int[] newIndices = new int[newSize];
        for (int i = 0; i < newSize; i++) {
            newIndices[i] = -1;
        }
        ArrayUtils.copyInto$default(this.indices, newIndices, 0, 0, 0, 14, null);
        this.indices = newIndices;
    }

    public final void updateCurrentMapKey(Object key) {
        int[] currentIndices = this.indices;
        int current = this.depth;
        // Only the first key of a map pushes a new slot above the map's descriptor. Later keys
        // overwrite that same -2 slot.
        if (currentIndices[current] != -2) {
            int next = current + 1;
            this.depth = next;
            if (next == this.path.length) {
                resize();
            }
        }
        this.path[this.depth] = key;
        this.indices[this.depth] = -2;
    }

    @Override
    public String toString() {
        return getPath();
    }
}

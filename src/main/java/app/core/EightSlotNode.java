/*
 * Tree path iterator over a HashNode, created with eight new NodeEntryIterator child slots.
 */
package app.core;

public final class EightSlotNode extends TreePathIterator {

    public EightSlotNode(HashNode node) {
        super(node, createChildren(node));
    }

    /**
     * The node is only null-checked here; the slots do not depend on it.
     */
    private static ArrayMapIteratorBase[] createChildren(HashNode node) {
        Intrinsics.checkNotNullParameter(node, "node");
        ArrayMapIteratorBase[] slots = new ArrayMapIteratorBase[8];
        for (int i = 0; i < 8; i++) {
            slots[i] = new NodeEntryIterator();
        }
        return slots;
    }
}

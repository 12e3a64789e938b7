/*
 * Builder-backed iterator whose superclass gets eight newly created ArrayMapIteratorNode slots.
 */
package app.core;

public final class EightSlotContainer extends MapBuilderIterator {

    public EightSlotContainer(PersistentHashMapBuilder builder) {
        super(builder, createSlots(builder));
    }

    private static final ArrayMapIteratorBase[] createSlots(PersistentHashMapBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Each of the eight slots gets its own new node, so no slot is shared or left null.
        ArrayMapIteratorBase[] slots = new ArrayMapIteratorBase[8];
        for (int i = 0; i < 8; i++) {
            slots[i] = new ArrayMapIteratorNode();
        }
        return slots;
    }
}

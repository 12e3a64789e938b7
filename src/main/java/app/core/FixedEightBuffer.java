/*
 * Builds a MapBuilderIterator over a PersistentHashMapBuilder and starts it with an array of eight
 * fresh DefaultNodeChild objects.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * A {@link MapBuilderIterator} that starts with eight {@link DefaultNodeChild} instances.
 */
public final class FixedEightBuffer extends MapBuilderIterator {
    
    public FixedEightBuffer(PersistentHashMapBuilder builder) {
        super(builder, createNodes());

        Intrinsics.checkNotNullParameter(builder, "builder");
    }
    
    /**
     * Creates eight separate instances, so no slot shares an object with another.
     */
    private static ArrayMapIteratorBase[] createNodes() {
        ArrayMapIteratorBase[] buffer = new ArrayMapIteratorBase[8];
        for(int i = 0; i < 8; i++) {
            buffer[i] = new DefaultNodeChild();
        }
        return buffer;
    }
}

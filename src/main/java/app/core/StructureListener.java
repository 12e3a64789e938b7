/*
 * Routes both applyStructure and acceptStructure to the single handleStructure method, so
 * implementors write only that one. Each default throws on a null structure through Intrinsics
 * before forwarding.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public interface StructureListener extends SizeTask, ExecutorUtils, BuilderDsl.Listener {
    void handleStructure(StructureNode change);

    @Override
    default void applyStructure(StructureNode structure) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        handleStructure(structure);
    }

    @Override
    default void acceptStructure(StructureNode structure) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        handleStructure(structure);
    }
}

package app.core;

import app.core.pp1;

public interface StructureListener extends SizeTask, ExecutorUtils, BuilderDsl.Listener {
    void handleStructure(StructureNode change);

    /**
     * Both entry points funnel into handleStructure, so implementers write only that one method.
     */
    @Override
    default void applyStructure(StructureNode structure) {
        pp1.l(structure, "structure");
        handleStructure(structure);
    }

    @Override
    default void acceptStructure(StructureNode structure) {
        pp1.l(structure, "structure");
        handleStructure(structure);
    }
}

package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class EightChildNode extends TreePathIterator {
    public EightChildNode(HashNode node) {
        // The helper must be static, because instance members cannot be used before super() runs.
        super(node, createChildren(node));
    }

    // Validates the node, then builds the eight per-level iterators passed to the superclass.
    private static NodeIterator[] createChildren(HashNode node) {
        Intrinsics.checkNotNullParameter(node, "node");
        NodeIterator[] children = new NodeIterator[8];
        for (int i = 0; i < 8; i++) {
            children[i] = new SimpleNodeIterator();
        }
        return children;
    }
}

/*
 * Flattens a tree of structure nodes into a list of its leaf values. The recursive walk appends to
 * one shared list, which is then finished by ListUtils2.build.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public abstract class ElementFlattener {
    public static final List flatten(StructureNode structureNode) {
        return flattenToList(structureNode);
    }

    public static final List flattenToList(StructureNode structureNode) {
        List list = ListUtils2.create();
        collectLeaves(list, structureNode);
        return ListUtils2.build(list);
    }

    // Walks the node tree depth-first and adds every leaf value to the list.
    public static final void collectLeaves(List list, StructureNode structureNode) {
        // A leaf contributes its value and ends the recursion there.
        if (structureNode instanceof LeafNode) {
            list.add(((LeafNode) structureNode).getValue());
            return;
        }
        if (structureNode instanceof GroupNode) {
            // Children are visited in iteration order, so for a group holding leaf a and then a
            // wrapper around leaf b the result is [a, b].
            Iterator it = ((GroupNode) structureNode).getChildren().iterator();
            while (it.hasNext()) {
                collectLeaves(list, (GroupElement) it.next());
            }
            return;
        }
        // An empty node adds nothing.
        if (structureNode instanceof EmptyNode) {
            return;
        }
        if (structureNode instanceof WrapperNode) {
            collectLeaves(list, ((WrapperNode) structureNode).getInner());
            return;
        }
        if (structureNode instanceof AlternativesFormat) {
            AlternativesFormat alternativesFormat = (AlternativesFormat) structureNode;
            // The main format's leaves come first, then those of each alternative in order, so
            // leaves from every alternative end up in the list.
            collectLeaves(list, alternativesFormat.getMainFormat());
            Iterator formatIterator = alternativesFormat.getFormats().iterator();
            while (formatIterator.hasNext()) {
                collectLeaves(list, (StructureNode) formatIterator.next());
            }
            return;
        }
        // Any node type not handled above throws NoWhenBranchMatchedException.
        if (!(structureNode instanceof DelegateNode)) {
            throw new NoWhenBranchMatchedException();
        }
        collectLeaves(list, ((DelegateNode) structureNode).getDelegate());
    }
}

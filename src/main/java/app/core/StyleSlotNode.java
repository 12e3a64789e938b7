/*
 * Tracks a named slot node whose parent must be a StyleNode. onAttached records that parent, and
 * getMapStyleNode fails if it is read before any attach. Removal and detachment both forward
 * onRemoved to every child, so taking out a slot tears down its subtree. Detaching does not clear
 * the recorded parent.
 */
package app.core;

import java.util.Iterator;

public final class StyleSlotNode extends StyleChildNode {
    public final String slotName;
    public StyleNode mapStyleNode;

    public StyleSlotNode(String slotName) {
        super();
        Intrinsics.checkNotNullParameter(slotName, "slotName");
        this.slotName = slotName;
    }

    public final String getSlotName() {
        return this.slotName;
    }

    @Override
    public StyleNode getMapStyleNode() {
        StyleNode styleNode = this.mapStyleNode;
        if (styleNode != null) {
            return styleNode;
        }
        // This call always throws UninitializedPropertyAccessException, so the return after it is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("mapStyleNode");
        return null;
    }

    @Override
    public void onAttached(MapNode parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The parent must be a StyleNode; any other MapNode makes the cast throw
        // ClassCastException.
        setMapStyleNode((StyleNode) parent);
    }

    @Override
    public void onRemoved() {
        destroyChildren();
    }

    @Override
    public void onDetached(MapNode parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Detaching tears down the children exactly as onRemoved does, but leaves mapStyleNode
        // set.
        destroyChildren();
    }

    @Override
    public String toString() {
        return "StyleSlotNode(slotName=" + this.slotName + ")";
    }

    public void setMapStyleNode(StyleNode styleNode) {
        Intrinsics.checkNotNullParameter(styleNode, "<set-?>");
        this.mapStyleNode = styleNode;
    }

    private final void destroyChildren() {
        // Calls onRemoved on each child in the order getChildren returns them.
        Iterator iterator = getChildren().iterator();
        while (iterator.hasNext()) {
            ((MapNode) iterator.next()).onRemoved();
        }
    }
}

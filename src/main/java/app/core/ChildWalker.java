package app.core;

public abstract class ChildWalker {
	// Lets each child walk itself while the transformer accepts this node and the flag is not cancelled.
	public static void walkChildren(Transformer transformer, CancellationFlag flag, ExpandableNode node) {
		int count;
		// Returns before the loop when the node is rejected or has no children, so getChild is
		// never called on an empty node.
		if (!((Boolean) transformer.transform(node.getEntry().getKey())).booleanValue() || (count = node.count()) <= 0) {
			return;
		}
		int i = 0;
		while (!flag.isCancelled()) {
			node.getChild(i).walk(transformer, flag);
			i++;
			if (i >= count) {
				return;
			}
		}
	}
}

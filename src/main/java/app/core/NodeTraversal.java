/*
 * walk seeds walkState with a stack and an item budget; each loop step reads the top StackFrame
 * and pops a finished frame, descends into a BranchNode child, or visits one item. The same
 * predicate chooses which children to enter and which items to collect through the
 * CancellationFlag. An empty result means finished or cancelled; a non-empty one marks where the
 * budget ran out and can be passed back to walk to resume.
 */
package app.core;

/**
 * Utility for traversing tree nodes in preorder, keeping the current path in a
 * {@link PersistentStack} of frames.
 */
public abstract class NodeTraversal {

    public static PersistentStack walk(Transformer predicate, CancellationFlag cancellationFlag, PersistentStack baseStack, long maxItems) {
        return walkState(predicate, cancellationFlag, TraversalState.of(baseStack, maxItems));
    }

    public static class TraversalState {
        public final PersistentStack stack;
        public final long count;

        public TraversalState(PersistentStack relativePattern, long count) {
            this.stack = relativePattern;
            this.count = count;
        }

        public static PersistentStack getStack(TraversalState base) {
            return base.stack;
        }

        public static long getCount(TraversalState base) {
            return base.count;
        }

        public static TraversalState of(PersistentStack stack, long count) {
            return new TraversalState(stack, count);
        }
    }

    public static PersistentStack skipTop(PersistentStack stack) {
        // Drops the finished frame, then replaces the parent frame with its advanced copy so the
        // parent moves past the child just completed.
        PersistentStack active = stack.pop();
        if (active.isEmpty()) {
            return active;
        }
        StackFrame top = (StackFrame) active.peek();
        active = active.pop();
        return active.push(top.advance());
    }

    public static PersistentStack walkState(Transformer predicate, CancellationFlag externalController, TraversalState state) {
        while (!TraversalState.getStack(state).isEmpty()) {
            final StackFrame top = (StackFrame) TraversalState.getStack(state).peek();
            // Stops with an empty stack when cancelled, or keeps the stack when no items remain to collect
            if (externalController.isCancelled()) {
                return PersistentStack.empty();
            }

            // Checked before the next frame is handled, so with maxItems 2 the returned top frame
            // sits just past the second collected item.
            if (TraversalState.getCount(state) <= 0L) {
                return TraversalState.getStack(state);
            }

            if (top.index() == top.node().count()) {
                state = TraversalState.of(skipTop(TraversalState.getStack(state)), TraversalState.getCount(state));
            } else if (top.node() instanceof BranchNode) {
                state = TraversalState.of(expandNode(predicate, TraversalState.getStack(state), top), TraversalState.getCount(state));
            } else {
                state = visitNode(predicate, externalController, state, top);
            }
        }

        return TraversalState.getStack(state);
    }

    public static TraversalState visitNode(Transformer predicate, CancellationFlag externalController, TraversalState state, StackFrame top) {
        final TreeItem resource = (TreeItem) ((ItemProvider) top.node()).getItemAt(top.index());
        long remainingItems = TraversalState.getCount(state);

        // Only a match is collected and lowers the budget; either way the frame advances to the
        // next item.
        if ((Boolean) predicate.transform(resource.getValue())) {
            externalController.collect(resource);
            remainingItems -= 1L;
            return TraversalState.of(TraversalState.getStack(state).pop().push(top.advance()), remainingItems);
        } else {
            return TraversalState.of(TraversalState.getStack(state).pop().push(top.advance()), remainingItems);
        }
    }

    public static PersistentStack expandNode(Transformer predicate, PersistentStack relativePattern, StackFrame top) {
        final BranchNode container = (BranchNode) top.node();
        final TreeNode child = container.getChild(top.index());
        final Object node = child.getValue();

        if ((Boolean) predicate.transform(node)) {
            // The parent frame stays at the same index; skipTop advances it once the child's frame
            // is exhausted.
            return relativePattern.push(new StackFrame(child, 0));
        } else {
            // A rejected child is skipped together with its whole subtree.
            return relativePattern.pop().push(top.advance());
        }
    }
}

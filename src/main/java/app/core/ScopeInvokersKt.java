/*
 * Two helpers that take a receiver, an unused reference argument and a ScopeArgs. Each helper
 * checks the receiver and p for null, then returns the receiver's invoke result.
 */
package app.core;

public abstract class ScopeInvokersKt {
    /**
     * thisRef is neither checked nor used, and p is checked for null but never read.
     */
    public static final Object invokeBlock(final BlockFunction block, final Object thisRef, final ScopeArgs p) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(p, "p");
        return block.invoke();
    }

    public static final Object invokeSupplier(final ContentFeed feed, final Object thisRef, final ScopeArgs p) {
        Intrinsics.checkNotNullParameter(feed, "<this>");
        Intrinsics.checkNotNullParameter(p, "p");
        return feed.invoke();
    }
}

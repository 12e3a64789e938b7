/*
 * Wraps a CountListener and adds two fixed counts to each reported value before forwarding it.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class OffsetCountListener implements CountListener {
    public final CountListener delegate;
    public final int followersCount;
    public final int meetingsCount;

    public OffsetCountListener(CountListener delegate, int followersCount, int meetingsCount) {
        this.delegate = delegate;
        this.followersCount = followersCount;
        this.meetingsCount = meetingsCount;
    }

    @Override // app.core.CountListener
    public void onProgress(int offset) {
        // For example, offset 3 with 2 followers and 1 meeting forwards 6. Errors are passed on
        // unchanged.
        this.delegate.onProgress(offset + this.followersCount + this.meetingsCount);
    }

    @Override // app.core.CountListener
    public void onError(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        this.delegate.onError(e);
    }
}

/*
 * Ties a Koin scope id to an AutoCloseable, so closing the handle, for example in
 * try-with-resources, deletes that scope from the given Koin instance.
 */
package app.core;

import org.koin.core.Koin;
import kotlin.jvm.internal.Intrinsics;

public final class ScopeHandle implements AutoCloseable {
    public final String scopeId;
    public final Koin koin;

    public ScopeHandle(String scopeId, Koin koin) {
        Intrinsics.checkNotNullParameter(scopeId, "scopeId");
        Intrinsics.checkNotNullParameter(koin, "koin");
        this.scopeId = scopeId;
        this.koin = koin;
    }

    @Override
    public void close() {
        koin.deleteScope(scopeId);
    }
}

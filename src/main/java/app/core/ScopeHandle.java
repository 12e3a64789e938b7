package app.core;

public final class ScopeHandle implements AutoCloseable {
    public final String scopeId;
    public final KoinScope koin;

    public ScopeHandle(String scopeId, KoinScope koin) {
        NullChecks.checkParameter(scopeId, "scopeId");
        NullChecks.checkParameter(koin, "koin");
        this.scopeId = scopeId;
        this.koin = koin;
    }

    @Override
    public void close() {
        koin.deleteScope(scopeId);
    }
}

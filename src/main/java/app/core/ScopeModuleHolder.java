package app.core;

/**
 * Immutable pairing of a scope qualifier with its KoinModule. Both are required to be non-null at
 * construction.
 */
public final class ScopeModuleHolder {
    public final KoinModule module;
    public final Qualifier2 scopeQualifier;

    public ScopeModuleHolder(Qualifier2 scopeQualifier, KoinModule module) {
        Checks.checkNotNullParameter(scopeQualifier, "scopeQualifier");
        Checks.checkNotNullParameter(module, "module");
        this.scopeQualifier = scopeQualifier;
        this.module = module;
    }

    public final KoinModule getModule() {
        return this.module;
    }

    public final Qualifier2 getScopeQualifier() {
        return this.scopeQualifier;
    }
}

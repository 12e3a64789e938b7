package app.core;

import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable pairing of a scope qualifier with its Module. Both are required to be non-null at
 * construction.
 */
public final class ScopeModuleHolder {
    public final Module module;
    public final Qualifier scopeQualifier;

    public ScopeModuleHolder(Qualifier scopeQualifier, Module module) {
        Intrinsics.checkNotNullParameter(scopeQualifier, "scopeQualifier");
        Intrinsics.checkNotNullParameter(module, "module");
        this.scopeQualifier = scopeQualifier;
        this.module = module;
    }

    public final Module getModule() {
        return this.module;
    }

    public final Qualifier getScopeQualifier() {
        return this.scopeQualifier;
    }
}

/*
 * Builds ContextService objects from two providers held as fields. Each get() call reads one value
 * from each provider and passes both to createService, so every call makes a new ContextService.
 */
package app.core;

import android.content.Context;

import app.core.DS0;
import app.core.L13;

/**
 * Creates {@link ContextService} instances from their providers
 */
public final class ContextServiceFactory implements DS0 {

    public final L13 firstProvider;

    public final L13 secondProvider;

    public ContextServiceFactory(L13 firstParamProvider, L13 secondParamProvider) {
        this.firstProvider = firstParamProvider;
        this.secondProvider = secondParamProvider;
    }

    public static ContextServiceFactory create(L13 firstParamProvider,
        L13 secondParamProvider) {
        return new ContextServiceFactory(firstParamProvider, secondParamProvider);
    }

    public static ContextService createService(Context firstDependency, Object secondDependency) {
        // The second value is cast to ServiceOptions, so a provider that yields any other type
        // makes this throw ClassCastException.
        return new ContextService(firstDependency, (ServiceOptions) secondDependency);
    }

    @Override
    public ContextService get() {
        // The first provider's value is cast to Context before use.
        return createService((Context) this.firstProvider.get(), this.secondProvider.get());
    }
}

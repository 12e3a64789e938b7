/*
 * Resolves a ProfileService from the Koin root scope whenever invoke is called, with the qualifier
 * and parameter supplier given to the constructor. This lets it be passed as a Function0 for lazy
 * injection.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;

public final class ProfileStateProvider implements Function0 {
    public final KoinComponent component;
    public final Qualifier qualifier;
    public final kotlin.jvm.functions.Function0 parameters;

    public ProfileStateProvider(KoinComponent component, Qualifier qualifier, kotlin.jvm.functions.Function0 function0) {
        this.component = component;
        this.qualifier = qualifier;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        KoinComponent component = this.component;
        Qualifier qualifier = this.qualifier;
        Function0 function0 = this.parameters;
        // Nothing is cached here, so each invoke repeats the root-scope lookup. The stored
        // qualifier and parameters must match a root-scope definition of ProfileService.
        return component.getKoin().getScopeRegistry().getRootScope().get(
                Reflection.getOrCreateKotlinClass(ProfileService.class),
                qualifier,
                function0);
    }
}

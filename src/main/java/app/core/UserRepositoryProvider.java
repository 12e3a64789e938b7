/*
 * Resolves a ProfileProvider from the Koin root scope whenever invoke is called, with the stored
 * qualifier and parameter supplier. This makes it usable as a Function0 for lazy injection.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;

public final class UserRepositoryProvider implements Function0 {
    public final KoinComponent component;
    public final Qualifier qualifier;
    public final kotlin.jvm.functions.Function0 parameters;

    public UserRepositoryProvider(KoinComponent koinComponent, Qualifier qualifier, kotlin.jvm.functions.Function0 function0) {
        this.component = koinComponent;
        this.qualifier = qualifier;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        // Each invoke repeats the root-scope lookup, and the stored qualifier and parameters must
        // match a ProfileProvider definition.
        return this.component.getKoin().getScopeRegistry().getRootScope().get(
                Reflection.getOrCreateKotlinClass(ProfileProvider.class), this.qualifier, this.parameters);
    }
}

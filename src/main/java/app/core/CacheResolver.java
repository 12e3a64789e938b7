/*
 * Supplies AppControllers on demand: each invoke() takes the Koin instance of the stored
 * component, gets its root scope and resolves AppControllers there with the stored qualifier and
 * parameter supplier. SignalRelay wraps it in a lazy, so that lookup runs once.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;

public final class CacheResolver implements Function0 {

    public final KoinComponent koin;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public CacheResolver(KoinComponent koin, Qualifier qualifier, Function0 parameters) {
        this.koin = koin;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        KoinComponent component = this.koin;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;

        return component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppControllers.class), qualifier, parameters);
    }
}

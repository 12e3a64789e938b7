/*
 * A no-argument function that, on each call, looks up AppConfig in the Koin root scope with the
 * stored qualifier and parameters; FeatureConfig wraps it in a lazy so the lookup happens only
 * once.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;

// Resolves AppConfig from the root scope of the dependency container.
public final class ConfigLoader implements Function0 {
    public final KoinComponent koinComponent;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public ConfigLoader(KoinComponent component, Qualifier qualifier, Function0 parameters) {
        this.koinComponent = component;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        KoinComponent component = this.koinComponent;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // The Kotlin class token picks the AppConfig definition; FeatureConfig passes a null
        // qualifier and null parameters.
        return component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppConfig.class), qualifier, parameters);
    }
}

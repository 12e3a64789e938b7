/*
 * Exposes a ValueProvider as a Kotlin Function0; each invoke() calls ValueProvider.computeValue
 * again without caching.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class ProviderInvoker2 implements Function0 {
    public final ValueProvider provider;

    public ProviderInvoker2(ValueProvider valueProvider) {
        this.provider = valueProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return ValueProvider.computeValue(this.provider);
    }
}

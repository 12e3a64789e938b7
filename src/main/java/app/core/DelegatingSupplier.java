/*
 * A no-argument function object that, when invoked, calls UserCache.compute with the stored owner
 * cache and inner function and returns its result.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class DelegatingSupplier implements Function0
{
    public final UserCache owner;
    public final Function0 delegate;

    public DelegatingSupplier(final UserCache owner, final Function0 delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public Object invoke() {
        return UserCache.compute(owner, delegate);
    }
}

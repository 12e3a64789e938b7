/*
 * Wraps an Owner as a no-argument Kotlin function; each invoke calls Owner.resolve with that
 * owner.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class DelegatingInvoker3 implements Function0 {
    public final Owner owner;

    public DelegatingInvoker3(Owner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return Owner.resolve(this.owner);
    }
}

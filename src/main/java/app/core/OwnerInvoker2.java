/*
 * Defers ValueOwner.createValue for one owner behind a Function0; each invoke calls it again with
 * that owner.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class OwnerInvoker2 implements Function0 {
    public final ValueOwner owner;

    public OwnerInvoker2(ValueOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ValueOwner.createValue(this.owner);
    }
}

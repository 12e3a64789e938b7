/*
 * Shared callback that, when dispatched with a one-argument function, calls that function with
 * null; GroupChannelCollection uses it to send null to its event dispatcher after a successful
 * changelog.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class NullInvoker extends Lambda implements Function1 {
    public static final NullInvoker instance = new NullInvoker();

    public NullInvoker() {
        super(1);
    }

    @Override
    public Object invoke(Object arg) {
        invoke((Function1) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(Function1 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.invoke(null);
    }
}

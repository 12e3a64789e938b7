/*
 * Holds a receiver and an argument, and runs ReceiverHolder.compute on them only when invoke is
 * called.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class DeferredCall6 implements Function0 {
    public final ReceiverHolder receiver;
    public final ProtoTypeData argument;

    public DeferredCall6(ReceiverHolder receiver, ProtoTypeData protoTypeData) {
        this.receiver = receiver;
        this.argument = protoTypeData;
    }

    @Override
    public Object invoke() {
        return ReceiverHolder.compute(this.receiver, this.argument);
    }
}

/*
 * Function that clearAll applies to the message handlers. It holds the repository's removal
 * results and reports each one in turn through broadcastRemoved.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearAllBroadcast extends Lambda implements Function1 {
    public final List results;

    public ClearAllBroadcast(List list) {
        super(1);
        this.results = list;
    }

    public final void invoke(BroadcastScope broadcastScope) {
        Intrinsics.checkNotNullParameter(broadcastScope, "$this$broadcastInternal");
        Iterator it = this.results.iterator();
        while (it.hasNext()) {
            broadcastScope.broadcastRemoved((UpsertResult) it.next());
        }
    }

    @Override
    public Object invoke(Object obj) {
        invoke((BroadcastScope) obj);
        return Unit.INSTANCE;
    }
}

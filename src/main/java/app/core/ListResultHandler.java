/*
 * Completes a channel list request by passing a fetched channel list to a ChannelListCallback with
 * a null error; GroupChannelListQuery's worker creates one per successful page.
 */
package app.core;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ListResultHandler extends Lambda implements Function1 {
    public final List list;

    public ListResultHandler(List list) {
        super(1);
        this.list = list;
    }

    public final void deliverList(ChannelListCallback it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onResult(this.list, null);
    }

    @Override
    public Object invoke(Object callback) {
        // The argument must be a ChannelListCallback, or the cast fails.
        deliverList((ChannelListCallback) callback);
        return Unit.INSTANCE;
    }
}

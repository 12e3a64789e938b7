/*
 * Completes a channel list request with an empty list and no error; GroupChannelListQuery passes
 * the shared instance once a query has run out of pages.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class EmptyResultHandler extends Lambda implements Function1 {
    public static final EmptyResultHandler instance = new EmptyResultHandler();

    public EmptyResultHandler() {
        super(1);
    }

    public final void reportEmpty(ChannelListCallback it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onResult(CollectionsKt.emptyList(), null);
    }

    @Override
    public Object invoke(Object callback) {
        // The cast means invoke accepts only a ChannelListCallback argument.
        reportEmpty((ChannelListCallback) callback);
        return Unit.INSTANCE;
    }
}

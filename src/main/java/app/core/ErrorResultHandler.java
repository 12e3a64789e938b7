/*
 * Delivers one stored SendbirdException to a ChannelListCallback with a null list; the paging
 * worker in GroupChannelListQuery creates one per failed fetch.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorResultHandler extends Lambda implements Function1 {
    public final SendbirdException error;

    public ErrorResultHandler(SendbirdException sendbirdException) {
        super(1);
        this.error = sendbirdException;
    }

    public final void reportError(ChannelListCallback it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onResult(null, this.error);
    }

    @Override
    public Object invoke(Object callback) {
        // Any argument other than a ChannelListCallback fails the cast with ClassCastException.
        reportError((ChannelListCallback) callback);
        return Unit.INSTANCE;
    }
}

/*
 * Passes a non-null handler to MessageCache2.setHandler; a null handler fails the parameter check.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class EventRouter
{

    public final void dispatch(final BaseMessagingService handler) {
        Intrinsics.checkNotNullParameter((Object)handler, "handler");

        MessageCache2.setHandler(handler);
    }
}

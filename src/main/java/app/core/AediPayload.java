/*
 * Wraps a non-null payload as an update-command response tagged AEDI.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class AediPayload extends UpdateCommandResponse {
    public AediPayload(String payload) {
        super(MessageType.AEDI, checkedPayload(payload), null);
    }

    /**
     * Runs the null check inside the super argument, since Java allows no statement before super.
     */
    private static String checkedPayload(String payload) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        return payload;
    }
}

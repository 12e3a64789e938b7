/*
 * Receive command tagged MessageType.VOTE that carries the given payload string.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class VoteCommand extends ReceiveCommand {
    public VoteCommand(String payload) {
        super(MessageType.VOTE, payload, false, 4, null);
        // The null check runs after the super call, so the payload string has already been passed
        // up by then.
        Intrinsics.checkNotNullParameter(payload, "payload");
    }
}

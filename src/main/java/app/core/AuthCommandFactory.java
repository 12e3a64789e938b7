/*
 * Turns an incoming text frame into a ReceiveCommand. The frame is split into a command id and a
 * payload, and the id is matched against the names of four MessageType constants. On a match, the
 * payload (and, for LOGI and USEV, the shared AppContext) goes to the matching builder. Unmatched
 * ids are logged and yield null, and so does any exception thrown while building.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class AuthCommandFactory implements Identifiable {
    public final AppContext context;

    public AuthCommandFactory(AppContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public String getIdentifier() {
        return factoryId;
    }

    @Override
    public ReceiveCommand resolve(String frame) {
        Intrinsics.checkNotNullParameter(frame, "payload");

        // The id is compared with MessageType.name() values such as "LOGI", so a frame is only
        // recognised when this split yields exactly one of those names.
        String commandId = StringUtils4.C1(frame, 4);
        String payload = StringUtils4.D1(frame, frame.length() - 4);
        // Malformed payloads that make a builder throw are logged through Logger4.d and turned
        // into null instead of propagating to the caller.
        try {
            if (Intrinsics.areEqual(commandId, MessageType.LOGI.name())) {
                return EventPayload.g.a(context, payload);
            } else if (Intrinsics.areEqual(commandId, MessageType.EXPR.name())) {
                return new ExpireCommand(payload);
            } else if (Intrinsics.areEqual(commandId, MessageType.EROR.name())) {
                return new SendbirdErrorFrame(payload);
            } else if (Intrinsics.areEqual(commandId, MessageType.USEV.name())) {
                return new UsevRequest(context, payload);
            } else {
                // Only the id goes to b, while the full frame goes to e.
                Logger4.b("Discard a command: " + commandId);
                Logger4.e("Discard a command: " + frame);
                return null;
            }
        } catch (Exception e) {
            Logger4.d(e);
            return null;
        }
    }

    /**
     * Fixed id returned by getIdentifier, so every instance reports the same identifier.
     */
    public final String factoryId = "auth_command_factory_id";
}

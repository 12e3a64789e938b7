/*
 * Receive command of type USEV; after the superclass takes the payload, its getJson() result and
 * the app context build the UserEventModel held in payloadHandler.
 */
package app.core;

public final class UsevRequest extends ReceiveCommand {
    public final UserEventModel payloadHandler;

    public final UserEventModel getPayloadHandler() {
        return this.payloadHandler;
    }

    public UsevRequest(AppContext appContext, String payload) {
        super(CommandType.USEV, payload, false, 4, null);
        // These null checks run only after super has already received the payload.
        Intrinsics.checkNotNullParameter(appContext, "context");
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.payloadHandler = new UserEventModel(appContext, getJson());
    }
}

// Stand-in for the event organiser's back end (stubs/backend): newer app, push token registration.
package standin.backend;

import com.google.gson.JsonObject;

/**
 * Stand-in for the event organiser's back end, newer app, BONA_PUSH_SERVICE_URL (/push/):
 * token/{eventId}/register keeps a device's Firebase token for the event. The call must carry the
 * push authorization held in accounts.json in its X-Push-Authorization header.
 */
final class NewerPushRoutes {
    private final Store store;

    NewerPushRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.any("/push/token/{eventId}/register", this::registerToken);
    }

    private Reply registerToken(Call call) {
        if (store.pushAuthorization == null || !store.pushAuthorization.equals(call.header("X-Push-Authorization"))) {
            return Reply.text(401, "push authorization refused");
        }
        long eventId = call.longVar("eventId");
        if (NewerCloudRoutes.event(store, eventId) == null) {
            return Reply.text(404, "unknown event " + eventId);
        }
        JsonObject body = call.json();
        String deviceId = Json.str(body, "deviceId");
        String token = Json.str(body, "firebaseToken");
        if (deviceId == null || deviceId.isEmpty() || token == null || token.isEmpty()) {
            return Reply.text(400, "deviceId and firebaseToken are required");
        }
        synchronized (store) {
            store.pushTokens.put(eventId + "/" + deviceId, token);
        }
        return Reply.text(200, "registered");
    }
}

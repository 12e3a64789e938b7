// Stand-in for the event organiser's back end (stubs/backend): newer app, the GSMA inbox (broadcast messages).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the event organiser's back end, newer app, networking v1 status
 * ("networking/v1/android/{eventId}/status?forceRefresh="): the organiser's broadcast messages to every
 * visitor of the event (ConversationMessage shape, the "inbox" of the event in newer/events.json), in a
 * BonaResponse envelope, oldest first. Guests and logged-in users get the same list; an event without
 * messages gets an empty list.
 */
final class NewerInboxRoutes {
    private final Store store;

    NewerInboxRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(NewerMeetingRoutes.LEGACY + "/status", this::status);
    }

    private Reply status(Call call) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement e : Json.array(store.newerConfig, "events")) {
            if (Json.num(e.getAsJsonObject(), "id", 0) == call.longVar("eventId")) {
                for (JsonElement m : Json.array(e.getAsJsonObject(), "inbox")) messages.add(m.getAsJsonObject());
            }
        }
        return Bona.ok(messages);
    }
}

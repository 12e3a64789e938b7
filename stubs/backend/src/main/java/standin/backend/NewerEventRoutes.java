// Stand-in for the event organiser's back end (stubs/backend): newer app, event calls (events, params, check-in, sync report).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the event organiser's back end, newer app, BonaEventApi under BONA_BASE_URL
 * (event base event/v1/android/{eventId}/): the downloadable events (current, downloadable and
 * upcoming worked out from each event's publishFrom and archiveFrom times in newer/events.json),
 * an event's parameters, the daily check-in of a logged-in user's device (one per event, user,
 * device and UTC day) and the sync report of a device.
 */
final class NewerEventRoutes {
    private static final String BASE = "/event/v1/android";

    private final Store store;

    NewerEventRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.any(BASE + "/downloadableEvents", this::downloadableEvents);
        router.any(BASE + "/{bonaEventId}/getParams", this::params);
        router.any(BASE + "/{bonaEventId}/dailyCheckIn/{deviceId}", this::dailyCheckIn);
        router.any(BASE + "/{bonaEventId}/reportSync/{deviceId}/{status}", this::reportSync);
    }

    /**
     * An event is downloadable from publishFrom until archiveFrom, upcoming before publishFrom; the
     * current one is the downloadable event published last.
     */
    private Reply downloadableEvents(Call call) {
        long now = store.now();
        List<JsonObject> events = new ArrayList<>();
        JsonObject current = null;
        for (JsonElement e : Json.array(store.newerConfig, "events")) {
            JsonObject event = e.getAsJsonObject();
            if (downloadable(event, now) && (current == null || Json.num(event, "publishFrom", 0) > Json.num(current, "publishFrom", 0))) {
                current = event;
            }
        }
        for (JsonElement e : Json.array(store.newerConfig, "events")) {
            JsonObject event = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("id", Json.num(event, "id", 0));
            out.addProperty("current", event == current);
            out.addProperty("downloadable", downloadable(event, now));
            out.addProperty("upcoming", now < Json.num(event, "publishFrom", 0));
            events.add(out);
        }
        return Bona.ok(events);
    }

    private static boolean downloadable(JsonObject event, long now) {
        return Json.num(event, "publishFrom", 0) <= now && now < Json.num(event, "archiveFrom", Long.MAX_VALUE);
    }

    private Reply params(Call call) {
        return Bona.ok(Json.hosted(call, Json.array(event(call), "params")));
    }

    private Reply dailyCheckIn(Call call) {
        JsonObject event = event(call);
        Account account = NewerMiddlewareRoutes.requireAccount(call);
        String day = Instant.ofEpochMilli(store.now()).atZone(ZoneOffset.UTC).toLocalDate().toString();
        String checkIn = Json.num(event, "id", 0) + "/" + account.id + "/" + call.var("deviceId") + "/" + day;
        if (!store.checkIns.contains(checkIn)) {
            store.checkIns.add(checkIn);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("success", true);
        return Bona.ok(out);
    }

    private Reply reportSync(Call call) {
        event(call);
        store.syncReports.add(call.var("deviceId") + "/" + call.var("status"));
        return Bona.ok(true);
    }

    private JsonObject event(Call call) {
        long id = call.longVar("bonaEventId");
        JsonObject event = NewerCloudRoutes.event(store, id);
        if (event == null) {
            throw Bona.refuse(404, "unknown event " + id);
        }
        return event;
    }
}

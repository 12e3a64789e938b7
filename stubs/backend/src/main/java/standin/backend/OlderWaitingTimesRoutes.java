// Stand-in for the event organiser's back end (stubs/backend): older edition, /bona/waitingtimes/v1.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the event organiser's back end, older edition, /bona/waitingtimes/v1 (guests
 * allowed): the current waiting time at each food and transport point. older/event.json holds, per
 * POI, a day of readings (one per slot of slotMinutes, UTC); the answer gives the reading of the
 * current slot and its trend against the previous slot (the poiTrend items UP, DOWN, EQUAL).
 */
final class OlderWaitingTimesRoutes {
    private static final String BASE = "/bona/waitingtimes/v1";

    private final Store store;

    OlderWaitingTimesRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(BASE + "/android/{bonaEventId}/customer/times", this::times);
    }

    private Reply times(Call call) {
        OlderAuthRoutes.require(call, true);
        OlderAuthRoutes.requireEvent(call, "bonaEventId");
        JsonObject config = Json.object(store.olderEvent, "waitingTimes");
        long slot = Json.num(config, "slotMinutes", 15) * 60_000L;
        long slotOfDay = (store.now() % 86_400_000L) / slot;
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Json.array(config, "pois")) {
            JsonObject poi = e.getAsJsonObject();
            JsonArray readings = Json.array(poi, "readings");
            if (readings.isEmpty()) {
                continue;
            }
            int now = readings.get((int) (slotOfDay % readings.size())).getAsInt();
            int before = readings.get((int) ((slotOfDay + readings.size() - 1) % readings.size())).getAsInt();
            JsonObject trend = trend(now > before ? "UP" : now < before ? "DOWN" : "EQUAL");
            JsonObject time = new JsonObject();
            time.addProperty("time", now);
            time.addProperty("idPoi", Json.num(poi, "idPoi", 0));
            time.addProperty("idTrend", Json.num(trend, "id", 0));
            time.add("trend", trend);
            out.add(time);
        }
        return Bona.ok(out);
    }

    private JsonObject trend(String code) {
        for (JsonObject t : store.olderContent.all("poiTrend")) {
            if (code.equals(Json.str(t, "code"))) {
                return t;
            }
        }
        throw new IllegalStateException("poiTrend " + code + " missing from the data files");
    }
}

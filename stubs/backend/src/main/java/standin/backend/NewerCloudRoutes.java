// Stand-in for the event organiser's back end (stubs/backend): newer app, cloud files (versions, params, banner, static sync, downloadables' files).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the event organiser's back end, newer app, BONA_CLOUD_URL (/cloud/): the static
 * files the app reads without a token. versions/device_versions.json (max and min app version per
 * vendor); and per event, under event{eventId}/, params.json, banner.json and the static sync:
 * sync/control.json (StaticSyncControlData) names one daily file per entity (everything up to the
 * start of the current UTC day) and one delta file per entity changed since then, each file a
 * StaticSyncEntityData {updated, deleted} at sync/daily/<entity>.json or sync/delta/<entity>.json; files/<name>, the
 * PDF files the event's downloadables link to (their downloadUrl), from the data folder newer/event{eventId}/files.
 */
final class NewerCloudRoutes {
    private static final String BASE = "/cloud";
    private static final long DAY = 86_400_000L;

    private final Store store;

    NewerCloudRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(BASE + "/versions/device_versions.json", c -> Reply.json(Json.array(store.newerConfig, "deviceVersions")));
        router.get(BASE + "/event{eventId}/params.json", c -> Reply.json(Json.hosted(c, Json.array(requireEvent(c), "params"))));
        router.get(BASE + "/event{eventId}/banner.json", c -> Reply.json(Json.hosted(c, Json.object(requireEvent(c), "banner"))));
        router.get(BASE + "/event{eventId}/sync/control.json", this::control);
        router.get(BASE + "/event{eventId}/sync/{kind}/{file}", this::file);
        router.get(BASE + "/event{eventId}/files/{file}", this::download);
    }

    private Reply download(Call call) throws Exception {
        requireEvent(call);
        try (InputStream in = NewerCloudRoutes.class.getResourceAsStream(
                "/standin/backend/newer/event" + call.longVar("eventId") + "/files/" + call.var("file"))) {
            return in == null ? Reply.text(404, "no such file") : Reply.bytes("application/pdf", in.readAllBytes());
        }
    }

    private Reply control(Call call) {
        Content content = content(call);
        long cut = dailyCut();
        long last = 0;
        JsonArray daily = new JsonArray();
        JsonArray delta = new JsonArray();
        for (String entity : content.entities()) {
            long changed = content.lastChange(entity);
            last = Math.max(last, changed);
            daily.add(file("sync/daily/" + entity + ".json", Math.min(changed, cut)));
            if (changed > cut) {
                delta.add(file("sync/delta/" + entity + ".json", changed));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("timeStamp", last);
        out.add("dailyFiles", daily);
        out.add("deltaFiles", delta);
        return Reply.json(out);
    }

    private Reply file(Call call) {
        Content content = content(call);
        String name = call.var("file");
        String entity = name.endsWith(".json") ? name.substring(0, name.length() - 5) : name;
        if (!content.knows(entity)) {
            return Reply.json(404, Bona.errorBody(404, "no such file"));
        }
        long cut = dailyCut();
        List<JsonObject> updated = new ArrayList<>();
        List<JsonObject> deleted = new ArrayList<>();
        switch (call.var("kind")) {
            case "daily":
                for (JsonObject o : content.all(entity)) {
                    if (Json.num(o, "modifiedDate", 0) <= cut) {
                        updated.add(o);
                    }
                }
                break;
            case "delta":
                updated.addAll(content.updatedSince(entity, cut));
                deleted.addAll(content.deletedSince(entity, cut));
                break;
            default:
                return Reply.json(404, Bona.errorBody(404, "no such file"));
        }
        JsonObject out = new JsonObject();
        out.add("updated", Json.GSON.toJsonTree(updated));
        out.add("deleted", Json.GSON.toJsonTree(deleted));
        return Reply.json(out);
    }

    private long dailyCut() {
        return store.now() / DAY * DAY;
    }

    private static JsonObject file(String name, long timeStamp) {
        JsonObject f = new JsonObject();
        f.addProperty("file", name);
        f.addProperty("timeStamp", timeStamp);
        return f;
    }

    private JsonObject requireEvent(Call call) {
        JsonObject event = event(store, call.longVar("eventId"));
        if (event == null) {
            throw new Refusal(Reply.json(404, Bona.errorBody(404, "unknown event")));
        }
        return event;
    }

    private Content content(Call call) {
        requireEvent(call);
        return store.newerContent.get(call.longVar("eventId"));
    }

    /** The newer app's event with that id from newer/events.json, or null. */
    static JsonObject event(Store store, long id) {
        for (JsonElement e : Json.array(store.newerConfig, "events")) {
            if (Json.num(e.getAsJsonObject(), "id", -1) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}

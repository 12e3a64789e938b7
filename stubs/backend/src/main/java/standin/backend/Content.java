// Stand-in for the event organiser's back end (stubs/backend): one event's content for the sync calls.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the event organiser's back end: the content of one event (exhibitors, sessions,
 * speakers, POIs, …) read from the data files <dir>/<entity>.json, each {"updated": [items],
 * "deleted": [{"entityId", "modifiedDate"}]}. Every item carries an id and a modifiedDate; the
 * sync calls ask for what changed or was deleted after a time, a page at a time. put and delete
 * change the content at the store's clock, as an editor on the organiser's side would.
 */
public final class Content {
    private static final Comparator<JsonObject> BY_TIME = Comparator
            .comparingLong((JsonObject o) -> Json.num(o, "modifiedDate", 0))
            .thenComparing(o -> Json.str(o, o.has("entityId") ? "entityId" : "id"));

    public final long eventId;
    private final Map<String, Long> entityTypes = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> items = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> deleted = new LinkedHashMap<>();
    private final Store store;
    private long deletionSeq;

    /**
     * entities lists {"name", "type"}: the entity names the sync knows, in sync order, and the
     * number a deleted-entity record gives as its entityType.
     */
    Content(Store store, String dir, long eventId, Iterable<JsonElement> entities) {
        this.store = store;
        this.eventId = eventId;
        for (JsonElement e : entities) {
            JsonObject entity = e.getAsJsonObject();
            String name = Json.str(entity, "name");
            entityTypes.put(name, Json.num(entity, "type", 0));
            JsonObject file = Json.resource(dir + "/" + name + ".json").getAsJsonObject();
            List<JsonObject> list = new ArrayList<>();
            Json.array(file, "updated").forEach(i -> list.add(i.getAsJsonObject()));
            items.put(name, list);
            List<JsonObject> gone = new ArrayList<>();
            for (JsonElement d : Json.array(file, "deleted")) {
                JsonObject del = d.getAsJsonObject();
                gone.add(deletion(name, Json.str(del, "entityId"), Json.num(del, "modifiedDate", 0)));
            }
            deleted.put(name, gone);
        }
    }

    public List<String> entities() {
        return new ArrayList<>(entityTypes.keySet());
    }

    public boolean knows(String entity) {
        return entityTypes.containsKey(entity);
    }

    /** Items of the entity changed after the time, oldest first. */
    public synchronized List<JsonObject> updatedSince(String entity, long time) {
        return since(items.get(entity), time);
    }

    /** Deleted-entity records of the entity made after the time, oldest first. */
    public synchronized List<JsonObject> deletedSince(String entity, long time) {
        return since(deleted.get(entity), time);
    }

    public synchronized List<JsonObject> all(String entity) {
        return since(items.get(entity), Long.MIN_VALUE);
    }

    public synchronized JsonObject find(String entity, String id) {
        for (JsonObject o : items.getOrDefault(entity, List.of())) {
            if (id.equals(Json.str(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    /** The newest modifiedDate among the entity's items and deletions (0 when it has none). */
    public synchronized long lastChange(String entity) {
        long last = 0;
        for (JsonObject o : items.get(entity)) {
            last = Math.max(last, Json.num(o, "modifiedDate", 0));
        }
        for (JsonObject o : deleted.get(entity)) {
            last = Math.max(last, Json.num(o, "modifiedDate", 0));
        }
        return last;
    }

    /** Adds or replaces an item (by id), stamped with the store's time. */
    public synchronized void put(String entity, JsonObject item) {
        JsonObject copy = item.deepCopy();
        copy.addProperty("modifiedDate", store.now());
        String id = Json.str(copy, "id");
        items.get(entity).removeIf(o -> id.equals(Json.str(o, "id")));
        items.get(entity).add(copy);
        deleted.get(entity).removeIf(o -> id.equals(Json.str(o, "entityId")));
    }

    /** Removes an item and records its deletion at the store's time. */
    public synchronized boolean delete(String entity, String id) {
        boolean removed = items.get(entity).removeIf(o -> id.equals(Json.str(o, "id")));
        if (removed) {
            deleted.get(entity).add(deletion(entity, id, store.now()));
        }
        return removed;
    }

    public static <T> List<T> page(List<T> all, int page, int size) {
        if (page < 0 || size <= 0) {
            return new ArrayList<>();
        }
        long from = (long) page * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private JsonObject deletion(String entity, String entityId, long time) {
        JsonObject d = new JsonObject();
        d.addProperty("id", eventId + "-" + entity + "-" + (++deletionSeq));
        d.addProperty("bonaEventId", eventId);
        d.addProperty("modifiedDate", time);
        d.addProperty("entityId", entityId);
        d.addProperty("entityType", entityTypes.get(entity));
        return d;
    }

    private static List<JsonObject> since(List<JsonObject> list, long time) {
        List<JsonObject> out = new ArrayList<>();
        if (list == null) {
            return out;
        }
        for (JsonObject o : list) {
            if (Json.num(o, "modifiedDate", 0) > time) {
                out.add(o);
            }
        }
        out.sort(BY_TIME);
        return out;
    }
}

// Stand-in for the event organiser's back end (stubs/backend): newer app, the recommendation service's recommendations.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the event organiser's back end, newer app, recommendation service (base
 * "recommendation/v1/android/{eventId}/", app/core UrlBuilder): recommendations?profiles=&exhibitors=
 * &sessions=&products=&speakers= answers a RestRecommendationContainer of ids worked out from the
 * caller's favourites of the event and the interests they and the caller's profile carry. An item the
 * caller already favours is left out; the others score one per shared interest and per link to a
 * favourite (a session's track, speaker or exhibitor; an exhibitor's session or product; a product's
 * exhibitor; a speaker's session), best first, at most max.recommendations.perUser of each kind.
 * Profiles (caller with networking on) are attendees with networking on, scored by shared profile
 * interests and shared favourites; tagsRecommendations are the favourites' interests the profile lacks.
 * The guest client sends no token: a guest has no favourites, so every list is empty. A list not
 * asked for is empty. BonaResponse envelope.
 */
final class NewerRecommendationRoutes {
    static final String BASE = "/recommendation/v1/android/{eventId}";
    private static final int DEFAULT_MAX = 10;
    private static final String[] KINDS = {"session", "exhibitor", "product", "speaker"};

    private final Store store;

    NewerRecommendationRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(BASE + "/recommendations", this::recommendations);
    }

    private Reply recommendations(Call call) {
        long eventId = call.longVar("eventId");
        Content content = store.newerContent.get(eventId);
        if (content == null) {
            return Bona.fail(404, "unknown event " + eventId);
        }
        Account me = call.header("Jemex-Authorization") == null ? null : NewerMiddlewareRoutes.requireAccount(call);
        Map<String, Set<String>> favs = new LinkedHashMap<>();
        for (String kind : KINDS) {
            favs.put(kind, me == null ? new HashSet<>() : favourites(eventId, me.id, kind));
        }
        Set<String> profileInterests = me == null ? new HashSet<>() : ids(Json.array(me.profile, "interests"));
        Map<String, Integer> interests = new LinkedHashMap<>();
        for (String kind : KINDS) {
            for (String id : favs.get(kind)) {
                JsonObject item = content.find(kind, id);
                for (String i : item == null ? Set.<String>of() : ids(Json.array(item, "interests"))) {
                    interests.merge(i, 1, Integer::sum);
                }
            }
        }
        Set<String> liked = new HashSet<>(interests.keySet());
        for (String i : profileInterests) {
            if (content.find("interest", i) != null) {
                liked.add(i);
            }
        }
        int max = maxPerUser(eventId);

        Map<String, Integer> sessions = new LinkedHashMap<>();
        Set<String> favTracks = new HashSet<>();
        for (String id : favs.get("session")) {
            JsonObject s = content.find("session", id);
            if (s != null) {
                favTracks.add(Json.str(s, "trackId"));
            }
        }
        for (JsonObject s : content.all("session")) {
            sessions.put(Json.str(s, "id"), overlap(ids(Json.array(s, "interests")), liked)
                    + (favTracks.contains(Json.str(s, "trackId")) ? 1 : 0)
                    + overlap(ids(Json.array(s, "speakers")), favs.get("speaker"))
                    + overlap(ids(Json.array(s, "exhibitors")), favs.get("exhibitor")));
        }
        Map<String, Integer> exhibitors = new LinkedHashMap<>();
        Map<String, Integer> products = new LinkedHashMap<>();
        for (JsonObject e : content.all("exhibitor")) {
            String id = Json.str(e, "id");
            Set<String> own = ids(Json.array(e, "products"));
            exhibitors.put(id, overlap(ids(Json.array(e, "interests")), liked) + overlap(own, favs.get("product"))
                    + sessionsWith(content, "exhibitors", id, favs.get("session")));
            if (favs.get("exhibitor").contains(id)) {
                own.forEach(p -> products.merge(p, 1, Integer::sum));
            }
        }
        for (JsonObject p : content.all("product")) {
            products.merge(Json.str(p, "id"), overlap(ids(Json.array(p, "interests")), liked), Integer::sum);
        }
        Map<String, Integer> speakers = new LinkedHashMap<>();
        for (JsonObject s : content.all("speaker")) {
            String id = Json.str(s, "id");
            speakers.put(id, overlap(ids(Json.array(s, "interests")), liked) + sessionsWith(content, "speakers", id, favs.get("session")));
        }

        Map<String, Integer> tags = new LinkedHashMap<>(interests);
        tags.keySet().removeAll(profileInterests);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("speakerRecommendations", asked(call, "speakers") ? best(speakers, favs.get("speaker"), max) : List.of());
        out.put("sessionRecommendations", asked(call, "sessions") ? best(sessions, favs.get("session"), max) : List.of());
        out.put("exhibitorRecommendations", asked(call, "exhibitors") ? best(exhibitors, favs.get("exhibitor"), max) : List.of());
        out.put("productRecommendations", asked(call, "products") ? best(products, favs.get("product"), max) : List.of());
        out.put("tagsRecommendations", best(tags, Set.of(), max));
        out.put("profileRecommendations", asked(call, "profiles") && me != null && me.networkingEnabled()
                ? best(profiles(eventId, me, profileInterests), favourites(eventId, me.id, "profile"), max) : List.of());
        return Bona.ok(out);
    }

    /** Attendees with networking on, one point per shared profile interest and per shared favourite. */
    private Map<String, Integer> profiles(long eventId, Account me, Set<String> myInterests) {
        Set<String> mine = new HashSet<>();
        Map<String, Integer> out = new LinkedHashMap<>();
        synchronized (store) {
            for (JsonObject r : store.relations) {
                if (Json.num(r, "ownerId", 0) == me.id && Json.num(r, "bonaEventId", 0) == eventId && Json.flag(r, "favorite")) {
                    mine.add(Json.str(r, "type") + "/" + Json.str(r, "relatedId"));
                }
            }
            for (Account a : store.accounts.values()) {
                if (a.id != me.id && a.networkingEnabled() && a.registrations.containsKey(eventId)) {
                    out.put(String.valueOf(a.id), overlap(ids(Json.array(a.profile, "interests")), myInterests));
                }
            }
            for (JsonObject r : store.relations) {
                String owner = Json.str(r, "ownerId");
                if (out.containsKey(owner) && Json.num(r, "bonaEventId", 0) == eventId && Json.flag(r, "favorite")
                        && mine.contains(Json.str(r, "type") + "/" + Json.str(r, "relatedId"))) {
                    out.merge(owner, 1, Integer::sum);
                }
            }
        }
        return out;
    }

    private Set<String> favourites(long eventId, long ownerId, String type) {
        Set<String> out = new HashSet<>();
        synchronized (store) {
            for (JsonObject r : store.relations) {
                if (Json.num(r, "ownerId", 0) == ownerId && Json.num(r, "bonaEventId", 0) == eventId
                        && type.equals(Json.str(r, "type")) && Json.flag(r, "favorite")) {
                    out.add(Json.str(r, "relatedId"));
                }
            }
        }
        return out;
    }

    /** How many of the given sessions list the item under the key (speakers, exhibitors). */
    private static int sessionsWith(Content content, String key, String id, Set<String> sessionIds) {
        int n = 0;
        for (String s : sessionIds) {
            JsonObject session = content.find("session", s);
            if (session != null && ids(Json.array(session, key)).contains(id)) {
                n++;
            }
        }
        return n;
    }

    /** The ids scoring above zero that are not already favoured, best first (then by id), at most max. */
    private static List<Long> best(Map<String, Integer> scores, Set<String> favoured, int max) {
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>();
        for (Map.Entry<String, Integer> e : scores.entrySet()) {
            if (e.getValue() > 0 && !favoured.contains(e.getKey())) {
                ranked.add(e);
            }
        }
        ranked.sort((a, b) -> a.getValue().equals(b.getValue()) ? a.getKey().compareTo(b.getKey()) : b.getValue() - a.getValue());
        List<Long> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : ranked.subList(0, Math.min(max, ranked.size()))) {
            out.add(Long.parseLong(e.getKey()));
        }
        return out;
    }

    private int maxPerUser(long eventId) {
        JsonObject event = NewerCloudRoutes.event(store, eventId);
        for (JsonElement e : Json.array(event == null ? new JsonObject() : event, "params")) {
            if ("max.recommendations.perUser".equals(Json.str(e.getAsJsonObject(), "paramKey"))) {
                return Integer.parseInt(Json.str(e.getAsJsonObject(), "paramValue"));
            }
        }
        return DEFAULT_MAX;
    }

    private static boolean asked(Call call, String kind) {
        return Boolean.parseBoolean(call.query(kind));
    }

    private static int overlap(Set<String> a, Set<String> b) {
        int n = 0;
        for (String s : a) {
            if (b.contains(s)) {
                n++;
            }
        }
        return n;
    }

    /** The relatedIds of a relation list ({ownerId, relatedId, seqNo}). */
    private static Set<String> ids(JsonArray relations) {
        Set<String> out = new HashSet<>();
        for (JsonElement e : relations) {
            if (e.isJsonObject()) {
                out.add(Json.str(e.getAsJsonObject(), "relatedId"));
            }
        }
        return out;
    }
}

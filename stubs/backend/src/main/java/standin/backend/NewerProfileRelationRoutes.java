// Stand-in for the event organiser's back end (stubs/backend): newer app, favourites and notes (relation attributes) and the attendee search.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the event organiser's back end, newer app, profile service (base
 * "profile/v1/android/{eventId}/", app/core UrlBuilder): relationAttributes/save and /delete keep the
 * caller's favourites and notes per type ("session", "speaker", "exhibitor", "profile"; a profile
 * relation needs networking on at both ends) and answer with the RelationAttributes they stored or
 * removed, which the app takes as confirmed; search pages through the attendees with networking on
 * (keyword on names, company and job title; interests, areas of responsibility, company main activities and job
 * functions, each list matched against the attendee's interests; countries; the events registered for; only those the
 * caller has a note on with notes) as {result: [RestProfile], count}; events lists the events the caller registered
 * for as {bonaEventId, eventName}. Networking v1 ("networking/v1/android/{eventId}/") pages
 * the caller's contacts (pair/{page}/{pageSize}: the profiles the caller favourited) and followers
 * (pairData/{page}/{pageSize}: those who favourited the caller, as RestFollower: profile and read), elements being the whole count, and
 * summary gives the follower count; group/{userId} gives an attendee's profile (with its blocked list and
 * the contacts shared with the caller), networking v1 byKey/{userId} and byName/{userId} block and unblock
 * an attendee for the caller (answering with the caller's blocked list). BonaResponse envelopes.
 */
final class NewerProfileRelationRoutes {
    static final String BASE = "/profile/v1/android/{eventId}";
    static final String NETWORKING = "/networking/v1/android/{eventId}";
    static final int DEFAULT_PAGE_SIZE = 20;

    private final Store store;

    NewerProfileRelationRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.post(BASE + "/relationAttributes/save", this::save);
        router.post(BASE + "/relationAttributes/delete", this::delete);
        router.post(BASE + "/search", this::search);
        router.get(BASE + "/events", this::events);
        router.get(NETWORKING + "/pair/{page}/{pageSize}", call -> page(call, contacts(call)));
        router.get(NETWORKING + "/pairData/{page}/{pageSize}", call -> page(call, followers(call)));
        router.get(NETWORKING + "/summary", call -> Bona.ok(followers(call).size()));
        router.get(BASE + "/group/{userId}", this::profile);
        router.get(NETWORKING + "/byKey/{userId}", call -> block(call, true));
        router.get(NETWORKING + "/byName/{userId}", call -> block(call, false));
    }

    /**
     * An attendee's profile (the profile detail screen), as ProfileResponse: the RestProfile fields, the
     * attendee's blocked list and the contacts the caller and the attendee share (both favourited them).
     */
    private Reply profile(Call call) {
        Account me = caller(call);
        long eventId = call.longVar("eventId");
        Account other = account(call.var("userId"));
        if (other == null) {
            return Bona.fail(404, "unknown attendee " + call.var("userId"));
        }
        if (!other.networkingEnabled()) {
            return Bona.fail(Bona.MESSAGE_TO_DISABLED, "the attendee has networking off");
        }
        JsonObject p = restProfile(other);
        JsonArray common = new JsonArray();
        synchronized (store) {
            p.add("blocked", blocked(other).deepCopy());
            for (Account a : store.accounts.values()) {
                if (isFavourite(eventId, me, a) && isFavourite(eventId, other, a)) {
                    common.add(restProfile(a));
                }
            }
        }
        p.add("detailedContacts", common);
        return Bona.ok(p);
    }

    /** Blocks (byKey) or unblocks (byName) an attendee for the caller; answers with the caller's blocked user ids. */
    private Reply block(Call call, boolean block) {
        Account me = caller(call);
        String userId = call.var("userId");
        if (account(userId) == null) {
            return Bona.fail(404, "unknown attendee " + userId);
        }
        synchronized (store) {
            JsonArray blocked = blocked(me);
            blocked.remove(new com.google.gson.JsonPrimitive(userId));
            if (block) {
                blocked.add(userId);
            }
            List<String> out = new ArrayList<>();
            for (JsonElement e : blocked) {
                out.add(e.getAsString());
            }
            return Bona.ok(out);
        }
    }

    /** The user ids the account blocked, kept with its profile. */
    private static JsonArray blocked(Account a) {
        if (!a.profile.has("blocked")) {
            a.profile.add("blocked", new JsonArray());
        }
        return a.profile.getAsJsonArray("blocked");
    }

    private boolean isFavourite(long eventId, Account owner, Account other) {
        for (JsonObject r : store.relations) {
            if (same(r, eventId, owner, "profile", String.valueOf(other.id)) && Json.flag(r, "favorite")) {
                return true;
            }
        }
        return false;
    }

    /** The attendees the caller keeps as favourite profiles (my contacts). */
    private List<JsonObject> contacts(Call call) {
        Account me = caller(call);
        long eventId = call.longVar("eventId");
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject r : store.relations) {
                Account other = account(Json.str(r, "relatedId"));
                if (other != null && same(r, eventId, me, "profile", Json.str(r, "relatedId")) && Json.flag(r, "favorite")) {
                    out.add(restProfile(other));
                }
            }
        }
        return out;
    }

    /** The attendees who keep the caller as a favourite profile (my followers), as RestFollower {profile, read}. */
    private List<JsonObject> followers(Call call) {
        Account me = caller(call);
        long eventId = call.longVar("eventId");
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject r : store.relations) {
                Account owner = store.account(Json.num(r, "ownerId", -1));
                if (owner != null && r.has("ownerId") && Json.num(r, "bonaEventId", 0) == eventId && "profile".equals(Json.str(r, "type"))
                        && String.valueOf(me.id).equals(Json.str(r, "relatedId")) && Json.flag(r, "favorite")) {
                    JsonObject follower = new JsonObject();
                    follower.add("profile", restProfile(owner));
                    follower.addProperty("read", false);
                    out.add(follower);
                }
            }
        }
        return out;
    }

    /** One page of a list; elements is the whole list's size, as the lists show it as their total. */
    private static Reply page(Call call, List<JsonObject> all) {
        int size = (int) Math.max(1, call.longVar("pageSize"));
        int from = (int) Math.min(all.size(), call.longVar("page") * size);
        Map<String, Object> out = Bona.envelope(all.subList(from, Math.min(all.size(), from + size)));
        out.put("elements", all.size());
        return Reply.json(out);
    }

    private Reply save(Call call) {
        Account me = caller(call);
        long eventId = call.longVar("eventId");
        JsonObject body = call.json();
        String type = Json.str(body, "type");
        if (type == null) {
            return Bona.fail(400, "a relation type is required");
        }
        JsonArray attributes = Json.array(body, "attributes");
        if ("profile".equals(type) && !attributes.isEmpty()) {
            if (!me.networkingEnabled()) {
                return Bona.fail(Bona.RELATION_FROM_DISABLED, "networking is off for you");
            }
            for (JsonElement e : attributes) {
                Account other = account(Json.str(e.getAsJsonObject(), "relatedId"));
                if (other == null || other.id == me.id) {
                    return Bona.fail(404, "unknown attendee " + Json.str(e.getAsJsonObject(), "relatedId"));
                }
                if (!other.networkingEnabled()) {
                    return Bona.fail(Bona.RELATION_TO_DISABLED, "the attendee has networking off");
                }
            }
        }
        List<JsonObject> saved = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : attributes) {
                JsonObject in = e.getAsJsonObject();
                String relatedId = Json.str(in, "relatedId");
                store.relations.removeIf(r -> same(r, eventId, me, type, relatedId));
                JsonObject r = new JsonObject();
                r.addProperty("bonaEventId", eventId);
                r.addProperty("ownerId", me.id);
                r.addProperty("modifiedDate", store.now());
                r.addProperty("relatedId", relatedId);
                r.addProperty("type", type);
                r.addProperty("note", Json.str(in, "note"));
                r.addProperty("favorite", Json.flag(in, "favorite"));
                r.addProperty("sendInvitation", Json.flag(in, "sendInvitation"));
                r.addProperty("updatedByDevice", true);
                String note = Json.str(in, "note");
                if (Json.flag(in, "favorite") || (note != null && !note.isEmpty())) {
                    store.relations.add(r);
                }
                saved.add(r.deepCopy());
            }
        }
        return Bona.ok(saved);
    }

    private Reply delete(Call call) {
        Account me = caller(call);
        long eventId = call.longVar("eventId");
        JsonObject body = call.json();
        String type = Json.str(body, "type");
        List<JsonObject> deleted = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : Json.array(body, "attributes")) {
                String relatedId = Json.str(e.getAsJsonObject(), "relatedId");
                for (JsonObject r : new ArrayList<>(store.relations)) {
                    if (same(r, eventId, me, type, relatedId)) {
                        store.relations.remove(r);
                        deleted.add(r);
                    }
                }
            }
        }
        return Bona.ok(deleted);
    }

    private Reply search(Call call) {
        Account me = caller(call);
        long eventId = call.longVar("eventId");
        JsonObject body = call.json();
        String keyword = Json.str(body, "keyword") == null ? "" : Json.str(body, "keyword").trim().toLowerCase(Locale.ROOT);
        List<List<Long>> interestLists = List.of(ids(body, "filterInterests"), ids(body, "filterAreaOfResponsability"),
                ids(body, "filterCompanyMainActivity"), ids(body, "filterJobFunction"));
        List<Long> countries = ids(body, "filterCountries");
        List<Long> events = ids(body, "filterEventRegister");
        boolean notesOnly = Json.flag(body, "notes");
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (Account a : store.accounts.values()) {
                if (a.id == me.id || !a.networkingEnabled() || !a.registrations.containsKey(eventId)) {
                    continue;
                }
                String text = (a.name() + " " + Json.str(a.profile, "companyName") + " " + Json.str(a.profile, "jobTitle")).toLowerCase(Locale.ROOT);
                if (!keyword.isEmpty() && !text.contains(keyword)) {
                    continue;
                }
                if (!countries.isEmpty() && !countries.contains(Json.num(a.profile, "countryId", -1))) {
                    continue;
                }
                if (interestLists.stream().anyMatch(interests -> !interests.isEmpty() && !sharesInterest(a, interests))) {
                    continue;
                }
                if (!events.isEmpty() && events.stream().noneMatch(a.registrations::containsKey)) {
                    continue;
                }
                if (notesOnly && !hasNote(eventId, me, a)) {
                    continue;
                }
                found.add(restProfile(a));
            }
        }
        int pageSize = (int) Json.num(body, "pageSize", DEFAULT_PAGE_SIZE);
        int from = (int) Math.min(found.size(), Json.num(body, "page", 0) * pageSize);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", found.subList(from, Math.min(found.size(), from + pageSize)));
        out.put("count", found.size());
        return Bona.ok(out);
    }

    /** The events of the newer app the caller is registered for, as FilterableEventResponse {bonaEventId, eventName}. */
    private Reply events(Call call) {
        Account me = caller(call);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Json.array(store.newerConfig, "events")) {
            JsonObject event = e.getAsJsonObject();
            if (me.registrations.containsKey(Json.num(event, "id", 0))) {
                JsonObject item = new JsonObject();
                item.addProperty("bonaEventId", Json.num(event, "id", 0));
                item.addProperty("eventName", Json.str(event, "name"));
                out.add(item);
            }
        }
        return Bona.ok(out);
    }

    /** The account as a RestProfile: the minimal profile and the details the profile screen shows. */
    static JsonObject restProfile(Account a) {
        JsonObject p = NewerMeetingRoutes.profileMinimal(a);
        p.addProperty("biography", Json.str(a.profile, "biography"));
        p.addProperty("town", Json.str(a.profile, "town"));
        p.addProperty("countryId", Json.num(a.profile, "countryId", 0));
        p.addProperty("companyWebsite", Json.str(a.profile, "website"));
        p.addProperty("twitter", Json.str(a.profile, "twitter"));
        p.add("interests", Json.array(a.profile, "interests").deepCopy());
        return p;
    }

    private static boolean sharesInterest(Account a, List<Long> interests) {
        for (JsonElement e : Json.array(a.profile, "interests")) {
            if (interests.contains(Json.num(e.getAsJsonObject(), "relatedId", -1))) {
                return true;
            }
        }
        return false;
    }

    private boolean hasNote(long eventId, Account me, Account other) {
        for (JsonObject r : store.relations) {
            String note = Json.str(r, "note");
            if (same(r, eventId, me, "profile", String.valueOf(other.id)) && note != null && !note.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static List<Long> ids(JsonObject body, String key) {
        List<Long> out = new ArrayList<>();
        for (JsonElement e : Json.array(body, key)) {
            out.add(e.getAsLong());
        }
        return out;
    }

    private static boolean same(JsonObject r, long eventId, Account me, String type, String relatedId) {
        return Json.num(r, "bonaEventId", 0) == eventId && Json.num(r, "ownerId", 0) == me.id
                && String.valueOf(type).equals(Json.str(r, "type")) && String.valueOf(relatedId).equals(Json.str(r, "relatedId"));
    }

    private Account account(String userId) {
        try {
            return store.account(Long.parseLong(userId));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Account caller(Call call) {
        if (!call.store.newerContent.containsKey(call.longVar("eventId"))) {
            throw Bona.refuse(404, "unknown event " + call.var("eventId"));
        }
        return NewerMiddlewareRoutes.requireAccount(call);
    }
}

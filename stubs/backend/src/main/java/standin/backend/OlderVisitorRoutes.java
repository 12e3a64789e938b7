// Stand-in for the event organiser's back end (stubs/backend): older edition, /bona/visitor/v1 profiles, favourites, recommendations.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the event organiser's back end, older edition, /bona/visitor/v1 (logged-in users
 * only): the own profile (read, save, photo upload, LinkedIn link, visa), other visitors' profiles
 * and the profile search, favourites and notes (relation attributes) with the contacts they make,
 * recommendations worked out from the favourites, the badge QR, the final confirmation page and
 * the registration pages' token. Networking rules: a user with networking off gets 306/706, a
 * visitor with networking off is refused with 305/705.
 */
final class OlderVisitorRoutes {
    static final String BASE = "/bona/visitor/v1/android/{bonaEventId}";
    /** Profile fields the app may change with a save; the rest belong to the registration. */
    private static final String[] EDITABLE = {"lastNames", "firstNames", "companyName", "jobTitle", "networkingEnabled",
            "biography", "reasonForAttending", "town", "county", "countryId", "website", "twitter", "phone", "jobFunction",
            "technicalSeminars", "skills", "attendingDays", "interests", "roles"};
    private static final int MAX_PHOTO_BYTES = 360 * 1000;

    private final Store store;

    OlderVisitorRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(BASE + "/profile", this::myProfile);
        router.post(BASE + "/profile", this::saveProfile);
        router.get(BASE + "/profile/{visitorId}", this::profile);
        router.post(BASE + "/profile/photo/upload", this::uploadPhoto);
        router.get(BASE + "/profile/auth/token", this::myRegToken);
        router.post(BASE + "/linkWithLinkedIn", this::linkWithLinkedIn);
        router.post(BASE + "/updateVisa", this::updateVisa);
        router.post(BASE + "/profiles", this::search);
        router.get(BASE + "/getContacts/{userId}", this::contacts);
        router.post(BASE + "/saveRelationAttributes", this::saveRelations);
        router.post(BASE + "/deleteRelationAttributes", this::deleteRelations);
        router.get(BASE + "/getSessionRecommendation", this::sessionRecommendations);
        router.get(BASE + "/getExhibitorRecommendation", this::exhibitorRecommendations);
        router.post(BASE + "/qr", this::qr);
        router.get(BASE + "/finalConfirmation/{localizador}", this::finalConfirmation);
    }

    private Account me(Call call) {
        Account me = OlderAuthRoutes.requireAccount(call);
        OlderAuthRoutes.requireEvent(call, "bonaEventId");
        return me;
    }

    private long eventId() {
        return Json.num(store.olderEvent, "eventId", 0);
    }

    private Reply myProfile(Call call) {
        return Bona.ok(OlderProfiles.visitor(store, me(call), true));
    }

    private Reply profile(Call call) {
        Account me = me(call);
        Account other = store.account(call.longVar("visitorId"));
        if (other == null || !other.registrations.containsKey(eventId())) {
            return Bona.fail(404, "unknown visitor");
        }
        if (other.id != me.id && !other.networkingEnabled()) {
            return Bona.fail(Bona.MESSAGE_TO_DISABLED, "the visitor has networking off");
        }
        return Bona.ok(OlderProfiles.visitor(store, other, other.id == me.id));
    }

    private Reply saveProfile(Call call) {
        Account me = me(call);
        JsonObject body = call.json();
        if (Json.num(body, "id", me.id) != me.id) {
            return Bona.fail(403, "not your profile");
        }
        synchronized (store) {
            for (String field : EDITABLE) {
                if (body.has(field)) {
                    me.profile.add(field, body.get(field).deepCopy());
                }
            }
            for (String list : new String[]{"attendingDays", "interests", "roles"}) {
                for (JsonElement e : Json.array(me.profile, list)) {
                    e.getAsJsonObject().addProperty("ownerId", me.id);
                }
            }
            me.modifiedDate = store.now();
        }
        return Bona.ok(true);
    }

    /** Stores a JPEG or PNG photo (at most 360 kB) and makes it the profile photo, waiting for validation. */
    private Reply uploadPhoto(Call call) {
        Account me = me(call);
        JsonObject body = call.json();
        if (!me.login.equalsIgnoreCase(String.valueOf(Json.str(body, "login")))) {
            return Bona.fail(403, "not your profile");
        }
        byte[] photo;
        try {
            photo = Base64.getDecoder().decode(String.valueOf(Json.str(body, "photoBase64")));
        } catch (IllegalArgumentException e) {
            return Bona.fail(400, "photo is not Base64");
        }
        String ext = PhotoRoutes.extension(photo);
        if (ext == null || photo.length > MAX_PHOTO_BYTES) {
            return Bona.fail(400, "photo must be a JPEG or PNG of at most 360 kB");
        }
        String url = PhotoRoutes.store(call, "visitor-" + me.id, ext, photo);
        synchronized (store) {
            me.profile.addProperty("photoUrl", url);
            me.profile.addProperty("photoValidationStatus", "pending");
            me.modifiedDate = store.now();
        }
        return Bona.ok(url);
    }

    private Reply myRegToken(Call call) {
        return Bona.ok(RegistrationPages.issueMyRegToken(store, me(call)));
    }

    private Reply linkWithLinkedIn(Call call) {
        Account me = me(call);
        JsonObject body = call.json();
        String id = Json.str(body, "idLinkedIn");
        if (id == null || id.isEmpty()) {
            return Bona.fail(400, "idLinkedIn is required");
        }
        synchronized (store) {
            for (Account other : store.accounts.values()) {
                if (other != me && id.equals(Json.str(other.profile, "idLinkedIn"))) {
                    return Bona.fail(409, "LinkedIn account linked to another user");
                }
            }
            me.profile.addProperty("idLinkedIn", id);
            me.profile.addProperty("tokenLinkedIn", Json.str(body, "tokenLinkedIn"));
            me.modifiedDate = store.now();
        }
        return Bona.ok(true);
    }

    /** Keeps the scanned identity document; it is valid while its expiration date lies ahead. */
    private Reply updateVisa(Call call) {
        Account me = me(call);
        JsonObject body = call.json();
        JsonObject visa = Json.object(body, "visa");
        if (Json.num(body, "userId", me.id) != me.id) {
            return Bona.fail(403, "not your profile");
        }
        if (Json.str(visa, "documentNumber") == null || Json.str(visa, "documentType") == null) {
            return Bona.fail(400, "document type and number are required");
        }
        synchronized (store) {
            me.visa = visa.deepCopy();
            me.profile.addProperty("visa", Json.str(visa, "documentNumber"));
            me.profile.addProperty("visaValid", Json.num(visa, "expirationDate", 0) > store.now());
            if (Json.str(me.profile, "visaProcess") == null) {
                me.profile.addProperty("visaProcess", "auto");
            }
            me.modifiedDate = store.now();
        }
        return Bona.ok(true);
    }

    /**
     * Visitors of this event with networking on, other than the caller, matching the keyword (in
     * names, company or job title), any of the roles and any of the interests asked for, and, with
     * notes, only those the caller wrote a note on. A page at a time (page from 0), or a random
     * handful (random, pageSize or max.recommendations.perUser of them).
     */
    private Reply search(Call call) {
        Account me = me(call);
        if (!me.networkingEnabled()) {
            return Bona.fail(Bona.MESSAGE_FROM_DISABLED, "networking is off for you");
        }
        JsonObject body = call.json();
        String keyword = String.valueOf(Json.str(body, "keyword") == null ? "" : Json.str(body, "keyword")).trim().toLowerCase(Locale.ROOT);
        Set<Long> roles = ids(Json.array(body, "filterRole"));
        Set<Long> interests = ids(Json.array(body, "filterInterests"));
        Set<String> noted = new HashSet<>();
        if (Json.flag(body, "notes")) {
            for (JsonObject r : relations(me, "visitor")) {
                if (Json.str(r, "note") != null && !Json.str(r, "note").isEmpty()) {
                    noted.add(Json.str(r, "relatedId"));
                }
            }
        }
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (Account a : store.accounts.values()) {
                if (a.id == me.id || !a.networkingEnabled() || !a.registrations.containsKey(eventId())) {
                    continue;
                }
                String text = (Json.str(a.profile, "firstNames") + " " + Json.str(a.profile, "lastNames") + " "
                        + Json.str(a.profile, "companyName") + " " + Json.str(a.profile, "jobTitle")).toLowerCase(Locale.ROOT);
                if (!keyword.isEmpty() && !text.contains(keyword)) {
                    continue;
                }
                if (!roles.isEmpty() && Collections.disjoint(roles, relatedIds(Json.array(a.profile, "roles")))) {
                    continue;
                }
                if (!interests.isEmpty() && Collections.disjoint(interests, relatedIds(Json.array(a.profile, "interests")))) {
                    continue;
                }
                if (Json.flag(body, "notes") && !noted.contains(String.valueOf(a.id))) {
                    continue;
                }
                found.add(OlderProfiles.visitor(store, a, false));
            }
        }
        int pageSize = (int) Json.num(body, "pageSize", 0);
        List<JsonObject> result;
        if (Json.flag(body, "random")) {
            Collections.shuffle(found);
            int limit = pageSize > 0 ? pageSize : (int) param("max.recommendations.perUser", 10);
            result = found.subList(0, Math.min(limit, found.size()));
        } else {
            result = Content.page(found, (int) Json.num(body, "page", 0), pageSize > 0 ? pageSize : 20);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", result);
        out.put("count", found.size());
        return Bona.ok(out);
    }

    /** Visitors the caller keeps as contacts (visitor relations marked favourite). */
    private Reply contacts(Call call) {
        Account me = me(call);
        if (call.longVar("userId") != me.id) {
            return Bona.fail(403, "not your contacts");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : relations(me, "visitor")) {
            Account other = Json.flag(r, "favorite") ? store.account(Long.parseLong(Json.str(r, "relatedId"))) : null;
            if (other != null) {
                out.add(OlderProfiles.visitor(store, other, false));
            }
        }
        return Bona.ok(out);
    }

    /** Saves favourites and notes of one type; answers with every relation of that type the caller now has. */
    private Reply saveRelations(Call call) {
        Account me = me(call);
        JsonObject body = call.json();
        String type = Json.str(body, "type");
        if (Json.num(body, "visitorId", me.id) != me.id || type == null) {
            return Bona.fail(403, "not your relations");
        }
        JsonArray attributes = Json.array(body, "attributes");
        if ("visitor".equals(type) && !attributes.isEmpty()) {
            if (!me.networkingEnabled()) {
                return Bona.fail(Bona.RELATION_FROM_DISABLED, "networking is off for you");
            }
            for (JsonElement e : attributes) {
                Account other = store.account(Json.num(e.getAsJsonObject(), "relatedId", -1));
                if (other == null || other.id == me.id) {
                    return Bona.fail(404, "unknown visitor " + Json.str(e.getAsJsonObject(), "relatedId"));
                }
                if (!other.networkingEnabled()) {
                    return Bona.fail(Bona.RELATION_TO_DISABLED, "the visitor has networking off");
                }
            }
        }
        synchronized (store) {
            for (JsonElement e : attributes) {
                JsonObject in = e.getAsJsonObject();
                String relatedId = Json.str(in, "relatedId");
                store.relations.removeIf(r -> same(r, me, type, relatedId));
                String note = Json.str(in, "note");
                if (!Json.flag(in, "favorite") && (note == null || note.isEmpty())) {
                    continue;
                }
                JsonObject r = new JsonObject();
                r.addProperty("bonaEventId", eventId());
                r.addProperty("modifiedDate", store.now());
                r.addProperty("visitor", me.id);
                r.addProperty("relatedId", relatedId);
                r.addProperty("type", type);
                r.addProperty("note", note);
                r.addProperty("favorite", Json.flag(in, "favorite"));
                r.addProperty("sendInvitation", Json.flag(in, "sendInvitation"));
                r.addProperty("invitationMessage", Json.str(in, "invitationMessage"));
                r.addProperty("updatedByDevice", true);
                store.relations.add(r);
            }
        }
        return Bona.ok(relations(me, type));
    }

    private Reply deleteRelations(Call call) {
        Account me = me(call);
        JsonObject body = call.json();
        String type = Json.str(body, "type");
        if (Json.num(body, "visitorId", me.id) != me.id) {
            return Bona.fail(403, "not your relations");
        }
        int deletes = 0;
        synchronized (store) {
            for (JsonElement e : Json.array(body, "attributes")) {
                String relatedId = Json.str(e.getAsJsonObject(), "relatedId");
                if (store.relations.removeIf(r -> same(r, me, type, relatedId))) {
                    deletes++;
                }
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("deletes", deletes);
        return Bona.ok(out);
    }

    /**
     * Sessions the caller has not marked, scored by how many favourite sessions share their track
     * and how many favourite exhibitors take part; best first, at most max.recommendations.perUser.
     */
    private Reply sessionRecommendations(Call call) {
        Account me = me(call);
        Set<String> favSessions = favourites(me, "session");
        Set<String> favExhibitors = favourites(me, "exhibitor");
        Set<String> favTracks = new HashSet<>();
        for (String id : favSessions) {
            JsonObject s = store.olderContent.find("session", id);
            if (s != null) {
                favTracks.add(Json.str(s, "trackId"));
            }
        }
        Map<JsonObject, Integer> scores = new HashMap<>();
        for (JsonObject s : store.olderContent.all("session")) {
            if (favSessions.contains(Json.str(s, "id"))) {
                continue;
            }
            int score = (favTracks.contains(Json.str(s, "trackId")) ? 1 : 0)
                    + overlap(relatedIds(Json.array(s, "exhibitors")), favExhibitors);
            if (score > 0) {
                scores.put(s, score);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        long seq = 0;
        for (JsonObject s : best(scores)) {
            JsonObject rec = new JsonObject();
            rec.addProperty("id", me.id * 1000 + (++seq));
            rec.addProperty("modifiedDate", store.now());
            rec.addProperty("seqNo", seq);
            rec.addProperty("ownerId", me.id);
            rec.addProperty("relatedId", Json.num(s, "id", 0));
            out.add(rec);
        }
        return Bona.ok(out);
    }

    /**
     * Exhibitors the caller has not marked, scored by how many favourite sessions they take part in
     * and how many tags they share with favourite exhibitors; the score is relative to the best.
     */
    private Reply exhibitorRecommendations(Call call) {
        Account me = me(call);
        Set<String> favExhibitors = favourites(me, "exhibitor");
        Set<String> favSessions = favourites(me, "session");
        Set<String> favTags = new HashSet<>();
        for (String id : favExhibitors) {
            JsonObject e = store.olderContent.find("exhibitor", id);
            if (e != null) {
                favTags.addAll(stringIds(Json.array(e, "tags")));
            }
        }
        Map<JsonObject, Integer> scores = new HashMap<>();
        for (JsonObject e : store.olderContent.all("exhibitor")) {
            String id = Json.str(e, "id");
            if (favExhibitors.contains(id)) {
                continue;
            }
            int score = overlap(stringIds(Json.array(e, "tags")), favTags);
            for (String s : favSessions) {
                JsonObject session = store.olderContent.find("session", s);
                if (session != null && stringIds(Json.array(session, "exhibitors")).contains(id)) {
                    score++;
                }
            }
            if (score > 0) {
                scores.put(e, score);
            }
        }
        List<JsonObject> ranked = best(scores);
        int top = ranked.isEmpty() ? 1 : scores.get(ranked.get(0));
        List<JsonObject> out = new ArrayList<>();
        long seq = 0;
        for (JsonObject e : ranked) {
            JsonArray locations = Json.array(e, "locations");
            JsonObject rec = new JsonObject();
            rec.addProperty("id", me.id * 1000 + (++seq));
            rec.addProperty("locationId", locations.isEmpty() ? null : Json.str(locations.get(0).getAsJsonObject(), "relatedId"));
            rec.addProperty("modifiedDate", store.now());
            rec.addProperty("seqNo", seq);
            rec.addProperty("ownerId", me.id);
            rec.addProperty("relatedId", Json.num(e, "id", 0));
            rec.addProperty("score", (float) scores.get(e) / top);
            out.add(rec);
        }
        return Bona.ok(out);
    }

    /** The badge QR (a PNG of the registration's localizador) at the size asked for. */
    private Reply qr(Call call) {
        Account me = me(call);
        JsonObject body = call.json();
        if (!me.login.equalsIgnoreCase(String.valueOf(Json.str(body, "login")))) {
            return Reply.json(403, Bona.errorBody(403, "not your badge"));
        }
        String localizador = Json.str(me.profile, "localizador");
        if (localizador == null) {
            return Reply.json(404, Bona.errorBody(404, "no registration to show"));
        }
        int width = (int) Math.max(64, Math.min(1024, Json.num(body, "width", 300)));
        int height = (int) Math.max(64, Math.min(1024, Json.num(body, "height", 300)));
        return Reply.bytes("image/png", Qr.png(localizador, width, height));
    }

    /** The final confirmation page of the caller's own registration (the app sends its localizador in Base64). */
    private Reply finalConfirmation(Call call) {
        Account me = me(call);
        String localizador = call.var("localizador").trim();
        try {
            String decoded = new String(Base64.getMimeDecoder().decode(localizador), StandardCharsets.UTF_8);
            if (decoded.equals(Json.str(me.profile, "localizador"))) {
                localizador = decoded;
            }
        } catch (IllegalArgumentException e) {
            // not Base64: the localizador as it is
        }
        if (!localizador.equals(Json.str(me.profile, "localizador"))) {
            return Reply.html(404, "<html><body><p>No registration " + OlderRestRoutes.escape(localizador) + ".</p></body></html>");
        }
        String status = me.registrations.get(eventId());
        String html = "<html><head><meta charset=\"utf-8\"><title>Final confirmation</title></head><body>"
                + "<h1>Final confirmation</h1>"
                + "<p>" + OlderRestRoutes.escape(me.name()) + "</p>"
                + "<p>" + OlderRestRoutes.escape(Json.str(me.profile, "companyName")) + "</p>"
                + "<p>Registration " + OlderRestRoutes.escape(localizador) + ": "
                + ("PAG".equals(status) || "GRT".equals(status) ? "confirmed" : "waiting for payment") + "</p>"
                + (Json.flag(me.profile, "fastTrack") ? "<p>Fast track</p>" : "")
                + "</body></html>";
        return Reply.html(200, html);
    }

    private List<JsonObject> relations(Account me, String type) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject r : store.relations) {
                if (Json.num(r, "bonaEventId", 0) == eventId() && Json.num(r, "visitor", 0) == me.id && type.equals(Json.str(r, "type"))) {
                    out.add(r.deepCopy());
                }
            }
        }
        return out;
    }

    private Set<String> favourites(Account me, String type) {
        Set<String> out = new HashSet<>();
        for (JsonObject r : relations(me, type)) {
            if (Json.flag(r, "favorite")) {
                out.add(Json.str(r, "relatedId"));
            }
        }
        return out;
    }

    private boolean same(JsonObject r, Account me, String type, String relatedId) {
        return Json.num(r, "bonaEventId", 0) == eventId() && Json.num(r, "visitor", 0) == me.id
                && String.valueOf(type).equals(Json.str(r, "type")) && String.valueOf(relatedId).equals(Json.str(r, "relatedId"));
    }

    private long param(String key, long orElse) {
        for (JsonElement e : Json.array(store.olderEvent, "params")) {
            if (key.equals(Json.str(e.getAsJsonObject(), "paramKey"))) {
                return Long.parseLong(Json.str(e.getAsJsonObject(), "paramValue"));
            }
        }
        return orElse;
    }

    private List<JsonObject> best(Map<JsonObject, Integer> scores) {
        List<JsonObject> ranked = new ArrayList<>(scores.keySet());
        ranked.sort(Comparator.comparing((JsonObject o) -> -scores.get(o)).thenComparing(o -> Json.num(o, "id", 0)));
        return ranked.subList(0, (int) Math.min(ranked.size(), param("max.recommendations.perUser", 10)));
    }

    private static Set<Long> ids(JsonArray array) {
        Set<Long> out = new HashSet<>();
        array.forEach(e -> out.add(e.getAsLong()));
        return out;
    }

    private static Set<Long> relatedIds(JsonArray subEntities) {
        Set<Long> out = new HashSet<>();
        subEntities.forEach(e -> out.add(Json.num(e.getAsJsonObject(), "relatedId", 0)));
        return out;
    }

    private static Set<String> stringIds(JsonArray subEntities) {
        Set<String> out = new HashSet<>();
        subEntities.forEach(e -> out.add(Json.str(e.getAsJsonObject(), "relatedId")));
        return out;
    }

    private static int overlap(Set<?> a, Set<?> b) {
        int n = 0;
        for (Object o : a) {
            if (b.contains(String.valueOf(o)) || b.contains(o)) {
                n++;
            }
        }
        return n;
    }
}

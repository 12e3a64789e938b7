package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the event organiser's back end, newer app, the data layer's calls under BONA_BASE_URL
 * that the other groups do not serve: device registration, the caller's own profile (attendee and profile services: read, save, photo upload and the interests
 * added or removed by id), the deletion of the caller's account, recommendation tracking (recommendation service) and the event status (event service). Service bases are "<service>/v1/android/{eventId}/" (app/core UrlBuilder).
 */
final class NewerDataRoutes {
    private final Store store;

    NewerDataRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.post("/attendee/v1/android/{eventId}/device/{deviceId}", this::registerDevice);
        router.get("/attendee/v1/android/{eventId}/count", this::profile);
        router.post("/attendee/v1/android/{eventId}/save", this::saveAttendee);
        router.post("/attendee/v1/android/{eventId}/delete", this::deleteAccount);
        router.get("/profile/v1/android/{eventId}/profile", this::profile);
        router.post("/profile/v1/android/{eventId}/profile/save", this::saveProfile);
        router.post("/profile/v1/android/{eventId}/profile/photo", this::uploadPhoto);
        router.post("/profile/v1/android/{eventId}/interests/add", call -> changeInterests(call, true));
        router.post("/profile/v1/android/{eventId}/interests/remove", call -> changeInterests(call, false));
        router.post("/recommendation/v1/android/{eventId}/track", this::track);
        router.get("/event/v1/android/{eventId}/status", this::status);
    }

    private Reply registerDevice(Call call) {
        String device = Json.num(event(call), "id", 0) + "/" + call.var("deviceId");
        if (!store.registeredDevices.contains(device)) {
            store.registeredDevices.add(device);
        }
        return Bona.ok(true);
    }

    /**
     * The caller's own profile with its registration for the event, as the app's post-login step reads
     * it (AttendeeApi count, an AttendeeResponse) and the profile screen (ProfileApi profile, a
     * ProfileResponse): the RestProfileMinimal fields, login, e-mail, interests, town, country,
     * biography, job function, website, the account's authorities, the chat token its login got and
     * its session ids ("sessions", ProfileResponse's field).
     */
    private Reply profile(Call call) {
        event(call);
        long eventId = call.longVar("eventId");
        Account me = NewerMiddlewareRoutes.requireAccount(call);
        JsonObject p = NewerMeetingRoutes.profileMinimal(me);
        synchronized (store) {
            p.addProperty("login", me.login);
            p.addProperty("emailAddress", me.login);
            for (String key : new String[]{"town", "biography", "jobFunction", "twitter", "phone", "tokenSendbird"}) {
                p.addProperty(key, Json.str(me.profile, key));
            }
            p.addProperty("companyWebsite", Json.str(me.profile, "website"));
            p.add("authorities", Json.object(me.profile, "authorities").deepCopy());
            p.addProperty("countryId", Json.num(me.profile, "countryId", 0));
            p.add("interests", me.profile.has("interests") ? me.profile.get("interests").deepCopy() : new com.google.gson.JsonArray());
        }
        // The sessions the account may enter, as NewerVirtualContentRoutes.access lets it in: all the event's, when registered for it.
        com.google.gson.JsonArray sessions = new com.google.gson.JsonArray();
        if (me.registrations.containsKey(eventId)) {
            store.newerContent.get(eventId).all("session").forEach(s -> sessions.add(s.get("id")));
        }
        p.add("sessions", sessions);
        p.add("registration", NewerMiddlewareRoutes.registration(store, me, eventId));
        return Bona.ok(p);
    }

    /**
     * The caller's own profile as the app saves it (SaveMyAttendeeRequest): job title, company,
     * town, biography, job function, Twitter, phone and interests are kept; the profile comes back.
     */
    private Reply saveAttendee(Call call) {
        event(call);
        Account me = NewerMiddlewareRoutes.requireAccount(call);
        JsonObject body = call.json();
        synchronized (store) {
            for (String key : new String[]{"jobTitle", "companyName", "town", "biography", "jobFunction", "twitter", "phone"}) {
                if (body.has(key)) me.profile.add(key, body.get(key).deepCopy());
            }
            if (body.has("interests")) me.profile.add("interests", body.get("interests").deepCopy());
        }
        return profile(call);
    }

    /** Deletes the caller's account: it leaves the accounts and its tokens stop working. */
    private Reply deleteAccount(Call call) {
        event(call);
        Account me = NewerMiddlewareRoutes.requireAccount(call);
        synchronized (store) {
            store.accounts.remove(me.id);
        }
        store.tokens.retireAll(me.id);
        JsonObject out = new JsonObject();
        out.addProperty("deleteAccountResponse", 1);
        return Bona.ok(out);
    }

    /** SaveMyProfileRequest's fields the owner may change (request name, stored name); the rest belong to the registration. */
    private static final String[][] EDITABLE = {{"firstName", "firstNames"}, {"lastName", "lastNames"}, {"jobTitle", "jobTitle"},
            {"companyName", "companyName"}, {"biography", "biography"}, {"town", "town"}, {"countryId", "countryId"},
            {"countyId", "countyId"}, {"companyWebsite", "website"}, {"twitter", "twitter"}, {"phone", "phone"},
            {"jobFunction", "jobFunction"}, {"networkingEnabled", "networkingEnabled"}};

    /** The caller saves their own profile (its id must be theirs); fields left out of the request stay as they were. */
    private Reply saveProfile(Call call) {
        event(call);
        Account me = NewerMiddlewareRoutes.requireAccount(call);
        JsonObject body = call.json();
        if (Json.num(body, "id", me.id) != me.id) {
            return Bona.fail(403, "not your profile");
        }
        synchronized (store) {
            for (String[] field : EDITABLE) {
                if (body.has(field[0])) {
                    me.profile.add(field[1], body.get(field[0]).deepCopy());
                }
            }
            me.modifiedDate = store.now();
        }
        return Bona.ok(true);
    }

    /** A JPEG or PNG photo (Base64, at most 360 kB) becomes the caller's photo, waiting for validation; the answer is its URL. */
    private Reply uploadPhoto(Call call) {
        event(call);
        Account me = NewerMiddlewareRoutes.requireAccount(call);
        JsonObject body = call.json();
        if (!me.login.equalsIgnoreCase(String.valueOf(Json.str(body, "login")))) {
            return Bona.fail(403, "not your profile");
        }
        byte[] photo;
        try {
            photo = java.util.Base64.getDecoder().decode(String.valueOf(Json.str(body, "photoBase64")));
        } catch (IllegalArgumentException e) {
            return Bona.fail(400, "photo is not Base64");
        }
        String ext = PhotoRoutes.extension(photo);
        if (ext == null || photo.length > 360 * 1000) {
            return Bona.fail(400, "photo must be a JPEG or PNG of at most 360 kB");
        }
        String url = PhotoRoutes.store(call, "attendee-" + me.id, ext, photo);
        synchronized (store) {
            me.profile.addProperty("photoUrl", url);
            me.profile.addProperty("photoValidationStatus", "pending");
            me.modifiedDate = store.now();
        }
        return Bona.ok(url);
    }

    /** Adds (once each) or removes the interests of the given ids; the answer is the caller's interests as they stand. */
    private Reply changeInterests(Call call, boolean add) {
        event(call);
        Account me = NewerMiddlewareRoutes.requireAccount(call);
        com.google.gson.JsonArray interests;
        synchronized (store) {
            interests = me.profile.has("interests") ? me.profile.getAsJsonArray("interests") : new com.google.gson.JsonArray();
            for (JsonElement id : Json.array(call.json(), "ids")) {
                long interestId = id.getAsLong();
                JsonObject held = null;
                int seqNo = 0;
                for (JsonElement e : interests) {
                    seqNo = Math.max(seqNo, (int) Json.num(e.getAsJsonObject(), "seqNo", 0));
                    if (Json.num(e.getAsJsonObject(), "relatedId", -1) == interestId) {
                        held = e.getAsJsonObject();
                    }
                }
                if (add && held == null) {
                    JsonObject interest = new JsonObject();
                    interest.addProperty("modifiedDate", store.now());
                    interest.addProperty("seqNo", seqNo + 1);
                    interest.addProperty("ownerId", me.id);
                    interest.addProperty("relatedId", interestId);
                    interest.add("otherInterestDescription", com.google.gson.JsonNull.INSTANCE);
                    interests.add(interest);
                } else if (!add && held != null) {
                    interests.remove(held);
                }
            }
            me.profile.add("interests", interests);
            me.modifiedDate = store.now();
            interests = interests.deepCopy();
        }
        return Bona.ok(interests);
    }

    private Reply track(Call call) {
        event(call);
        store.recommendationTracks.add(call.json().toString());
        return Bona.ok(true);
    }

    /** The event is active while its event.active param says so. */
    private Reply status(Call call) {
        boolean active = false;
        for (JsonElement e : Json.array(event(call), "params")) {
            JsonObject p = e.getAsJsonObject();
            if ("event.active".equals(Json.str(p, "paramKey"))) {
                active = Boolean.parseBoolean(Json.str(p, "paramValue"));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("active", active);
        return Bona.ok(out);
    }

    private JsonObject event(Call call) {
        JsonObject event = NewerCloudRoutes.event(store, call.longVar("eventId"));
        if (event == null) {
            throw Bona.refuse(404, "unknown event " + call.var("eventId"));
        }
        return event;
    }
}

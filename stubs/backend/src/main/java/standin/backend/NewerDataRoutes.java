package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the event organiser's back end, newer app, the data layer's calls under BONA_BASE_URL
 * that the other groups do not serve: the app-version check (version/android/{eventId}/), device
 * registration, the caller's own profile (read and saved) and the deletion of the caller's account (attendee and profile services), recommendation tracking (recommendation service) and the event
 * status (event service). Service bases are "<service>/v1/android/{eventId}/" (app/core UrlBuilder).
 */
final class NewerDataRoutes {
    private final Store store;

    NewerDataRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get("/version/android/{eventId}/check/{versionName}/{buildId}", this::checkVersion);
        router.post("/attendee/v1/android/{eventId}/device/{deviceId}", this::registerDevice);
        router.get("/attendee/v1/android/{eventId}/count", this::profile);
        router.post("/attendee/v1/android/{eventId}/save", this::saveAttendee);
        router.post("/attendee/v1/android/{eventId}/delete", this::deleteAccount);
        router.get("/profile/v1/android/{eventId}/profile", this::profile);
        router.post("/recommendation/v1/android/{eventId}/track", this::track);
        router.get("/event/v1/android/{eventId}/status", this::status);
    }

    /** 0 up to date, 1 a newer version exists, 2 below the minimum, from device_versions for the build's vendor. */
    private Reply checkVersion(Call call) {
        event(call);
        for (JsonElement e : Json.array(store.newerConfig, "deviceVersions")) {
            JsonObject v = e.getAsJsonObject();
            if (call.var("buildId").equalsIgnoreCase(Json.str(v, "vendor"))) {
                return Bona.ok(Versions.status(call.var("versionName"), Json.str(v, "maxAppVersion"), Json.str(v, "minAppVersion")));
            }
        }
        return Bona.fail(404, "no versions for " + call.var("buildId"));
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
     * ProfileResponse): the RestProfileMinimal fields, login, e-mail,
     * interests, town, country, biography and job function.
     */
    private Reply profile(Call call) {
        event(call);
        long eventId = call.longVar("eventId");
        Account me = NewerMiddlewareRoutes.requireAccount(call);
        JsonObject p = NewerMeetingRoutes.profileMinimal(me);
        synchronized (store) {
            p.addProperty("login", me.login);
            p.addProperty("emailAddress", me.login);
            for (String key : new String[]{"town", "biography", "jobFunction", "twitter", "phone"}) {
                p.addProperty(key, Json.str(me.profile, key));
            }
            p.addProperty("countryId", Json.num(me.profile, "countryId", 0));
            p.add("interests", me.profile.has("interests") ? me.profile.get("interests").deepCopy() : new com.google.gson.JsonArray());
        }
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

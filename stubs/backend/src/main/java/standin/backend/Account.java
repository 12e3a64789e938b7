// Stand-in for the event organiser's back end (stubs/backend): an account it holds.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the event organiser's back end: one account it holds (from accounts.json, or made
 * on the registration pages). The profile keeps the visitor fields under the older edition's names
 * (firstNames, lastNames, companyName, jobTitle, networkingEnabled, …); registrations map an event
 * id to the registration status ("PAG"/"GRT" paid, "PEN" waiting for payment).
 */
public final class Account {
    public final long id;
    public String login;
    public String password;
    public final Map<Long, String> registrations = new LinkedHashMap<>();
    /** The exhibitor this account answers for in networking, or null. */
    public Long exhibitorId;
    public final JsonObject profile;
    /** deviceId → badge id, one badge per device the account logged in from. */
    public final Map<String, String> badges = new LinkedHashMap<>();
    /** The newer events for which the attendee turned facial recognition down (the digital pass's face check). */
    public final java.util.Set<Long> frRejected = new java.util.HashSet<>();
    public JsonObject visa;
    public long createdDate;
    public long modifiedDate;

    Account(long id, String login, String password, JsonObject profile, long now) {
        this.id = id;
        this.login = login;
        this.password = password;
        this.profile = profile;
        this.createdDate = now;
        this.modifiedDate = now;
    }

    static Account fromJson(JsonObject o, long now) {
        Account a = new Account(o.get("id").getAsLong(), Json.str(o, "login"), Json.str(o, "password"),
                Json.object(o, "profile").deepCopy(), now);
        for (Map.Entry<String, JsonElement> e : Json.object(o, "registrations").entrySet()) {
            a.registrations.put(Long.parseLong(e.getKey()), e.getValue().getAsString());
        }
        for (JsonElement e : Json.array(o, "frRejected")) {
            a.frRejected.add(e.getAsLong());
        }
        if (o.has("exhibitorId")) {
            a.exhibitorId = o.get("exhibitorId").getAsLong();
        }
        return a;
    }

    public boolean networkingEnabled() {
        return Json.flag(profile, "networkingEnabled");
    }

    public String name() {
        return Json.str(profile, "firstNames") + " " + Json.str(profile, "lastNames");
    }

    /** The badge of a device, made the first time the account logs in from it. */
    public String badgeFor(String deviceId) {
        return badges.computeIfAbsent(deviceId == null ? "" : deviceId,
                d -> String.format("B%06d%02d", id, badges.size() + 1));
    }
}

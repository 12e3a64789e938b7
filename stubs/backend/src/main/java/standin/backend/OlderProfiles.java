// Stand-in for the event organiser's back end (stubs/backend): older edition, visitor profiles as the app reads them.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * Stand-in for the event organiser's back end, older edition: an account as the app's Visitor and
 * UserProfileResponse read it. The own profile carries the badges (one per device the account
 * logged in from), visa and registration details; another visitor's profile leaves those out.
 */
final class OlderProfiles {
    private OlderProfiles() {
    }

    static JsonObject visitor(Store store, Account a, boolean own) {
        long eventId = Json.num(store.olderEvent, "eventId", 0);
        JsonObject v = new JsonObject();
        synchronized (store) {
            v.addProperty("bonaEventId", eventId);
            v.addProperty("id", a.id);
            v.addProperty("login", a.login);
            v.addProperty("createdDate", a.createdDate);
            v.addProperty("modifiedDate", a.modifiedDate);
            for (Map.Entry<String, com.google.gson.JsonElement> e : a.profile.entrySet()) {
                v.add(e.getKey(), e.getValue().deepCopy());
            }
            v.addProperty("regStatus", a.registrations.get(eventId));
            if (!own) {
                for (String secret : new String[]{"localizador", "merchantId", "checkInDate", "visa", "visaProcess", "visaValid", "free2"}) {
                    v.remove(secret);
                }
                return v;
            }
            JsonArray badges = new JsonArray();
            for (Map.Entry<String, String> b : a.badges.entrySet()) {
                JsonObject badge = new JsonObject();
                badge.addProperty("deviceId", b.getKey());
                badge.addProperty("badgeId", b.getValue());
                badge.addProperty("encrypted", encrypt(b.getValue(), b.getKey()));
                badges.add(badge);
            }
            v.add("badges", badges);
        }
        return v;
    }

    /** The value the badge readers check: a digest of badge id and device id, 20 bytes in hexadecimal. */
    static String encrypt(String badgeId, String deviceId) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((badgeId + "|" + deviceId).getBytes(StandardCharsets.UTF_8));
            return java.util.HexFormat.of().formatHex(java.util.Arrays.copyOf(digest, 20));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The ConversationVisitor of a message thread. */
    static JsonObject conversationVisitor(Store store, Account a) {
        JsonObject v = new JsonObject();
        synchronized (store) {
            v.addProperty("bonaEventId", Json.num(store.olderEvent, "eventId", 0));
            v.addProperty("id", a.id);
            v.addProperty("login", a.login);
            v.addProperty("firstNames", Json.str(a.profile, "firstNames"));
            v.addProperty("lastNames", Json.str(a.profile, "lastNames"));
            v.addProperty("companyName", Json.str(a.profile, "companyName"));
            v.addProperty("jobTitle", Json.str(a.profile, "jobTitle"));
            v.addProperty("photoUrl", Json.str(a.profile, "photoUrl"));
            v.addProperty("modifiedDate", a.modifiedDate);
        }
        return v;
    }

    /** The ConversationExhibitor of a message thread, or null for an exhibitor the content does not hold. */
    static JsonObject conversationExhibitor(Store store, long exhibitorId) {
        JsonObject e = store.olderContent.find("exhibitor", String.valueOf(exhibitorId));
        if (e == null) {
            return null;
        }
        JsonObject x = new JsonObject();
        x.addProperty("bonaEventId", Json.num(store.olderEvent, "eventId", 0));
        x.addProperty("id", exhibitorId);
        x.addProperty("name", Json.str(e, "name"));
        x.addProperty("logoUrl", Json.str(e, "logoUrl"));
        x.addProperty("modifiedDate", Json.num(e, "modifiedDate", 0));
        return x;
    }
}

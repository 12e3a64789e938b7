// Stand-in for the event organiser's back end (stubs/backend): what it holds while it runs.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the event organiser's back end: everything it holds while it runs. Accounts come
 * from accounts.json, event content from older/ and newer/; what the programs send (profiles,
 * photos, favourites and notes, contacts, messages and meetings, device check-ins, push
 * registrations) is kept here in memory and read back by later calls. Its clock is the system
 * clock plus an offset that tests can move forward (to let tokens expire).
 */
public final class Store {
    private volatile long clockOffset;

    public final Tokens tokens = new Tokens(this);
    public final Map<Long, Account> accounts = new LinkedHashMap<>();
    /** OAuth clients of the older edition: client id → secret. */
    public final Map<String, String> clients = new LinkedHashMap<>();
    /** The value the newer app's push registration must carry in X-Push-Authorization. */
    public final String pushAuthorization;

    /** The older edition's event and its content. */
    public final JsonObject olderEvent;
    public final Content olderContent;
    /** The newer app's events (downloadable, current, upcoming) and the content of each. */
    public final JsonObject newerConfig;
    public final Map<Long, Content> newerContent = new LinkedHashMap<>();

    /** Favourites and notes (RelationAttribute {bonaEventId, visitor, type, relatedId, favorite, note, …}). */
    public final List<JsonObject> relations = new ArrayList<>();
    /** Messages and meeting requests between visitors and exhibitors (ConversationMessage shape). */
    public final List<JsonObject> messages = new ArrayList<>();
    /** The newer app's meetings (networking v2, RestMeeting shape with participants and reservation). */
    public final List<JsonObject> meetings = new ArrayList<>();
    /** Meeting-room spots taken: "eventDayId/slot/poiId" → meetings holding one. */
    public final Map<String, Integer> roomSpotsTaken = new LinkedHashMap<>();
    /** Uploaded photos by file name, served under /photos/. */
    public final Map<String, byte[]> photos = new LinkedHashMap<>();
    /** Daily check-ins of the newer app: "eventId/deviceId/yyyy-MM-dd". */
    public final List<String> checkIns = new CopyOnWriteArrayList<>();
    /** Sync reports of the newer app: "deviceId/status". */
    public final List<String> syncReports = new CopyOnWriteArrayList<>();
    /** Push registrations of the newer app: "eventId/deviceId" → firebase token. */
    public final Map<String, String> pushTokens = new LinkedHashMap<>();
    /** Device id changes reported by the newer app: old id → new id. */
    public final Map<String, String> deviceEquivalences = new LinkedHashMap<>();
    /** Devices the newer app registered: "eventId/deviceId". */
    public final List<String> registeredDevices = new CopyOnWriteArrayList<>();
    /**
     * The newer app's digital passes, "eventId/accountId" → {issuedAt (the current QR's time),
     * faceStatus, requests, matches (face checks sent and matched)}.
     */
    public final Map<String, JsonObject> digitalPasses = new LinkedHashMap<>();
    /** The newer app's My Journey forms, "eventId/accountId" → {day, dietaryRestrictions}. */
    public final Map<String, JsonObject> journeyForms = new LinkedHashMap<>();
    /** Hotel reservations of the newer app's attendees (RestHotelReservation), "eventId/accountId" → reservation. */
    public final Map<String, JsonObject> hotelReservations = new LinkedHashMap<>();
    /** One-time tokens the hotel reservation's partner page opens with → account id. */
    public final Map<String, Long> hotelTokens = new LinkedHashMap<>();
    /** Recommendation interactions the newer app tracked (their JSON bodies), oldest first. */
    public final List<String> recommendationTracks = new CopyOnWriteArrayList<>();

    /** Tokens that open the registration pages for an account (MyReg token) → account id. */
    public final Map<String, Long> myRegTokens = new LinkedHashMap<>();
    /** One-time tokens the registration pages end with, traded for the credentials → account id. */
    public final Map<String, Long> credentialTokens = new LinkedHashMap<>();
    /** Password reset tokens sent by "forgot password" → account id. */
    public final Map<String, Long> resetTokens = new LinkedHashMap<>();
    /** Mails the back end would send (to, subject, body), newest last. */
    public final List<String[]> outbox = new CopyOnWriteArrayList<>();

    private long nextId = 5000;

    Store() {
        JsonObject accountsFile = Json.resource("accounts.json").getAsJsonObject();
        for (JsonElement e : Json.array(accountsFile, "accounts")) {
            Account a = Account.fromJson(e.getAsJsonObject(), now());
            accounts.put(a.id, a);
        }
        for (JsonElement e : Json.array(accountsFile, "clients")) {
            clients.put(Json.str(e.getAsJsonObject(), "clientId"), Json.str(e.getAsJsonObject(), "secret"));
        }
        pushAuthorization = Json.str(accountsFile, "pushAuthorization");

        olderEvent = Json.resource("older/event.json").getAsJsonObject();
        olderContent = new Content(this, "older/content", Json.num(olderEvent, "eventId", 0), Json.array(olderEvent, "entities"));
        for (JsonElement e : Json.array(olderEvent, "messages")) {
            messages.add(e.getAsJsonObject().deepCopy());
        }

        newerConfig = Json.resource("newer/events.json").getAsJsonObject();
        for (JsonElement e : Json.array(newerConfig, "events")) {
            JsonObject event = e.getAsJsonObject();
            long id = Json.num(event, "id", 0);
            com.google.gson.JsonArray entities = new com.google.gson.JsonArray();
            for (JsonElement name : Json.array(event, "entities")) {
                JsonObject entity = new JsonObject();
                entity.add("name", name);
                entity.add("type", Json.object(newerConfig, "entityTypes").get(name.getAsString()));
                entities.add(entity);
            }
            newerContent.put(id, new Content(this, "newer/event" + id, id, entities));
        }
    }

    public long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** Moves the stand-in's clock forward (tokens expire, check-in days change). */
    public void advance(long millis) {
        clockOffset += millis;
    }

    public synchronized long nextId() {
        return ++nextId;
    }

    /** A random one-time token for the maps above. */
    public String newToken() {
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }

    public synchronized Account account(long id) {
        return accounts.get(id);
    }

    public synchronized Account accountByLogin(String login) {
        for (Account a : accounts.values()) {
            if (a.login.equalsIgnoreCase(login == null ? "" : login.trim())) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account addAccount(String login, String password, JsonObject profile) {
        Account a = new Account(nextId(), login, password, profile, now());
        accounts.put(a.id, a);
        return a;
    }

    /** The accounts that answer for an exhibitor in networking. */
    public synchronized List<Account> teamOf(long exhibitorId) {
        List<Account> team = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.exhibitorId != null && a.exhibitorId == exhibitorId) {
                team.add(a);
            }
        }
        return team;
    }
}

// Stand-in for the event organiser's back end (stubs/backend): newer app, networking v2 meetings and meeting-room reservation.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the event organiser's back end, newer app, networking v2 (base
 * "networking/v2/android/{eventId}/", app/core UrlBuilder): the meetings of the caller (RestMeeting
 * with its participants and reservation), one meeting, a new one-to-one or group meeting (MeetingRequest:
 * guests, a time or a reservation slot, a room or a free-text place), delete (organiser only), mark read,
 * accept (2) or decline (1), and the meeting-room reservation days (RestMeetingReservationDay: the event's
 * days, half-hour slots from 09:00 to 18:00, the meeting-eligible POIs with ROOM_SPOTS places per slot).
 * Meeting answers are the bare objects (a RestMeeting, a list of them, {success} for a delete, true for a
 * read), refusals an HTTP error status with a BonaErrorData body {code, message}; the reservation days come in
 * a BonaNetworkResponse envelope. Networking v1 ("networking/v1/android/{eventId}/": meetings, meeting/{id}, item/{id},
 * meeting, meeting/status) shows the same meetings as RestMeetingLegacy (organiser to first guest) in
 * BonaResponse envelopes, refusals with success false.
 * A participant's status is 0 pending, 1 declined, 2 accepted; the organiser is accepted from the start
 * and declining as organiser cancels the meeting and frees its room.
 */
final class NewerMeetingRoutes {
    static final String BASE = "/networking/v2/android/{eventId}";
    static final String LEGACY = "/networking/v1/android/{eventId}";
    static final int ROOM_SPOTS = 2;
    static final int FIRST_SLOT_MINUTE = 9 * 60;
    static final int LAST_SLOT_MINUTE = 18 * 60;
    static final int SLOT_MINUTES = 30;

    private final Store store;

    NewerMeetingRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(BASE + "/meetings", this::meetings);
        router.get(BASE + "/meeting/{id}", this::meeting);
        router.post(BASE + "/meeting", this::create);
        router.add("DELETE", BASE + "/meeting/{id}", this::delete);
        router.post(BASE + "/meeting/{id}/read", this::read);
        router.post(BASE + "/meeting/{id}/status", this::status);
        router.get(BASE + "/reservation", this::reservation);
        router.get(LEGACY + "/meetings", this::legacyMeetings);
        router.get(LEGACY + "/meeting/{id}", this::legacyMeeting);
        router.get(LEGACY + "/item/{id}", this::legacyItem);
        router.post(LEGACY + "/meeting", this::legacySave);
        router.post(LEGACY + "/meeting/status", this::legacyStatus);
    }

    /** Networking v1: the same one-to-one meetings as RestMeetingLegacy, in BonaResponse envelopes. */
    private Reply legacyMeetings(Call call) {
        Account me = caller(call);
        List<JsonObject> mine = new ArrayList<>();
        synchronized (store) {
            for (JsonObject m : store.meetings) {
                if (Json.num(m, "bonaEventId", 0) == call.longVar("eventId") && participant(m, me) != null) {
                    mine.add(legacy(m));
                }
            }
        }
        return Bona.ok(mine);
    }

    private Reply legacyMeeting(Call call) {
        Account me = caller(call);
        synchronized (store) {
            JsonObject m = find(call.longVar("eventId"), call.longVar("id"), me);
            return m == null ? Bona.fail(404, "no such meeting") : Bona.ok(legacy(m));
        }
    }

    /** A meeting request the caller opens (BonaClient.fetchNetworkingItem): read by the caller from now on. */
    private Reply legacyItem(Call call) {
        Account me = caller(call);
        synchronized (store) {
            JsonObject m = find(call.longVar("eventId"), call.longVar("id"), me);
            if (m == null) {
                return Bona.fail(404, "no such meeting");
            }
            participant(m, me).addProperty("pendingNotifications", false);
            return Bona.ok(legacy(m));
        }
    }

    /** A RestMeetingLegacy from the caller to one guest (toProfile). */
    private Reply legacySave(Call call) {
        Account me = caller(call);
        JsonObject in = call.json();
        JsonObject request = new JsonObject();
        request.addProperty("fromProfileId", Json.str(in, "fromProfile"));
        JsonArray to = new JsonArray();
        if (Json.str(in, "toProfile") != null) {
            to.add(Json.str(in, "toProfile"));
        }
        request.add("toProfileId", to);
        for (String key : new String[] {"subject", "body", "meetingLocation", "runningTimeFrom", "runningTimeTo"}) {
            if (in.has(key)) {
                request.add(key, in.get(key));
            }
        }
        try {
            return Bona.ok(legacy(create(me, call.longVar("eventId"), request)));
        } catch (Refused r) {
            return Bona.fail(r.code, r.getMessage());
        }
    }

    /** UpdateMeetingStatusRequestLegacy {fromProfileId, id, status}: the caller answers. */
    private Reply legacyStatus(Call call) {
        Account me = caller(call);
        JsonObject in = call.json();
        synchronized (store) {
            JsonObject m = find(call.longVar("eventId"), Json.num(in, "id", -1), me);
            if (m == null) {
                return Bona.fail(404, "no such meeting");
            }
            try {
                return Bona.ok(legacy(answer(me, m, Json.num(in, "status", -1))));
            } catch (Refused r) {
                return Bona.fail(r.code, r.getMessage());
            }
        }
    }

    private JsonObject find(long eventId, long id, Account me) {
        for (JsonObject m : store.meetings) {
            if (Json.num(m, "id", 0) == id && Json.num(m, "bonaEventId", 0) == eventId && participant(m, me) != null) {
                return m;
            }
        }
        return null;
    }

    /** The meeting as RestMeetingLegacy: from the organiser to the first guest, read flags per side. */
    private JsonObject legacy(JsonObject m) {
        JsonObject from = null;
        JsonObject to = null;
        for (JsonElement e : m.getAsJsonArray("participants")) {
            JsonObject p = e.getAsJsonObject();
            if ("ORGANIZER".equals(Json.str(p, "role"))) {
                from = p;
            } else if (to == null) {
                to = p;
            }
        }
        JsonObject out = new JsonObject();
        for (String key : new String[] {"id", "bonaEventId", "subject", "body", "meetingLocation", "runningTimeFrom", "runningTimeTo", "modifiedDate", "status"}) {
            if (m.has(key)) {
                out.add(key, m.get(key));
            }
        }
        out.add("from", from.get("profileMinimal"));
        out.addProperty("fromProfile", Json.str(from, "userId"));
        out.add("to", to.get("profileMinimal"));
        out.addProperty("toProfile", Json.str(to, "userId"));
        out.addProperty("readByFrom", !Json.flag(from, "pendingNotifications"));
        out.addProperty("readByTo", !Json.flag(to, "pendingNotifications"));
        out.addProperty("virtual", false);
        return out;
    }

    /** A request the rules refuse: the HTTP status (v2) and the back end's code. */
    static final class Refused extends RuntimeException {
        final int status;
        final int code;

        Refused(int status, int code, String message) {
            super(message, null, false, false);
            this.status = status;
            this.code = code;
        }
    }

    private Reply meetings(Call call) {
        Account me = caller(call);
        List<JsonObject> mine = new ArrayList<>();
        synchronized (store) {
            for (JsonObject m : store.meetings) {
                if (Json.num(m, "bonaEventId", 0) == call.longVar("eventId") && participant(m, me) != null) {
                    mine.add(view(m, me));
                }
            }
        }
        return ok(mine);
    }

    private Reply meeting(Call call) {
        Account me = caller(call);
        synchronized (store) {
            return ok(view(mine(call, me), me));
        }
    }

    private Reply create(Call call) {
        Account me = caller(call);
        try {
            return ok(view(create(me, call.longVar("eventId"), call.json()), me));
        } catch (Refused r) {
            return fail(r.status, r.code, r.getMessage());
        }
    }

    /** A new meeting of the caller's from a MeetingRequest, or a Refused. */
    private JsonObject create(Account me, long eventId, JsonObject body) {
        if (!String.valueOf(me.id).equals(Json.str(body, "fromProfileId"))) {
            throw new Refused(403, 403, "a meeting is requested by the caller only");
        }
        if (!me.networkingEnabled()) {
            throw new Refused(403, Bona.RELATION_FROM_DISABLED, "networking is switched off for the caller");
        }
        JsonArray guests = body.has("toProfileId") && body.get("toProfileId").isJsonArray() ? body.getAsJsonArray("toProfileId") : new JsonArray();
        if (guests.isEmpty()) {
            throw new Refused(400, 400, "a meeting needs at least one guest");
        }
        synchronized (store) {
            List<Account> guestAccounts = new ArrayList<>();
            for (JsonElement g : guests) {
                Account guest = account(g.getAsString());
                if (guest == null || guest.id == me.id) {
                    throw new Refused(404, 404, "no such guest: " + g.getAsString());
                }
                if (!guest.networkingEnabled()) {
                    throw new Refused(403, Bona.RELATION_TO_DISABLED, "networking is switched off for " + g.getAsString());
                }
                guestAccounts.add(guest);
            }
            JsonObject meeting = new JsonObject();
            long id = store.nextId();
            meeting.addProperty("bonaEventId", eventId);
            meeting.addProperty("id", id);
            meeting.addProperty("modifiedDate", store.now());
            meeting.addProperty("body", Json.str(body, "body"));
            meeting.addProperty("subject", Json.str(body, "subject"));
            JsonObject reservation = body.has("reservation") && body.get("reservation").isJsonObject() ? body.getAsJsonObject("reservation") : null;
            if (reservation != null) {
                JsonObject slot = slot(eventId, Json.num(reservation, "eventDayId", -1), Json.str(reservation, "slot"));
                JsonObject room = slot == null ? null : location(slot, Json.num(reservation, "poiId", -1));
                if (room == null) {
                    throw new Refused(404, 404, "no such reservation slot");
                }
                if (!room.get("available").getAsBoolean()) {
                    throw new Refused(409, 409, "the room is taken at " + Json.str(reservation, "slot"));
                }
                String key = spotKey(reservation);
                store.roomSpotsTaken.merge(key, 1, Integer::sum);
                meeting.addProperty("runningTimeFrom", Json.num(slot, "startTimestamp", 0));
                meeting.addProperty("runningTimeTo", Json.num(slot, "endTimestamp", 0));
                meeting.addProperty("poiId", Json.num(room, "poiId", 0));
                meeting.addProperty("meetingLocation", Json.str(room, "name"));
                JsonObject held = new JsonObject();
                held.addProperty("id", store.nextId());
                held.addProperty("status", "Confirmed");
                held.addProperty("code", "R" + id);
                held.addProperty("qrCode", "R" + id);
                held.addProperty("spot", key);
                meeting.add("reservation", held);
            } else {
                long from = Json.num(body, "runningTimeFrom", -1);
                long to = Json.num(body, "runningTimeTo", -1);
                if (from < 0 || to < 0) {
                    throw new Refused(400, 400, "a meeting needs a start and an end time");
                }
                if (to <= from) {
                    throw new Refused(400, 400, "the meeting must end after it starts");
                }
                meeting.addProperty("runningTimeFrom", from);
                meeting.addProperty("runningTimeTo", to);
                if (body.has("poiId") && !body.get("poiId").isJsonNull()) {
                    meeting.addProperty("poiId", body.get("poiId").getAsLong());
                }
                meeting.addProperty("meetingLocation", Json.str(body, "meetingLocation"));
            }
            meeting.addProperty("status", 0);
            JsonArray participants = new JsonArray();
            participants.add(participant(me, "ORGANIZER", 2, false));
            for (Account guest : guestAccounts) {
                participants.add(participant(guest, "PARTICIPANT", 0, true));
            }
            meeting.add("participants", participants);
            store.meetings.add(meeting);
            return meeting;
        }
    }

    private Reply delete(Call call) {
        Account me = caller(call);
        synchronized (store) {
            JsonObject meeting = mine(call, me);
            if (!"ORGANIZER".equals(Json.str(participant(meeting, me), "role"))) {
                return fail(403, 403, "only the organiser deletes a meeting");
            }
            free(meeting);
            store.meetings.remove(meeting);
        }
        JsonObject done = new JsonObject();
        done.addProperty("success", true);
        return ok(done);
    }

    private Reply read(Call call) {
        Account me = caller(call);
        synchronized (store) {
            participant(mine(call, me), me).addProperty("pendingNotifications", false);
        }
        return ok(true);
    }

    /** The caller accepts (2) or declines (1); the others are told; the meeting's status follows. */
    private Reply status(Call call) {
        Account me = caller(call);
        try {
            synchronized (store) {
                return ok(view(answer(me, mine(call, me), Json.num(call.json(), "status", -1)), me));
            }
        } catch (Refused r) {
            return fail(r.status, r.code, r.getMessage());
        }
    }

    private JsonObject answer(Account me, JsonObject meeting, long status) {
        if (status != 1 && status != 2) {
            throw new Refused(400, 400, "status is 1 (declined) or 2 (accepted)");
        }
        JsonObject self = participant(meeting, me);
        if (Json.num(meeting, "status", 0) == 1) {
            throw new Refused(409, 409, "the meeting was cancelled");
        }
        self.addProperty("status", status);
        self.addProperty("pendingNotifications", false);
        for (JsonElement p : meeting.getAsJsonArray("participants")) {
            if (p.getAsJsonObject() != self) {
                p.getAsJsonObject().addProperty("pendingNotifications", true);
            }
        }
        boolean organiserDeclined = "ORGANIZER".equals(Json.str(self, "role")) && status == 1;
        boolean allAnswered = true;
        boolean anyAccepted = false;
        for (JsonElement p : meeting.getAsJsonArray("participants")) {
            JsonObject o = p.getAsJsonObject();
            if ("PARTICIPANT".equals(Json.str(o, "role"))) {
                allAnswered &= Json.num(o, "status", 0) != 0;
                anyAccepted |= Json.num(o, "status", 0) == 2;
            }
        }
        long meetingStatus = organiserDeclined || (allAnswered && !anyAccepted) ? 1 : anyAccepted ? 2 : 0;
        meeting.addProperty("status", meetingStatus);
        meeting.addProperty("modifiedDate", store.now());
        if (meetingStatus == 1) {
            free(meeting);
        }
        return meeting;
    }

    private Reply reservation(Call call) {
        caller(call);
        synchronized (store) {
            return Reply.json(Bona.envelope(days(call.longVar("eventId"))));
        }
    }

    /** The event's days with their slots and rooms, each room's free spots counted from the meetings held. */
    private List<JsonObject> days(long eventId) {
        Content content = store.newerContent.get(eventId);
        if (content == null) {
            throw new Refusal(fail(404, 404, "unknown event " + eventId));
        }
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonObject poi : content.all("poi")) {
            if (Json.flag(poi, "meetingEligible")) {
                rooms.add(poi);
            }
        }
        List<JsonObject> days = new ArrayList<>();
        for (JsonObject day : content.all("eventDay")) {
            long dayId = Json.num(day, "id", 0);
            long midnight = Json.num(day, "runningTime", 0) - Json.num(day, "timezoneOffset", 0) * 60_000L;
            JsonArray slots = new JsonArray();
            for (int minute = FIRST_SLOT_MINUTE; minute < LAST_SLOT_MINUTE; minute += SLOT_MINUTES) {
                String label = String.format("%02d:%02d", minute / 60, minute % 60);
                JsonArray locations = new JsonArray();
                boolean anyFree = false;
                for (JsonObject room : rooms) {
                    int free = ROOM_SPOTS - store.roomSpotsTaken.getOrDefault(dayId + "/" + label + "/" + Json.str(room, "id"), 0);
                    JsonObject location = new JsonObject();
                    location.addProperty("poiId", Json.num(room, "id", 0));
                    location.addProperty("name", Json.str(room, "nameEN"));
                    location.addProperty("spots", free);
                    location.addProperty("available", free > 0);
                    locations.add(location);
                    anyFree |= free > 0;
                }
                JsonObject slot = new JsonObject();
                slot.addProperty("slot", label);
                slot.addProperty("startTimestamp", midnight + minute * 60_000L);
                slot.addProperty("endTimestamp", midnight + (minute + SLOT_MINUTES) * 60_000L);
                slot.addProperty("available", anyFree);
                slot.add("locations", locations);
                slots.add(slot);
            }
            JsonObject out = new JsonObject();
            out.addProperty("eventDayId", dayId);
            out.addProperty("eventDay", Json.str(day, "name"));
            out.add("slots", slots);
            days.add(out);
        }
        return days;
    }

    private JsonObject slot(long eventId, long dayId, String label) {
        for (JsonObject day : days(eventId)) {
            if (Json.num(day, "eventDayId", 0) == dayId) {
                for (JsonElement s : day.getAsJsonArray("slots")) {
                    if (s.getAsJsonObject().get("slot").getAsString().equals(label)) {
                        return s.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject location(JsonObject slot, long poiId) {
        for (JsonElement l : slot.getAsJsonArray("locations")) {
            if (Json.num(l.getAsJsonObject(), "poiId", 0) == poiId) {
                return l.getAsJsonObject();
            }
        }
        return null;
    }

    private static String spotKey(JsonObject reservation) {
        return Json.num(reservation, "eventDayId", 0) + "/" + Json.str(reservation, "slot") + "/" + Json.num(reservation, "poiId", 0);
    }

    /** Gives the meeting's room spot back (once). */
    private void free(JsonObject meeting) {
        JsonObject held = meeting.has("reservation") ? meeting.getAsJsonObject("reservation") : null;
        if (held != null && !"Cancelled".equals(Json.str(held, "status"))) {
            store.roomSpotsTaken.computeIfPresent(Json.str(held, "spot"), (k, n) -> n > 1 ? n - 1 : null);
            held.addProperty("status", "Cancelled");
        }
    }

    /** The meeting as the caller sees it: read unless the caller has news pending. */
    private static JsonObject view(JsonObject meeting, Account me) {
        JsonObject out = meeting.deepCopy();
        out.addProperty("read", !Json.flag(participant(meeting, me), "pendingNotifications"));
        if (out.has("reservation")) {
            out.getAsJsonObject("reservation").remove("spot");
        }
        return out;
    }

    /** The account as a RestProfileMinimal (userId is the account id as text). */
    static JsonObject profileMinimal(Account a) {
        JsonObject minimal = new JsonObject();
        minimal.addProperty("id", a.id);
        minimal.addProperty("userId", String.valueOf(a.id));
        minimal.addProperty("firstName", Json.str(a.profile, "firstNames"));
        minimal.addProperty("lastName", Json.str(a.profile, "lastNames"));
        minimal.addProperty("jobTitle", Json.str(a.profile, "jobTitle"));
        minimal.addProperty("companyName", Json.str(a.profile, "companyName"));
        minimal.addProperty("photoUrl", Json.str(a.profile, "photoUrl"));
        minimal.addProperty("networkingEnabled", a.networkingEnabled());
        return minimal;
    }

    private JsonObject participant(Account a, String role, int status, boolean pending) {
        JsonObject minimal = profileMinimal(a);
        JsonObject p = new JsonObject();
        p.addProperty("id", store.nextId());
        p.addProperty("userId", String.valueOf(a.id));
        p.addProperty("status", status);
        p.addProperty("pendingNotifications", pending);
        p.add("profileMinimal", minimal);
        p.addProperty("role", role);
        return p;
    }

    private static JsonObject participant(JsonObject meeting, Account me) {
        for (JsonElement p : meeting.getAsJsonArray("participants")) {
            if (String.valueOf(me.id).equals(Json.str(p.getAsJsonObject(), "userId"))) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** The meeting of the path's id that the caller takes part in, or a 404 refusal. */
    private JsonObject mine(Call call, Account me) {
        for (JsonObject m : store.meetings) {
            if (Json.num(m, "id", 0) == call.longVar("id") && Json.num(m, "bonaEventId", 0) == call.longVar("eventId")
                    && participant(m, me) != null) {
                return m;
            }
        }
        throw new Refusal(fail(404, 404, "no such meeting"));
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
            throw new Refusal(fail(404, 404, "unknown event " + call.var("eventId")));
        }
        return NewerMiddlewareRoutes.requireAccount(call);
    }

    static Reply ok(Object data) {
        return Reply.json(data);
    }

    /** A refusal: the HTTP status and a BonaErrorData {code, message, exceptionClassName} body. */
    static Reply fail(int status, int code, String message) {
        return Reply.json(status, Bona.errorBody(code, message).get("responseData"));
    }
}

// Stand-in for the event organiser's back end (stubs/backend): older edition, messages and meetings.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the event organiser's back end, older edition, /bona/visitor/v1 messaging: threads
 * between two ends, each end a visitor or an exhibitor (answered by the accounts of its team);
 * messages (type 1) and meeting requests (type 3, status 0 pending, 1 declined, 2 accepted, set by
 * the invited end); the list of a user's threads with their last message. Refusals: 303 sender is
 * receiver, 302 exhibitor without anyone to answer, 305/306 networking off on the other/own side,
 * 1001 no such other end.
 */
final class OlderMessagingRoutes {
    private static final String BASE = OlderVisitorRoutes.BASE;
    static final long TYPE_MESSAGE = 1;
    static final long TYPE_MEETING = 3;

    private final Store store;

    OlderMessagingRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.post(BASE + "/getConversation", this::conversation);
        router.post(BASE + "/sendMessage", this::sendMessage);
        router.post(BASE + "/sendMeetingRequest", this::sendMeetingRequest);
        router.post(BASE + "/updateMeetingStatus", this::updateMeetingStatus);
        router.get(BASE + "/getConversationsStatus/{visitorId}", this::statuses);
        router.get(BASE + "/getMeetings/{visitorId}", this::meetings);
    }

    /** One side of a thread: "V<visitor id>" or "E<exhibitor id>". */
    private static String end(Long visitorId, Long exhibitorId) {
        return exhibitorId != null && exhibitorId > 0 ? "E" + exhibitorId : "V" + visitorId;
    }

    private static String fromEnd(JsonObject m) {
        return end(nullable(m, "fromVisitor"), nullable(m, "fromExhibitor"));
    }

    private static String toEnd(JsonObject m) {
        return end(nullable(m, "toVisitor"), nullable(m, "toExhibitor"));
    }

    private static Long nullable(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : null;
    }

    private Account me(Call call) {
        Account me = OlderAuthRoutes.requireAccount(call);
        OlderAuthRoutes.requireEvent(call, "bonaEventId");
        return me;
    }

    /** The caller's end: itself, or the exhibitor it answers for. */
    private String myEnd(Account me, Long visitorId, Long exhibitorId) {
        if (visitorId == null || visitorId != me.id) {
            throw Bona.refuse(403, "you can only write as yourself");
        }
        if (exhibitorId != null && exhibitorId > 0 && !exhibitorId.equals(me.exhibitorId)) {
            throw Bona.refuse(403, "you do not answer for exhibitor " + exhibitorId);
        }
        return end(visitorId, exhibitorId);
    }

    /** Checks that the other end exists; for a visitor end, returns its account. */
    private Account otherEnd(String end) {
        long id = Long.parseLong(end.substring(1));
        if (end.startsWith("E")) {
            if (OlderProfiles.conversationExhibitor(store, id) == null) {
                throw Bona.refuse(Bona.CONVERSATION_NOT_AVAILABLE, "unknown exhibitor");
            }
            return null;
        }
        Account other = store.account(id);
        if (other == null) {
            throw Bona.refuse(Bona.CONVERSATION_NOT_AVAILABLE, "unknown visitor");
        }
        return other;
    }

    private Reply conversation(Call call) {
        Account me = me(call);
        JsonObject params = Json.object(call.json(), "params");
        String mine = myEnd(me, nullable(params, "visitorId"), nullable(params, "exhibitorId"));
        if (nullable(params, "otherVisitorId") == null && nullable(params, "otherExhibitorId") == null) {
            return Bona.fail(400, "the other end is missing");
        }
        String other = end(nullable(params, "otherVisitorId"), nullable(params, "otherExhibitorId"));
        otherEnd(other);
        if (mine.equals(other)) {
            return Bona.fail(Bona.SENDER_IS_RECEIVER, "sender and receiver are the same");
        }
        return Bona.ok(thread(me, mine, other));
    }

    private Reply sendMessage(Call call) {
        Account me = me(call);
        JsonObject body = call.json();
        if (Json.str(body, "body") == null || Json.str(body, "body").trim().isEmpty()) {
            return Bona.fail(400, "empty message");
        }
        return send(me, body, TYPE_MESSAGE);
    }

    private Reply sendMeetingRequest(Call call) {
        Account me = me(call);
        JsonObject body = call.json();
        long from = Json.num(body, "runningTimeFrom", 0);
        long to = Json.num(body, "runningTimeTo", 0);
        // The app checks only that the end is not before the start, and sends the untouched
        // fields (start and end both the moment the screen opened) as they are.
        if (from <= 0 || to < from) {
            return Bona.fail(400, "the meeting must not end before it starts");
        }
        return send(me, body, TYPE_MEETING);
    }

    private Reply send(Account me, JsonObject body, long type) {
        String mine = myEnd(me, nullable(body, "fromVisitor"), nullable(body, "fromExhibitor"));
        if (nullable(body, "toVisitor") == null && nullable(body, "toExhibitor") == null) {
            return Bona.fail(400, "the receiver is missing");
        }
        String other = end(nullable(body, "toVisitor"), nullable(body, "toExhibitor"));
        Account otherAccount = otherEnd(other);
        if (mine.equals(other)) {
            return Bona.fail(Bona.SENDER_IS_RECEIVER, "sender and receiver are the same");
        }
        if (!me.networkingEnabled()) {
            return Bona.fail(Bona.MESSAGE_FROM_DISABLED, "networking is off for you");
        }
        if (otherAccount != null && !otherAccount.networkingEnabled()) {
            return Bona.fail(Bona.MESSAGE_TO_DISABLED, "the visitor has networking off");
        }
        if (otherAccount == null && store.teamOf(Long.parseLong(other.substring(1))).isEmpty()) {
            return Bona.fail(Bona.NO_RECEIVER_EXHIBITOR, "nobody answers for this exhibitor");
        }
        JsonObject m = new JsonObject();
        long id = store.nextId();
        m.addProperty("id", id);
        m.addProperty("idMessage", id);
        m.addProperty("bonaEventId", Json.num(store.olderEvent, "eventId", 0));
        for (String key : new String[]{"fromVisitor", "fromExhibitor", "toVisitor", "toExhibitor"}) {
            if (nullable(body, key) != null && nullable(body, key) > 0) {
                m.addProperty(key, nullable(body, key));
            }
        }
        m.addProperty("subject", Json.str(body, "subject"));
        m.addProperty("body", Json.str(body, "body"));
        m.addProperty("type", type);
        m.addProperty("modifiedDate", store.now());
        if (type == TYPE_MEETING) {
            m.addProperty("status", 0);
            m.addProperty("meetingLocation", Json.str(body, "meetingLocation") == null ? "" : Json.str(body, "meetingLocation"));
            m.addProperty("runningTimeFrom", Json.num(body, "runningTimeFrom", 0));
            m.addProperty("runningTimeTo", Json.num(body, "runningTimeTo", 0));
            m.addProperty("eventDay", eventDay(Json.num(body, "runningTimeFrom", 0)));
        }
        synchronized (store) {
            store.messages.add(m);
        }
        return Bona.ok(thread(me, mine, other));
    }

    /** Only the invited end answers a pending meeting request: 1 declines, 2 accepts. */
    private Reply updateMeetingStatus(Call call) {
        Account me = me(call);
        JsonObject body = call.json();
        if (Json.num(body, "fromVisitor", -1) != me.id) {
            return Bona.fail(403, "you can only answer as yourself");
        }
        long status = Json.num(body, "status", -1);
        if (status != 1 && status != 2) {
            return Bona.fail(400, "status must be 1 (declined) or 2 (accepted)");
        }
        synchronized (store) {
            JsonObject meeting = null;
            for (JsonObject m : store.messages) {
                if (Json.num(m, "id", 0) == Json.num(body, "id", -1) && Json.num(m, "type", 0) == TYPE_MEETING) {
                    meeting = m;
                }
            }
            if (meeting == null) {
                return Bona.fail(404, "no such meeting");
            }
            String invited = toEnd(meeting);
            if (!invited.equals("V" + me.id) && !invited.equals("E" + me.exhibitorId)) {
                return Bona.fail(403, "only the invited side answers a meeting request");
            }
            if (Json.num(meeting, "status", 0) != 0) {
                return Bona.fail(409, "the meeting request was already answered");
            }
            meeting.addProperty("status", status);
            meeting.addProperty("modifiedDate", store.now());
            return Bona.ok(thread(me, invited, fromEnd(meeting)));
        }
    }

    /** Every thread the caller (or its exhibitor) takes part in, with its last message, newest first. */
    private Reply statuses(Call call) {
        Account me = me(call);
        if (call.longVar("visitorId") != me.id) {
            return Bona.fail(403, "not your conversations");
        }
        Map<String, List<JsonObject>> threads = new LinkedHashMap<>();
        synchronized (store) {
            for (JsonObject m : store.messages) {
                String from = fromEnd(m);
                String to = toEnd(m);
                if (mine(me, from)) {
                    threads.computeIfAbsent(from + "|" + to, k -> new ArrayList<>()).add(m);
                } else if (mine(me, to)) {
                    threads.computeIfAbsent(to + "|" + from, k -> new ArrayList<>()).add(m);
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> t : threads.entrySet()) {
            List<JsonObject> messages = t.getValue();
            messages.sort(Comparator.comparingLong(m -> Json.num(m, "modifiedDate", 0)));
            JsonObject last = messages.get(messages.size() - 1);
            String other = t.getKey().split("\\|")[1];
            JsonObject s = new JsonObject();
            for (String key : new String[]{"fromVisitor", "fromExhibitor", "toVisitor", "toExhibitor"}) {
                if (last.has(key)) {
                    s.add(key + "Id", last.get(key));
                }
            }
            s.addProperty("lastMsg", Json.num(last, "type", 0) == TYPE_MEETING ? Json.str(last, "subject") : Json.str(last, "body"));
            s.addProperty("lastTimestamp", Json.num(last, "modifiedDate", 0));
            s.addProperty("totalMessases", messages.size());
            s.addProperty("type", Json.num(last, "type", 0));
            long otherId = Long.parseLong(other.substring(1));
            if (other.startsWith("E")) {
                JsonObject x = OlderProfiles.conversationExhibitor(store, otherId);
                s.addProperty("otherExhibitorId", otherId);
                s.addProperty("otherExhibitorName", x == null ? null : Json.str(x, "name"));
                s.addProperty("otherExhibitorPhotoUrl", x == null ? null : Json.str(x, "logoUrl"));
            } else {
                Account a = store.account(otherId);
                s.addProperty("otherVisitorId", otherId);
                if (a != null) {
                    s.addProperty("otherVisitorFirstNames", Json.str(a.profile, "firstNames"));
                    s.addProperty("otherVisitorLastNames", Json.str(a.profile, "lastNames"));
                    s.addProperty("otherVisitorPhotoUrl", Json.str(a.profile, "photoUrl"));
                    s.addProperty("otherVisitorIdLinkedin", Json.str(a.profile, "idLinkedIn"));
                }
            }
            out.add(s);
        }
        out.sort(Comparator.comparingLong((JsonObject s) -> -Json.num(s, "lastTimestamp", 0)));
        return Bona.ok(out);
    }

    /** Meeting requests the caller (or its exhibitor) sent or received. */
    private Reply meetings(Call call) {
        Account me = me(call);
        if (call.longVar("visitorId") != me.id) {
            return Bona.fail(403, "not your meetings");
        }
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject m : store.messages) {
                if (Json.num(m, "type", 0) == TYPE_MEETING && (mine(me, fromEnd(m)) || mine(me, toEnd(m)))) {
                    out.add(m.deepCopy());
                }
            }
        }
        out.sort(Comparator.comparingLong(m -> Json.num(m, "runningTimeFrom", 0)));
        return Bona.ok(out);
    }

    private static boolean mine(Account me, String end) {
        return end.equals("V" + me.id) || (me.exhibitorId != null && end.equals("E" + me.exhibitorId));
    }

    /** The thread between two ends, seen from the first (its "from" side), in the order it was written. */
    private JsonObject thread(Account me, String mine, String other) {
        List<JsonObject> messages = new ArrayList<>();
        synchronized (store) {
            for (JsonObject m : store.messages) {
                String from = fromEnd(m);
                String to = toEnd(m);
                if ((from.equals(mine) && to.equals(other)) || (from.equals(other) && to.equals(mine))) {
                    messages.add(m.deepCopy());
                }
            }
        }
        messages.sort(Comparator.comparingLong(m -> Json.num(m, "id", 0)));
        JsonObject out = new JsonObject();
        out.add("fromVisitor", OlderProfiles.conversationVisitor(store, me));
        if (mine.startsWith("E")) {
            out.add("fromExhibitor", OlderProfiles.conversationExhibitor(store, Long.parseLong(mine.substring(1))));
            out.addProperty("fromExhibitorId", Long.parseLong(mine.substring(1)));
        }
        long otherId = Long.parseLong(other.substring(1));
        if (other.startsWith("E")) {
            out.add("toExhibitor", OlderProfiles.conversationExhibitor(store, otherId));
            out.addProperty("toExhibitorId", otherId);
        } else {
            out.add("toVisitor", OlderProfiles.conversationVisitor(store, store.account(otherId)));
        }
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        messages.forEach(list::add);
        out.add("messages", list);
        return out;
    }

    /** The id of the event day a time falls on (same UTC date as the day's runningTime), or null. */
    private String eventDay(long time) {
        java.time.LocalDate date = Instant.ofEpochMilli(time).atZone(ZoneOffset.UTC).toLocalDate();
        for (JsonObject day : store.olderContent.all("eventDay")) {
            JsonElement at = day.get("runningTime");
            if (at != null && Instant.ofEpochMilli(at.getAsLong()).atZone(ZoneOffset.UTC).toLocalDate().equals(date)) {
                return Json.str(day, "id");
            }
        }
        return null;
    }
}

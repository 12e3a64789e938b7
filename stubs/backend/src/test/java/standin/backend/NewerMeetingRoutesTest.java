// Test of the stand-in for the event organiser's back end: newer app, networking v2 meetings and room reservation.
package standin.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

public class NewerMeetingRoutesTest {
    private static final String BASE = "/networking/v2/android/25";
    private final Client client = new Client();

    @Test
    public void aReservedMeetingIsAcceptedReadAndDeletedAndItsRoomFreed() {
        client.newerLogin("ana.visitor@example.com", "Visitor#1");
        JsonObject slot = firstSlot();
        JsonObject room = slot.getAsJsonArray("locations").get(0).getAsJsonObject();
        JsonObject request = request("1002");
        JsonObject reservation = new JsonObject();
        reservation.addProperty("poiId", room.get("poiId").getAsLong());
        reservation.addProperty("slot", slot.get("slot").getAsString());
        reservation.addProperty("eventDayId", 2701);
        request.add("reservation", reservation);
        JsonObject made = ok(client.post(BASE + "/meeting", request)).getAsJsonObject();
        long id = made.get("id").getAsLong();
        assertEquals(slot.get("startTimestamp"), made.get("runningTimeFrom"));
        assertEquals(room.get("name"), made.get("meetingLocation"));
        assertEquals(NewerMeetingRoutes.ROOM_SPOTS - 1, firstSlot().getAsJsonArray("locations").get(0).getAsJsonObject().get("spots").getAsInt());

        client.newerLogin("ben.networker@example.com", "Network#2");
        JsonObject seen = ok(client.get(BASE + "/meetings")).getAsJsonArray().get(0).getAsJsonObject();
        assertFalse(seen.get("read").getAsBoolean());
        JsonObject answered = ok(client.post(BASE + "/meeting/" + id + "/status", status(2))).getAsJsonObject();
        assertEquals(2, answered.get("status").getAsInt());
        assertEquals(403, code(client.send("DELETE", BASE + "/meeting/" + id, null, "application/json")));

        client.newerLogin("ana.visitor@example.com", "Visitor#1");
        assertFalse(ok(client.get(BASE + "/meeting/" + id)).getAsJsonObject().get("read").getAsBoolean());
        ok(client.post(BASE + "/meeting/" + id + "/read", new JsonObject()));
        assertTrue(ok(client.get(BASE + "/meeting/" + id)).getAsJsonObject().get("read").getAsBoolean());
        assertTrue(ok(client.send("DELETE", BASE + "/meeting/" + id, null, "application/json")).getAsJsonObject().get("success").getAsBoolean());
        assertEquals(NewerMeetingRoutes.ROOM_SPOTS, firstSlot().getAsJsonArray("locations").get(0).getAsJsonObject().get("spots").getAsInt());
        assertEquals(404, code(client.get(BASE + "/meeting/" + id)));
    }

    @Test
    public void requestsWithoutGuestOrTimeOrToSomeoneOffNetworkingAreRefusedAndAnOrganiserDeclineCancels() {
        client.newerLogin("ana.visitor@example.com", "Visitor#1");
        JsonObject noGuest = request("1002");
        noGuest.add("toProfileId", new JsonArray());
        assertEquals(400, code(client.post(BASE + "/meeting", noGuest)));
        JsonObject noTime = request("1002");
        noTime.remove("runningTimeTo");
        assertEquals(400, code(client.post(BASE + "/meeting", noTime)));
        assertEquals(Bona.RELATION_TO_DISABLED, code(client.post(BASE + "/meeting", request("1006"))));

        long id = ok(client.post(BASE + "/meeting", request("1002"))).getAsJsonObject().get("id").getAsLong();
        assertEquals(400, code(client.post(BASE + "/meeting/" + id + "/status", status(3))));
        assertEquals(1, ok(client.post(BASE + "/meeting/" + id + "/status", status(1))).getAsJsonObject().get("status").getAsInt());
        client.newerLogin("ben.networker@example.com", "Network#2");
        assertEquals(409, code(client.post(BASE + "/meeting/" + id + "/status", status(2))));
    }

    @Test
    public void legacyViewsShowTheSameMeetingAndTakeItsAnswer() {
        client.newerLogin("ana.visitor@example.com", "Visitor#1");
        String legacy = "/networking/v1/android/25";
        JsonObject saved = new JsonObject();
        saved.addProperty("fromProfile", "1001");
        saved.addProperty("subject", "Coffee");
        saved.addProperty("runningTimeFrom", 1803891600000L);
        saved.addProperty("runningTimeTo", 1803893400000L);
        assertEquals(400, Client.code(client.post(legacy + "/meeting", saved)));
        saved.addProperty("toProfile", "1002");
        long id = client.data(client.post(legacy + "/meeting", saved)).getAsJsonObject().get("id").getAsLong();

        client.newerLogin("ben.networker@example.com", "Network#2");
        JsonObject seen = client.data(client.get(legacy + "/meetings")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("1001", seen.get("fromProfile").getAsString());
        assertFalse(seen.get("readByTo").getAsBoolean());
        assertEquals(id, ok(client.get(BASE + "/meetings")).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong());
        JsonObject answer = status(2);
        answer.addProperty("id", id);
        answer.addProperty("fromProfileId", "1002");
        assertEquals(2, client.data(client.post(legacy + "/meeting/status", answer)).getAsJsonObject().get("status").getAsInt());
    }

    private JsonObject firstSlot() {
        JsonArray days = client.data(client.get(BASE + "/reservation")).getAsJsonArray();
        return days.get(0).getAsJsonObject().getAsJsonArray("slots").get(0).getAsJsonObject();
    }

    private static JsonObject request(String guest) {
        JsonObject o = new JsonObject();
        o.addProperty("subject", "Roaming deal");
        o.addProperty("body", "Ten minutes");
        o.addProperty("fromProfileId", "1001");
        o.addProperty("meetingLocation", "Cafe");
        o.addProperty("runningTimeFrom", 1803891600000L);
        o.addProperty("runningTimeTo", 1803893400000L);
        JsonArray to = new JsonArray();
        to.add(guest);
        o.add("toProfileId", to);
        return o;
    }

    private static JsonObject status(int status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    private JsonElement ok(JsonElement response) {
        assertEquals(client.body, 200, client.status);
        return response;
    }

    /** The error code of a refusal, whose HTTP status is an error too. */
    private int code(JsonElement response) {
        assertTrue(client.body, client.status >= 400);
        return response.getAsJsonObject().get("code").getAsInt();
    }
}

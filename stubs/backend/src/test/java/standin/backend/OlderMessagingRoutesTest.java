// Test of the stand-in for the event organiser's back end: older edition, messages and meetings.
package standin.backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

public class OlderMessagingRoutesTest {
    private static final String BASE = "/bona/visitor/v1/android/17";
    private final Client client = new Client();

    @Test
    public void messageReachesTheOtherSideAndTheInviteeAnswersTheMeeting() {
        client.olderLogin("ana.visitor@example.com", "Visitor#1", "dev-1");
        client.data(client.post(BASE + "/sendMessage", message(1001, 1002, "See you at 10")));
        JsonObject answer = new JsonObject();
        answer.addProperty("fromVisitor", 1001);
        answer.addProperty("id", 3003);
        answer.addProperty("status", 2);
        client.data(client.post(BASE + "/updateMeetingStatus", answer));

        client.olderLogin("ben.networker@example.com", "Network#2", "dev-2");
        JsonObject params = new JsonObject();
        params.addProperty("visitorId", 1002);
        params.addProperty("otherVisitorId", 1001);
        JsonObject request = new JsonObject();
        request.add("params", params);
        JsonArray messages = client.data(client.post(BASE + "/getConversation", request)).getAsJsonObject().getAsJsonArray("messages");
        assertEquals("See you at 10", messages.get(messages.size() - 1).getAsJsonObject().get("body").getAsString());
        JsonObject meeting = client.data(client.get(BASE + "/getMeetings/1002")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(2, meeting.get("status").getAsInt());

        answer.addProperty("fromVisitor", 1002);
        assertEquals(403, Client.code(client.post(BASE + "/updateMeetingStatus", answer)));
    }

    @Test
    public void messagesToNetworkingOffOrToOneselfAreRefused() {
        client.olderLogin("ana.visitor@example.com", "Visitor#1", "dev-1");
        assertEquals(Bona.MESSAGE_TO_DISABLED, Client.code(client.post(BASE + "/sendMessage", message(1001, 1006, "Hello"))));
        assertEquals(Bona.SENDER_IS_RECEIVER, Client.code(client.post(BASE + "/sendMessage", message(1001, 1001, "Hello"))));
    }

    private static JsonObject message(long from, long to, String body) {
        JsonObject m = new JsonObject();
        m.addProperty("fromVisitor", from);
        m.addProperty("toVisitor", to);
        m.addProperty("subject", "");
        m.addProperty("body", body);
        return m;
    }
}

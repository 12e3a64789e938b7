// Test of the stand-in for the event organiser's back end: newer app, favourites and notes (relation attributes) and the attendee search.
package standin.backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

public class NewerProfileRelationRoutesTest {
    private static final String BASE = "/profile/v1/android/25";
    private final Client client = new Client();

    @Test
    public void favouritesAndNotesAreSavedConfirmedAndDeleted() {
        client.newerLogin("ana.visitor@example.com", "Visitor#1");
        JsonArray saved = client.data(client.post(BASE + "/relationAttributes/save", relations("session", "2401", "2402"))).getAsJsonArray();
        assertEquals(2, saved.size());
        assertEquals("2401", saved.get(0).getAsJsonObject().get("relatedId").getAsString());
        assertEquals(Bona.RELATION_TO_DISABLED, Client.code(client.post(BASE + "/relationAttributes/save", relations("profile", "1006"))));

        JsonArray deleted = client.data(client.post(BASE + "/relationAttributes/delete", relations("session", "2402", "2499"))).getAsJsonArray();
        assertEquals(1, deleted.size());
        assertEquals(1, client.backend.store().relations.stream().filter(r -> r.has("ownerId")).count());
    }

    @Test
    public void searchFindsAttendeesWithNetworkingOnByKeywordAndNote() {
        client.newerLogin("ben.networker@example.com", "Network#2");
        JsonObject search = new JsonObject();
        search.addProperty("keyword", "serra");
        JsonObject found = client.data(client.post(BASE + "/search", search)).getAsJsonObject();
        assertEquals(1, found.get("count").getAsInt());
        assertEquals("1001", found.getAsJsonArray("result").get(0).getAsJsonObject().get("userId").getAsString());

        search.addProperty("keyword", "");
        search.addProperty("notes", true);
        assertEquals(0, client.data(client.post(BASE + "/search", search)).getAsJsonObject().get("count").getAsInt());
        JsonObject note = relations("profile", "1001");
        note.getAsJsonArray("attributes").get(0).getAsJsonObject().addProperty("note", "met at the stand");
        client.data(client.post(BASE + "/relationAttributes/save", note));
        assertEquals(1, client.data(client.post(BASE + "/search", search)).getAsJsonObject().get("count").getAsInt());
    }

    @Test
    public void aFavouredAttendeeIsAContactOfOneAndAFollowerOfTheOther() {
        client.newerLogin("ana.visitor@example.com", "Visitor#1");
        client.data(client.post(BASE + "/relationAttributes/save", relations("profile", "1002", "1005")));
        JsonObject firstPage = client.get("/networking/v1/android/25/pair/0/1").getAsJsonObject();
        assertEquals(2, firstPage.get("elements").getAsInt());
        assertEquals("1002", firstPage.getAsJsonArray("responseData").get(0).getAsJsonObject().get("userId").getAsString());
        assertEquals(0, client.data(client.get("/networking/v1/android/25/summary")).getAsInt());

        client.newerLogin("ben.networker@example.com", "Network#2");
        assertEquals(1, client.data(client.get("/networking/v1/android/25/summary")).getAsInt());
        JsonArray followers = client.data(client.get("/networking/v1/android/25/pairData/0/20")).getAsJsonArray();
        assertEquals("1001", followers.get(0).getAsJsonObject().getAsJsonObject("profile").get("userId").getAsString());
    }

    private static JsonObject relations(String type, String... ids) {
        JsonArray attributes = new JsonArray();
        for (String id : ids) {
            JsonObject a = new JsonObject();
            a.addProperty("relatedId", id);
            a.addProperty("favorite", true);
            attributes.add(a);
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("attributes", attributes);
        return o;
    }
}

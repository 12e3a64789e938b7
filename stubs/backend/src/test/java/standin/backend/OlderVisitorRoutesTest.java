// Test of the stand-in for the event organiser's back end: older edition, /bona/visitor/v1 profiles, favourites, recommendations.
package standin.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;

import org.junit.Test;

public class OlderVisitorRoutesTest {
    private static final String BASE = "/bona/visitor/v1/android/17";
    private final Client client = new Client();

    @Test
    public void savedProfileAndUploadedPhotoComeBack() {
        client.olderLogin("ben.networker@example.com", "Network#2", "dev-2");
        JsonObject save = new JsonObject();
        save.addProperty("id", 1002);
        save.addProperty("jobTitle", "Managing partner");
        save.addProperty("regStatus", "GRT");
        client.data(client.post(BASE + "/profile", save));
        JsonObject upload = new JsonObject();
        upload.addProperty("login", "ben.networker@example.com");
        upload.addProperty("photoBase64", Base64.getEncoder().encodeToString(Qr.png("photo", 64, 64)));
        upload.addProperty("typeFormat", "image/jpeg");
        String url = client.data(client.post(BASE + "/profile/photo/upload", upload)).getAsString();

        JsonObject profile = client.data(client.get(BASE + "/profile")).getAsJsonObject();
        assertEquals("Managing partner", profile.get("jobTitle").getAsString());
        assertEquals("PAG", profile.get("regStatus").getAsString());
        assertEquals(url, profile.get("photoUrl").getAsString());
        assertEquals("pending", profile.get("photoValidationStatus").getAsString());
        assertEquals("dev-2", profile.getAsJsonArray("badges").get(0).getAsJsonObject().get("deviceId").getAsString());
        client.get(url.substring(client.backend.baseUrl().length()));
        assertEquals(200, client.status);
    }

    @Test
    public void favouritesMakeContactsAndRecommendations() {
        client.olderLogin("ana.visitor@example.com", "Visitor#1", "dev-1");
        client.data(client.post(BASE + "/saveRelationAttributes", relation("visitor", "1002", true, "met at lunch")));
        client.data(client.post(BASE + "/saveRelationAttributes", relation("session", "402", true, null)));

        JsonArray contacts = client.data(client.get(BASE + "/getContacts/1001")).getAsJsonArray();
        assertEquals(1002, contacts.get(0).getAsJsonObject().get("id").getAsLong());
        JsonArray recommended = client.data(client.get(BASE + "/getSessionRecommendation")).getAsJsonArray();
        assertEquals(403, recommended.get(0).getAsJsonObject().get("relatedId").getAsLong());
        JsonObject search = new JsonObject();
        search.addProperty("visitorId", 1001);
        search.addProperty("notes", true);
        JsonObject found = client.data(client.post(BASE + "/profiles", search)).getAsJsonObject();
        assertEquals(1, found.get("count").getAsInt());
    }

    @Test
    public void contactWithNetworkingOffIsRefused() {
        client.olderLogin("ana.visitor@example.com", "Visitor#1", "dev-1");
        assertEquals(Bona.RELATION_TO_DISABLED, Client.code(client.post(BASE + "/saveRelationAttributes", relation("visitor", "1006", true, null))));
        JsonArray contacts = client.data(client.get(BASE + "/getContacts/1001")).getAsJsonArray();
        assertTrue(contacts.isEmpty());
    }

    private static JsonObject relation(String type, String relatedId, boolean favourite, String note) {
        JsonObject attribute = new JsonObject();
        attribute.addProperty("relatedId", relatedId);
        attribute.addProperty("favorite", favourite);
        attribute.addProperty("note", note);
        JsonArray attributes = new JsonArray();
        attributes.add(attribute);
        JsonObject request = new JsonObject();
        request.addProperty("visitorId", 1001);
        request.addProperty("type", type);
        request.add("attributes", attributes);
        return request;
    }

}

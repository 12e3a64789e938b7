// Test of the stand-in for the event organiser's back end: older edition, /bona/rest/v1 sync and account calls.
package standin.backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

public class OlderRestRoutesTest {
    private final Client client = new Client();

    @Test
    public void syncCountsAndPagesWhatChangedSinceTheAppsTimestamps() {
        client.olderLogin("ana.visitor@example.com", "Visitor#1", "dev-1");
        long last = client.data(client.get("/bona/rest/v1/delay/0")).getAsLong();
        Content content = client.backend.store().olderContent;
        JsonObject exhibitor = content.find("exhibitor", "102").deepCopy();
        exhibitor.addProperty("name", "Brightline Devices Europe");
        client.backend.store().advance(1000);
        content.put("exhibitor", exhibitor);
        content.delete("session", "405");

        JsonObject params = new JsonObject();
        params.addProperty("exhibitor", last);
        params.addProperty("session", last);
        params.addProperty("track", last);
        JsonObject request = new JsonObject();
        request.add("params", params);
        JsonObject changes = client.data(client.post("/bona/rest/v1/android/17/sync", request)).getAsJsonObject();
        assertEquals(1, changes.getAsJsonObject("updates").get("exhibitor").getAsInt());
        assertEquals(0, changes.getAsJsonObject("updates").get("track").getAsInt());
        assertEquals(1, changes.getAsJsonObject("deletes").get("session").getAsInt());

        JsonArray page = client.data(client.get("/bona/rest/v1/android/exhibitor/17/page/" + last + "/0/1")).getAsJsonArray();
        assertEquals("Brightline Devices Europe", page.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(0, client.data(client.get("/bona/rest/v1/android/exhibitor/17/page/" + last + "/1/1")).getAsJsonArray().size());
        JsonArray deleted = client.data(client.get("/bona/rest/v1/android/session/17/deleted/page/" + last + "/0/10")).getAsJsonArray();
        assertEquals("405", deleted.get(0).getAsJsonObject().get("entityId").getAsString());
    }

    @Test
    public void callWithoutTokenIsRefused() {
        client.get("/bona/rest/v1/syncEntities");
        assertEquals(401, client.status);
    }
}

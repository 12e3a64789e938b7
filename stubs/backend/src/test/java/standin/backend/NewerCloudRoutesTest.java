// Test of the stand-in for the event organiser's back end: newer app, cloud files (versions, params, banner, static sync).
package standin.backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

public class NewerCloudRoutesTest {
    private final Client client = new Client();

    @Test
    public void aContentChangeShowsUpInTheDeltaFiles() {
        JsonObject control = client.get("/cloud/event25/sync/control.json").getAsJsonObject();
        assertEquals(24, control.getAsJsonArray("dailyFiles").size());
        assertEquals(0, control.getAsJsonArray("deltaFiles").size());
        assertEquals(4, client.get("/cloud/event25/sync/daily/exhibitor.json").getAsJsonObject().getAsJsonArray("updated").size());

        Content content = client.backend.store().newerContent.get(25L);
        JsonObject session = content.find("session", "2402").deepCopy();
        session.addProperty("nameEN", "Startup pitches, final");
        content.put("session", session);
        content.delete("session", "2405");

        JsonArray delta = client.get("/cloud/event25/sync/control.json").getAsJsonObject().getAsJsonArray("deltaFiles");
        assertEquals("sync/delta/session.json", delta.get(0).getAsJsonObject().get("file").getAsString());
        JsonObject file = client.get("/cloud/event25/sync/delta/session.json").getAsJsonObject();
        assertEquals("Startup pitches, final", file.getAsJsonArray("updated").get(0).getAsJsonObject().get("nameEN").getAsString());
        assertEquals("2405", file.getAsJsonArray("deleted").get(0).getAsJsonObject().get("entityId").getAsString());
    }

    @Test
    public void unknownEventIsRefused() {
        client.get("/cloud/event99/sync/control.json");
        assertEquals(404, client.status);
        assertEquals("android", client.get("/cloud/versions/device_versions.json").getAsJsonArray().get(0).getAsJsonObject().get("vendor").getAsString());
    }
}

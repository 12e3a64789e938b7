// Test of the stand-in for the event organiser's back end: newer app, event calls (events, params, check-in, sync report).
package standin.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

public class NewerEventRoutesTest {
    private final Client client = new Client();

    @Test
    public void eventsAreSortedByTheirPublishTimes() {
        JsonArray events = client.data(client.get("/event/v1/android/downloadableEvents")).getAsJsonArray();
        JsonObject current = events.get(0).getAsJsonObject();
        JsonObject next = events.get(1).getAsJsonObject();
        assertEquals(25, current.get("id").getAsLong());
        assertTrue(current.get("current").getAsBoolean());
        assertFalse(next.get("downloadable").getAsBoolean());
        assertTrue(next.get("upcoming").getAsBoolean());
        assertTrue(client.data(client.get("/event/v1/android/25/getParams")).toString().contains(client.backend.baseUrl() + "/myreg/forgot"));
    }

    @Test
    public void checkInCountsOncePerUserDeviceAndDay() {
        client.post("/event/v1/android/25/dailyCheckIn/dev-1", new JsonObject());
        assertEquals(401, client.status);

        client.newerLogin("ana.visitor@example.com", "Visitor#1");
        client.data(client.post("/event/v1/android/25/dailyCheckIn/dev-1", new JsonObject()));
        client.data(client.post("/event/v1/android/25/dailyCheckIn/dev-1", new JsonObject()));
        assertEquals(1, client.backend.store().checkIns.size());
        client.backend.store().advance(86_400_000L);
        client.newerLogin("ana.visitor@example.com", "Visitor#1");
        client.data(client.post("/event/v1/android/25/dailyCheckIn/dev-1", new JsonObject()));
        assertEquals(2, client.backend.store().checkIns.size());
    }
}

// Test of the stand-in for the event organiser's back end: older edition, /bona/waitingtimes/v1.
package standin.backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

public class OlderWaitingTimesRoutesTest {
    private final Client client = new Client();

    @Test
    public void currentReadingAndTrendFollowTheClock() {
        Store store = client.backend.store();
        long day = 86_400_000L;
        store.advance((store.now() / day + 1) * day + 13 * 3_600_000L + 60_000L - store.now());
        client.olderLogin("ana.visitor@example.com", "Visitor#1", "dev-1");

        JsonObject marBlau = null;
        for (JsonElement e : client.data(client.get("/bona/waitingtimes/v1/android/17/customer/times")).getAsJsonArray()) {
            if (e.getAsJsonObject().get("idPoi").getAsLong() == 311) {
                marBlau = e.getAsJsonObject();
            }
        }
        assertEquals(25, marBlau.get("time").getAsInt());
        assertEquals("UP", marBlau.getAsJsonObject("trend").get("code").getAsString());

        client.headers.clear();
        client.get("/bona/waitingtimes/v1/android/17/customer/times");
        assertEquals(401, client.status);
    }
}

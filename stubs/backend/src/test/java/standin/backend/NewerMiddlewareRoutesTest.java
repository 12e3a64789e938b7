package standin.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;

import org.junit.Test;

public class NewerMiddlewareRoutesTest {
    private static final String BASE = "/middleware/android/25";
    private final Client client = new Client();

    @Test
    public void refreshHandsOutANewPairAndLogoutEndsTheSession() {
        JsonObject auth = client.newerLogin("ana.visitor@example.com", "Visitor#1");
        JsonObject refresh = new JsonObject();
        refresh.addProperty("refresh_token", auth.get("refresh_token").getAsString());
        JsonObject renewed = client.data(client.post(BASE + "/login/refresh", refresh)).getAsJsonObject();
        assertNotEquals(auth.get("access_token"), renewed.get("access_token"));
        client.post(BASE + "/login/refresh", refresh);
        assertEquals(401, client.status);

        client.headers.put("Jemex-Authorization", renewed.get("access_token").getAsString());
        JsonObject devices = new JsonObject();
        devices.addProperty("oldDeviceId", "old");
        devices.addProperty("newDeviceId", "new");
        client.data(client.post(BASE + "/equivalence", devices));
        assertEquals("new", client.backend.store().deviceEquivalences.get("old"));
        client.data(client.post(BASE + "/logout", new JsonObject()));
        client.post(BASE + "/equivalence", devices);
        assertEquals(401, client.status);
    }

    @Test
    public void wrongPasswordAndPendingPaymentAreRefused() {
        JsonObject login = new JsonObject();
        login.addProperty("type", "UP");
        login.addProperty("username", "ana.visitor@example.com");
        login.addProperty("password", "wrong");
        client.post(BASE + "/login", login);
        assertEquals(401, client.status);
        login.addProperty("username", "carla.pending@example.com");
        login.addProperty("password", "Pending#3");
        assertEquals(Bona.PENDING_PAYMENT, Client.code(client.post(BASE + "/login", login)));
    }
}

// Test of the stand-in for the event organiser's back end: newer app, middleware (login, refresh, logout, equivalence, social pairing).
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
        refresh.addProperty("refresh_token", auth.get("refreshToken").getAsString());
        JsonObject renewed = client.data(client.post(BASE + "/login/refresh", refresh)).getAsJsonObject();
        assertNotEquals(auth.get("accessToken"), renewed.get("accessToken"));
        client.post(BASE + "/login/refresh", refresh);
        assertEquals(401, client.status);

        client.headers.put("Jemex-Authorization", renewed.get("accessToken").getAsString());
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
    public void pairedLinkedInIdLogsInAndCannotBePairedTwice() {
        client.newerLogin("ana.visitor@example.com", "Visitor#1");
        JsonObject pair = new JsonObject();
        pair.addProperty("type", "LI");
        pair.addProperty("socialId", "li-ana");
        pair.addProperty("socialToken", "li-token");
        JsonObject registration = client.data(client.post(BASE + "/socialPair", pair)).getAsJsonObject().getAsJsonObject("registration");
        assertEquals("PAG", registration.get("registrationStatus").getAsString());

        client.headers.clear();
        JsonObject login = new JsonObject();
        login.addProperty("type", "LI");
        login.addProperty("socialId", "li-ana");
        client.data(client.post(BASE + "/login", login));
        client.newerLogin("ben.networker@example.com", "Network#2");
        assertEquals(409, Client.code(client.post(BASE + "/socialPair", pair)));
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

// Test of the stand-in for the event organiser's back end: newer app, push token registration.
package standin.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;

import org.junit.Test;

public class NewerPushRoutesTest {
    private final Client client = new Client();

    @Test
    public void registrationIsKeptOnlyWithThePushAuthorization() {
        JsonObject body = new JsonObject();
        body.addProperty("deviceId", "dev-1");
        body.addProperty("os", "android");
        body.addProperty("firebaseToken", "fcm-123");
        client.headers.put("X-Push-Authorization", "guess");
        client.post("/push/token/25/register", body);
        assertEquals(401, client.status);
        assertNull(client.backend.store().pushTokens.get("25/dev-1"));

        client.headers.put("X-Push-Authorization", "standin-push-authorization");
        client.post("/push/token/25/register", body);
        assertEquals(200, client.status);
        assertEquals("fcm-123", client.backend.store().pushTokens.get("25/dev-1"));
    }
}

// Test of the stand-in for the event organiser's back end: newer app, the digital pass and the facial-recognition consent.
package standin.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.util.Base64;

import org.junit.Test;

public class NewerDigitalPassRoutesTest {
    private static final String PASS = "/middleware/android/25";
    private final Client client = new Client();

    @Test
    public void thePassRenewsItsQrAndAFaceCheckMatchesIt() {
        client.get(PASS + "/data");
        assertEquals(401, client.status);
        client.newerLogin("ana.visitor@example.com", "Visitor#1");
        JsonObject pass = client.data(client.get(PASS + "/data")).getAsJsonObject();
        assertEquals("EXPIRED", pass.get("digitalBadgeStatus").getAsString());
        assertEquals("R1001", pass.get("regNo").getAsString());
        assertEquals("Visitor", pass.get("passTypeRaw").getAsString());
        assertEquals(pass.get("currentTime"), client.data(client.get(PASS + "/info")).getAsJsonObject().get("currentTime"));
        client.backend.store().advance(1);
        assertNotEquals(pass.get("currentTime"), client.data(client.get(PASS + "/data?forceRefresh=true")).getAsJsonObject().get("currentTime"));

        JsonObject check = new JsonObject();
        check.addProperty("photoUrl", "");
        check.addProperty("photoBase64", "not a picture");
        assertFalse(client.data(client.post(PASS + "/request", check)).getAsJsonObject().get("result").getAsBoolean());
        check.addProperty("photoBase64", Base64.getEncoder().encodeToString(Qr.png("face", 40, 40)));
        assertTrue(client.data(client.post(PASS + "/request", check)).getAsJsonObject().get("result").getAsBoolean());
        assertEquals("MATCH", client.data(client.get(PASS + "/status")).getAsJsonObject().get("faceRecognitionStatus").getAsString());
        assertEquals("{\"requests\":2,\"matches\":1}", client.data(client.get(PASS + "/counters")).toString());
    }

    @Test
    public void facialRecognitionTurnedDownIsReportedAndTurnedBackOn() {
        client.newerLogin("ben.networker@example.com", "Network#2");
        assertTrue(client.data(client.get("/attendee/v1/android/25/fr")).getAsJsonObject().get("isFrRejected").getAsBoolean());
        client.data(client.post("/attendee/v1/android/25/fr/accept", new JsonObject()));
        assertFalse(client.data(client.get("/attendee/v1/android/25/fr")).getAsJsonObject().get("isFrRejected").getAsBoolean());
    }
}

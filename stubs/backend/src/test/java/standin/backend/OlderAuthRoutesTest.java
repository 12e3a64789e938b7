// Test of the stand-in for the event organiser's back end: older edition, /authserver tokens.
package standin.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;

import org.junit.Test;

public class OlderAuthRoutesTest {
    private final Client client = new Client();

    @Test
    public void accessTokenExpiresAndRefreshHandsOutANewPair() {
        JsonObject token = client.olderLogin("ana.visitor@example.com", "Visitor#1", "dev-1");
        assertEquals("Ana", client.data(client.get("/bona/visitor/v1/android/17/profile")).getAsJsonObject().get("firstNames").getAsString());

        client.backend.store().advance(Tokens.ACCESS_LIFETIME + 1000);
        JsonObject expired = client.get("/bona/visitor/v1/android/17/profile").getAsJsonObject();
        assertEquals(401, client.status);
        assertEquals("invalid_token", expired.get("error").getAsString());

        String refresh = "client_id=mwc-android&client_secret=standin-client-secret&grant_type=refresh_token&refresh_token="
                + token.get("refresh_token").getAsString();
        JsonObject renewed = client.form("/authserver/oauth/token", refresh).getAsJsonObject();
        assertNotEquals(token.get("access_token"), renewed.get("access_token"));
        client.headers.put("Authorization", "Bearer " + renewed.get("access_token").getAsString());
        client.data(client.get("/bona/visitor/v1/android/17/profile"));

        client.form("/authserver/oauth/token", refresh);
        assertEquals(400, client.status);
    }

    @Test
    public void wrongPasswordAndAccountStatesAreRefusedAsTheAppExpects() {
        String form = "client_id=mwc-android&client_secret=standin-client-secret&grant_type=password&type=UP&deviceId=d&username=";
        assertEquals("invalid_grant", client.form("/authserver/oauth/token", form + "ana.visitor@example.com&password=wrong")
                .getAsJsonObject().get("error").getAsString());
        assertEquals(400, client.status);
        assertEquals("5", client.form("/authserver/oauth/token", form + "carla.pending@example.com&password=Pending%233")
                .getAsJsonObject().get("error_description").getAsString());
        assertEquals(401, client.status);
        assertEquals("12", client.form("/authserver/oauth/token", form + "dan.lastyear@example.com&password=Former%234")
                .getAsJsonObject().get("error_description").getAsString());
    }

    @Test
    public void guestTokenNeedsAFreshCodeAndStaysOutOfVisitorCalls() {
        String code = client.get("/authserver/guest/authorize?response_type=code&client_id=mwc-android&state=s1&deviceId=dev-9").getAsString();
        String form = "client_id=mwc-android&client_secret=standin-client-secret&grant_type=password&username=guest@" + code + "&password=s1%40dev-9";
        String access = client.form("/authserver/oauth/token", form).getAsJsonObject().get("access_token").getAsString();
        client.headers.put("Authorization", "Bearer " + access);

        assertEquals(20, client.data(client.get("/bona/rest/v1/syncEntities")).getAsJsonArray().size());
        client.get("/bona/visitor/v1/android/17/profile");
        assertEquals(403, client.status);
        client.form("/authserver/oauth/token", form);
        assertEquals(401, client.status);
    }
}

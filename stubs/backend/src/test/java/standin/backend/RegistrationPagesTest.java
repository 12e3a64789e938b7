// Test of the stand-in for the event organiser's back end: the registration web pages.
package standin.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

public class RegistrationPagesTest {
    private final Client client = new Client();

    @Test
    public void newAccountEndsWithOneTimeCredentialsAndWaitsForPayment() {
        client.form("/myreg/new", "login=hugo%40example.com&password=Secret%239&firstNames=Hugo&lastNames=Ros&companyName=");
        assertEquals(302, client.status);
        String token = client.location.substring("/myreg/finish?token=".length());
        client.olderLogin("ana.visitor@example.com", "Visitor#1", "dev-1");
        JsonObject request = new JsonObject();
        request.addProperty("token", token);
        JsonObject credentials = client.data(client.post("/bona/rest/v1/android/17/profile/credentials", request)).getAsJsonObject();
        assertEquals("hugo@example.com", credentials.get("login").getAsString());
        assertEquals(404, Client.code(client.post("/bona/rest/v1/android/17/profile/credentials", request)));

        String form = "client_id=mwc-android&client_secret=standin-client-secret&grant_type=password&type=UP&deviceId=d"
                + "&username=hugo%40example.com&password=Secret%239";
        assertEquals("5", client.form("/authserver/oauth/token", form).getAsJsonObject().get("error_description").getAsString());
    }

    @Test
    public void takenLoginIsRefused() {
        client.form("/myreg/new", "login=ana.visitor%40example.com&password=Secret%239&firstNames=A&lastNames=B");
        assertEquals(200, client.status);
        assertTrue(client.body.contains("exists already"));
    }

    @Test
    public void forgotPasswordMailLinksToAOneTimeReset() {
        client.form("/myreg/forgot", "login=ben.networker%40example.com");
        String link = client.backend.store().outbox.get(0)[2];
        String reset = "token=" + link.substring(link.indexOf('=') + 1);
        client.form("/myreg/reset", reset + "&password=Renewed%2399");
        client.olderLogin("ben.networker@example.com", "Renewed#99", "dev-2");

        client.form("/myreg/reset", reset + "&password=Again%2399");
        assertTrue(client.body.contains("Link expired"));
    }
}

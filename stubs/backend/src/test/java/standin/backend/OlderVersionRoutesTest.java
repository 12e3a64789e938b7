// Test of the stand-in for the event organiser's back end: older edition, /bona/version.
package standin.backend;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OlderVersionRoutesTest {
    private final Client client = new Client();

    @Test
    public void versionIsComparedWithTheLatestAndMinimumHeld() {
        client.olderLogin("ana.visitor@example.com", "Visitor#1", "dev-1");
        assertEquals(2, client.data(client.get("/bona/version/manageVersion/android/4.4.9")).getAsInt());
        assertEquals(1, client.data(client.get("/bona/version/manageVersion/android/4.6.0")).getAsInt());
        assertEquals(0, client.data(client.get("/bona/version/manageVersion/android/4.6.6")).getAsInt());
        assertEquals(400, Client.code(client.get("/bona/version/manageVersion/android/latest")));
    }
}

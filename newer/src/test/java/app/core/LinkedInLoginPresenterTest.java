/*
 * Runs LinkedInLoginPresenter against a local back end started for each test, using two Retrofit
 * clients on it, one for the member API and one for the OAuth token exchange. The test first plays
 * the authorization step over plain HTTP to get a code, then hands that code to the presenter
 * twice. Results arrive asynchronously through the queue the presenter writes into, so each one is
 * awaited with a timeout.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.backend.Backend;

/**
 * The LinkedIn presenter trades the code from the redirect for a token and the member's id; a code
 * that was already used comes back as a failure carrying the HTTP status.
 */
public class LinkedInLoginPresenterTest {
    /**
     * The redirect URI is used twice, in the authorization request and in the presenter, and
     * allowAs checks the redirect against it as a prefix.
     */
    private static final String CALLBACK = "http://127.0.0.1:8480/linkedin/callback";
    private Backend backend;
    /**
     * The presenter's result sink; add throws once four unpolled results are waiting.
     */
    private final BlockingQueue<Resource<?>> results = new ArrayBlockingQueue<>(4);
    private LinkedInLoginPresenter presenter;

    @Before
    public void setUp() {
        backend = Backend.start(0);
        // Maps snake_case JSON names onto the camel-case fields, and both clients share it.
        GsonConverterFactory snakeCase = GsonConverterFactory.create(new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create());
        LinkedInApi api = new Retrofit.Builder().baseUrl(backend.baseUrl() + "/linkedin/v2/")
                .addConverterFactory(snakeCase).build().create(LinkedInApi.class);
        CloudApi oauth = new Retrofit.Builder().baseUrl(backend.baseUrl() + "/linkedin/uas/oauth2/")
                .addConverterFactory(snakeCase).build().create(CloudApi.class);
        // Receives the same CALLBACK that allowAs sends as redirect_uri.
        presenter = new LinkedInLoginPresenter(api, oauth, results::add, "linkedin-stand-in", CALLBACK, "linkedin-stand-in");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void codeGivesTheMemberOnceOnly() throws Exception {
        String code = allowAs("li-ben-hart");

        presenter.fetchAccessToken(code);
        // A null from a timed-out poll fails the check with the message "null".
        Resource<?> first = results.poll(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(first), first instanceof Resource.Success);
        LinkedinCredentials credentials = (LinkedinCredentials) ((Resource.Success<?>) first).getData();
        assertEquals("li-ben-hart", credentials.idLinkedin);

        presenter.fetchAccessToken(code);
        // The second exchange of the same code must fail with status 400, compared by equals
        // against a new Failure.
        assertEquals(new Resource.Failure<>(400), results.poll(10, TimeUnit.SECONDS));
    }

    /** What the authorization page does when the member allows the app: the redirect carries the code and state. */
    private String allowAs(String member) throws Exception {
        // The redirect_uri is URL-encoded because the callback holds ':' and '/' characters.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/linkedin/uas/oauth2/authorization/allow?member=" + member
                + "&client_id=linkedin-stand-in&state=s1&redirect_uri=" + URLEncoder.encode(CALLBACK, StandardCharsets.UTF_8)).openConnection();
        // Without this the connection would follow the redirect, and the Location header carrying
        // the code could not be read.
        c.setInstanceFollowRedirects(false);
        String location = c.getHeaderField("Location");
        c.disconnect();
        assertTrue(location, location.startsWith(CALLBACK + "?code="));
        // Takes the text between "?code=" and "&state=", so ".../callback?code=abc&state=s1" gives
        // "abc".
        return location.substring((CALLBACK + "?code=").length(), location.indexOf("&state="));
    }
}

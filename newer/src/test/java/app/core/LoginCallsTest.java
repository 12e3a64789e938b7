/*
 * Drives LoginCalls against a local back end through one Retrofit BonaLoginApi, collecting each
 * asynchronous response in a queue and awaiting it with a timeout. The single test is a sequence
 * whose steps depend on the server state the earlier steps leave. The LinkedIn-only login fails
 * before the id is linked, a password login through loginAlternate links it, and the same
 * LinkedIn-only login then succeeds.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garvivan.mwcapp.serveraccess.BonaResponseDeserializer;
import com.garvivan.mwcapp.serveraccess.LoginMiddlewareResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.LoginRequest;
import com.google.gson.GsonBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.backend.Backend;

/**
 * The LinkedIn e-mail validation logs in through LoginCalls.loginAlternate (syncLogin), which links the
 * LinkedIn id to the account; LoginCalls.login with that id then signs the member in. A wrong password
 * is refused with HTTP 401.
 */
public class LoginCallsTest {
    private Backend backend;
    private BonaLoginApi api;
    private final BlockingQueue<Response<?>> answers = new ArrayBlockingQueue<>(4);
    /**
     * Shared by all four calls; a transport failure throws on the callback's own thread, so the
     * test sees it as a poll that times out and a null that body rejects.
     */
    private final Callback<Object> callback = new Callback<Object>() {
        @Override
        public void onResponse(Call<Object> call, Response<Object> response) {
            answers.add(response);
        }

        @Override
        public void onFailure(Call<Object> call, Throwable t) {
            throw new AssertionError(t);
        }
    };

    @Before
    public void setUp() {
        backend = Backend.start(0);
        // The deserializer is registered for BonaResponse so that both success and error bodies
        // parse into it.
        api = new Retrofit.Builder().baseUrl(backend.baseUrl() + "/middleware/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapter(BonaResponse.class, new BonaResponseDeserializer()).create()))
                .build().create(BonaLoginApi.class);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void validationLinksTheLinkedInIdAndAWrongPasswordIsRefused() throws Exception {
        // No username or password, only the LinkedIn id and token set by request.
        LoginRequest linkedInOnly = request("LI", null, null);
        LoginCalls.instance.login(api, 25L, linkedInOnly, null, callback);
        // Before any linking the back end answers this with error code 118 in the body.
        assertEquals(118, body(answers.poll(10, TimeUnit.SECONDS)).getErrorData().getCode());

        LoginCalls.instance.loginAlternate(api, 25L, request("LI", "ana.visitor@example.com", "wrong#1"), null, callback);
        // A wrong password is read from the HTTP status, not from a parsed body.
        assertEquals(401, answers.poll(10, TimeUnit.SECONDS).code());

        LoginCalls.instance.loginAlternate(api, 25L, request("LI", "ana.visitor@example.com", "Visitor#1"), null, callback);
        assertTrue(body(answers.poll(10, TimeUnit.SECONDS)).isSuccess());

        LoginCalls.instance.login(api, 25L, linkedInOnly, null, callback);
        BonaResponse<LoginMiddlewareResponse> linked = body(answers.poll(10, TimeUnit.SECONDS));
        assertTrue(linked.isSuccess());
        assertNotNull(linked.getResponseData().getTokenAuth().getAccessToken());
    }

    /**
     * Every request carries the same social id, so all four calls refer to one LinkedIn account.
     */
    private static LoginRequest request(String type, String username, String password) {
        LoginRequest request = new LoginRequest();
        request.setType(type);
        request.setUsername(username);
        request.setPassword(password);
        request.setSocialId("li-ana-serra");
        request.setSocialToken("linkedin-token");
        return request;
    }

    @SuppressWarnings("unchecked")
    private static BonaResponse<LoginMiddlewareResponse> body(Response<?> response) {
        assertNotNull(response);
        return (BonaResponse<LoginMiddlewareResponse>) response.body();
    }
}

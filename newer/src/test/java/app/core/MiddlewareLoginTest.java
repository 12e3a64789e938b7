/*
 * Builds the login API on a local back end and sends the same password login twice, first with 26L
 * and then with 25L as the first argument. Both answers are read synchronously.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garvivan.mwcapp.serveraccess.LoginMiddlewareResponse;
import com.garvivan.mwcapp.serveraccess.BonaResponseDeserializer;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.LoginRequest;
import com.google.gson.GsonBuilder;

import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.backend.Backend;

/**
 * A refused call reads as a failed BonaResponse carrying the back end's code, while an accepted
 * login carries the tokens.
 */
public class MiddlewareLoginTest {

    @Test
    public void refusedLoginCarriesItsCodeAcceptedOneItsTokens() throws Exception {
        Backend backend = Backend.start(0);
        // The finally stops the back end even when an assertion fails.
        try {
            BonaLoginApi api = new Retrofit.Builder()
                    .baseUrl(backend.baseUrl() + "/middleware/")
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .registerTypeAdapter(BonaResponse.class, new BonaResponseDeserializer()).create()))
                    .build()
                    .create(BonaLoginApi.class);
            LoginRequest request = new LoginRequest();
            request.setType("UP");
            request.setUsername("ana.visitor@example.com");
            request.setPassword("Visitor#1");

            // The refusal still arrives as a readable body, with success false and the back end's
            // code 12.
            BonaResponse<LoginMiddlewareResponse> refused = api.login(26L, request).execute().body();
            assertFalse(refused.isSuccess());
            assertEquals(12, refused.getErrorData().getCode());

            // The identical request is accepted when only the first argument changes.
            BonaResponse<LoginMiddlewareResponse> accepted = api.login(25L, request).execute().body();
            assertTrue(accepted.isSuccess());
            assertNotNull(accepted.getResponseData().getTokenAuth().getAccessToken());
        } finally {
            backend.stop();
        }
    }
}

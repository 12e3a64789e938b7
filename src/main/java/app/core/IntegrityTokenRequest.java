/*
 * Wraps a Play Integrity token and serializes it as a JSON object with one field.
 */
package app.core;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegrityTokenRequest {
    /**
     * Integrity token provided by the Play Integrity API.
     */
    public final String token;

    public IntegrityTokenRequest(@NonNull String token) {
        this.token = token;
    }

    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Produces a compact string such as {"playIntegrityToken":"abc"}.
        json.put("playIntegrityToken", this.token);
        return json.toString();
    }
}

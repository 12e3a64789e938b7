/*
 * Holds a challenge string and its ttl string taken from a JSON server response. parseChallenge
 * builds the object and refuses any response in which either field is absent after cleaning.
 */
package app.core;

import com.google.firebase.FirebaseException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeInfo {
    public String challenge;
    public String ttl;

    public ChallengeInfo(String str, String str2) {
        Preconditions4.checkNotNull(str);
        Preconditions4.checkNotNull(str2);
        this.challenge = str;
        this.ttl = str2;
    }

    /**
     * Malformed JSON throws JSONException from the JSONObject constructor. optString gives "" for
     * a missing key. If StringCleaner returns null for either field, the call throws
     * FirebaseException instead of building a half-filled object.
     */
    public static ChallengeInfo parseChallenge(String str) throws FirebaseException, JSONException {
        JSONObject jSONObject = new JSONObject(str);
        String clean = StringCleaner.clean(jSONObject.optString("challenge"));
        String clean2 = StringCleaner.clean(jSONObject.optString("ttl"));
        if (clean == null || clean2 == null) {
            throw new FirebaseException("Unexpected server response.");
        }
        return new ChallengeInfo(clean, clean2);
    }

    public String getChallenge() {
        return this.challenge;
    }
}

package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one JSON object into a TokenSource; malformed input surfaces as JSONException.
 */
public interface JsonParser2 {
    TokenSource parse(TimeSource2 timeSource, JSONObject jsonObject) throws JSONException;
}

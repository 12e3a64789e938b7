/*
 * Derives two storage key names from the current session id once, at class load, and shares them
 * through a singleton.
 */
package app.core;

import android.util.Base64;

public final class FirebaseSessionKeys {

    public static final FirebaseSessionKeys instance;
    public static final String dataKey;
    public static final String settingsKey;
    public static final String sessionIdEncoded;

    static {
        FirebaseSessionKeys keys = new FirebaseSessionKeys();
        instance = keys;
        // URL-safe, unwrapped Base64 keeps the encoded id free of '+', '/' and line breaks inside
        // the key strings.
        sessionIdEncoded = Base64.encodeToString(StringUtils2.toBytes(SessionIdProvider.instance.getSessionId()), Base64.URL_SAFE | Base64.NO_WRAP);
        dataKey = "firebase_session_" + sessionIdEncoded + "_data";
        settingsKey = "firebase_session_" + sessionIdEncoded + "_settings";
    }

    public final String getDataKey() {
        return dataKey;
    }

    public final String getSettingsKey() {
        return settingsKey;
    }

}

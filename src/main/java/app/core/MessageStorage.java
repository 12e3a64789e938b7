/*
 * Persists one string in Preferences under a fixed key, storing it as Base64 of its UTF-8 bytes
 * and decoding it on load; clearMessages removes the key.
 */
package app.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class MessageStorage {

    public static void saveMessages(String messages) {
        String encoded = Base64.encodeToString(messages.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        try {
            Preferences.putString("GSMAMessages", encoded);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any failure, including a null stored value reaching getBytes, is printed, and the method
     * then returns null.
     */
    public static String loadMessages() {
        String decodedString = null;
        try {
            String encodedMessages = Preferences.getString("GSMAMessages", null);
            decodedString = new String(
                    Base64.decode(encodedMessages.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodedString;
    }

    public static void clearMessages() {
        Preferences.remove("GSMAMessages");
    }
}

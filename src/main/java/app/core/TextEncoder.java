package app.core;

import android.util.Base64;

/**
 * Turns bytes into printable text (Base64, one line).
 */
public final class TextEncoder {
    private TextEncoder() {
    }

    public static byte[] encode(byte[] bytes) {
        return Base64.encode(bytes, Base64.NO_WRAP);
    }
}

package net.norlanex.mwc.utils;

/**
 * The digital badge: the badge id the profile carries (the encrypted value of the badge registered
 * to this device, written as hexadecimal text) in the bytes the access-control readers take.
 */
public class BadgeUtils {

    /**
     * Two hexadecimal digits a byte, so "0a1B" gives {0x0A, 0x1B}. Null, text of odd length or a
     * character that is not a hexadecimal digit gives null.
     */
    public static byte[] stringToByteArray(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}

/*
 * Interleaves two strings character by character, starting with primaryWord, which must be the
 * same length as secondaryWord or one character longer.
 */
package app.core;

public final class StringInterleaver {

    public static String interleave(String primaryWord, String secondaryWord) {
        // Any other length difference throws: "abc" and "xy" pass and yield "axbyc", while "ab"
        // and "xyz" throw.
        if (primaryWord.length() - secondaryWord.length() < 0
                || primaryWord.length() - secondaryWord.length() > 1) {
            throw new IllegalArgumentException(
                    "Invalid input received");
        }
        StringBuilder sb = new StringBuilder(primaryWord.length() + secondaryWord.length());
        for (int i = 0; i < primaryWord.length(); i++) {
            sb.append(primaryWord.charAt(i));
            if (secondaryWord.length() > i) {
                sb.append(secondaryWord.charAt(i));
            }
        }
        return sb.toString();
    }
}

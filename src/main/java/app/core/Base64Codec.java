/*
 * Converts between bytes and Base64 text. Encoding splits each 3-byte group into four 6-bit
 * indexes into an alphabet table and pads a short final group with '='. Decoding accepts symbols
 * from either alphabet in one string and skips whitespace.
 */
package app.core;

import java.util.Arrays;

public abstract class Base64Codec {
    public static final byte[] STANDARD_ALPHABET;
    public static final byte[] URL_SAFE_ALPHABET;

    static {
        ByteBlock.Factory factory = ByteBlock.FACTORY;
        // Each alphabet is a 64-entry byte table indexed by a 6-bit value from 0 to 63.
        STANDARD_ALPHABET = factory.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").internalArray();
        URL_SAFE_ALPHABET = factory.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").internalArray();
    }

    // Accepts both alphabets; trailing padding and whitespace are ignored, invalid input yields null.
    public static final byte[] decode(String input) {
        Intrinsics.checkNotNullParameter(input, "<this>");
        int length = input.length();
        while (length > 0) {
            char charAt = input.charAt(length - 1);
            if (charAt != '=' && charAt != '\n' && charAt != '\r' && charAt != ' ' && charAt != '\t') {
                break;
            }
            length--;
        }
        // This is an upper bound of 6 bits per remaining character, for example 8 characters give
        // 6 bytes; whitespace inside the text makes it larger than the real output.
        int outLength = (int) (length * 6L / 8L);
        byte[] out = new byte[outLength];
        int charCount = 0;
        int word = 0;
        int outPos = 0;
        for (int pos = 0; pos < length; pos++) {
            char current = input.charAt(pos);
            int bits;
            // 'A' to 'Z' map to 0 to 25.
            if (65 <= current && current < '[') {
                bits = current - 'A';
            } else if (97 <= current && current < '{') {
                // 'a' minus 'G' is 97 - 71 = 26, so 'a' to 'z' map to 26 to 51.
                bits = current - 'G';
            } else if (48 <= current && current < ':') {
                // '0' + 4 is 48 + 4 = 52, so '0' to '9' map to 52 to 61.
                bits = current + 4;
            } else if (current == '+' || current == '-') {
                bits = 62;
            } else if (current == '/' || current == '_') {
                bits = 63;
            } else if (current == '\n' || current == '\r' || current == ' ' || current == '\t') {
                // Inner whitespace is skipped without counting toward the 4-character groups.
                continue;
            } else {
                return null;
            }
            // Each symbol shifts in 6 more bits; after every fourth symbol the low 24 bits hold
            // three bytes, and older bits above them are cut off by the byte casts.
            word = bits | (word << 6);
            charCount++;
            if (charCount % 4 == 0) {
                out[outPos] = (byte) (word >> 16);
                out[outPos + 1] = (byte) (word >> 8);
                out[outPos + 2] = (byte) word;
                outPos += 3;
            }
        }
        int tail = charCount % 4;
        // One leftover symbol carries only 6 bits, which is less than a byte, so the input is
        // rejected.
        if (tail == 1) {
            return null;
        }
        if (tail != 2) {
            if (tail == 3) {
                // Three leftover symbols hold 18 bits; shifting by 6 makes 24 so the top two bytes
                // are data, e.g. "TWE" is 19, 22 and 4, which gives 0x4D 0x61, "Ma".
                int shifted = word << 6;
                out[outPos] = (byte) (shifted >> 16);
                out[outPos + 1] = (byte) (shifted >> 8);
                outPos += 2;
            }
        } else {
            // Two leftover symbols hold 12 bits; shifting by 12 puts them in bits 12 to 23, so
            // bits 16 to 23 are the one byte, e.g. "TQ" gives 0x4D, "M".
            out[outPos] = (byte) ((word << 12) >> 16);
            outPos++;
        }
        // The output is shorter than the estimate only when whitespace inside the text was
        // skipped.
        if (outPos == outLength) {
            return out;
        }
        byte[] trimmed = Arrays.copyOf(out, outPos);
        Intrinsics.checkNotNullExpressionValue(trimmed, "copyOf(...)");
        return trimmed;
    }

    public static final byte[] getUrlSafeAlphabet() {
        return URL_SAFE_ALPHABET;
    }

    public static final String encode(byte[] input, byte[] map) {
        Intrinsics.checkNotNullParameter(input, "<this>");
        Intrinsics.checkNotNullParameter(map, "map");
        // Every started 3-byte group becomes 4 symbols, e.g. 4 input bytes give 8 characters.
        byte[] out = new byte[(input.length + 2) / 3 * 4];
        int fullLength = input.length - (input.length % 3);
        int inPos = 0;
        int outPos = 0;
        while (inPos < fullLength) {
            byte first = input[inPos];
            byte second = input[inPos + 1];
            byte third = input[inPos + 2];
            inPos += 3;
            // Masking with 0xff stops negative bytes from sign-extending before the shift.
            out[outPos] = map[(first & 0xff) >> 2];
            out[outPos + 1] = map[(first & 3) << 4 | (second & 0xff) >> 4];
            out[outPos + 2] = map[(second & 0xf) << 2 | (third & 0xff) >> 6];
            out[outPos + 3] = map[third & 0x3f];
            outPos += 4;
        }
        // Only whole groups were written; 1 or 2 bytes may be left over.
        int remaining = input.length - fullLength;
        if (remaining == 1) {
            byte first = input[inPos];
            out[outPos] = map[(first & 0xff) >> 2];
            out[outPos + 1] = map[(first & 3) << 4];
            // 61 is '='; one leftover byte gives two symbols and "==".
            out[outPos + 2] = 61;
            out[outPos + 3] = 61;
        } else if (remaining == 2) {
            byte first = input[inPos];
            byte second = input[inPos + 1];
            out[outPos] = map[(first & 0xff) >> 2];
            out[outPos + 1] = map[(first & 3) << 4 | (second & 0xff) >> 4];
            out[outPos + 2] = map[(second & 0xf) << 2];
            // Two leftover bytes give three symbols and one '='.
            out[outPos + 3] = 61;
        }
        return TextCodec.toUtf8String(out);
    }

    public static String encode$default(byte[] input, byte[] map, int mask, Object obj) {
        // Bit 0 of mask set means the standard alphabet replaces map; other bits and obj are not
        // read.
        if ((mask & 1) != 0) {
            map = STANDARD_ALPHABET;
        }
        return encode(input, map);
    }
}

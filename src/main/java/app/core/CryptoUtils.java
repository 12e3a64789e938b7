/*
 * Encrypts and decrypts strings with AES-GCM, using a per-install 32-character identifier as key
 * bytes and the shared static key array as the GCM IV. encryptString runs text through encrypt and
 * then Base64; decryptString reverses those steps. Both string methods read the identifier through
 * getUdid, which creates and stores it on first use, so MainDatabaseHolder.applicationContext must
 * be set first. sha1Hex and toHex produce lowercase hexadecimal digests.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    // GCM initialization vector
    public static final byte[] key = "KwygAh<a{7aH/(1f".getBytes();

    /**
     * A wrong key or a changed ciphertext or tag fails GCM
     * authentication and surfaces as a RuntimeException.
     */
    public static byte[] decrypt(final byte[] data, final byte[] keyBytes, final byte[] iv) {
        try {
            // The key length comes from the byte count: the 32 identifier bytes from getUdid give
            // a 256-bit AES key.
            final SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "HmacSHA256");
            final Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
            // 128 is the tag length in bits; decryption must use the same iv that encrypt used, or
            // authentication fails.
            instance.init(Cipher.DECRYPT_MODE, keySpec, new GCMParameterSpec(128, iv));
            return instance.doFinal(data);
        }
        catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | IllegalBlockSizeException | InvalidKeyException | BadPaddingException | NoSuchPaddingException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static String decryptString(final String text) {
        // Null and empty strings come back unchanged without touching preferences; any other input
        // must be Base64 text from encryptString on the same install, because the key comes from
        // that install's stored identifier.
        if (text != null && !text.equals("")) {
            // The callee gets its own copies of the identifier bytes and the shared static array;
            // the plaintext bytes are decoded with the platform default charset.
            return new String(decrypt(Base64.decode(text, Base64.DEFAULT), (byte[]) getUdid(MainDatabaseHolder.applicationContext).getBytes().clone(), (byte[]) CryptoUtils.key.clone()));
        }
        return text;
    }

    /**
     * The 128-bit tag makes the result 16 bytes longer than the
     * input.
     */
    public static byte[] encrypt(final byte[] data, final byte[] keyBytes, final byte[] iv) {
        try {
            final Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
            instance.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "HmacSHA256"), new GCMParameterSpec(128, iv));
            return instance.doFinal(data);
        }
        catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | IllegalBlockSizeException | InvalidKeyException | BadPaddingException | NoSuchPaddingException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static String encryptString(final String text) {
        if (text != null && !text.equals("")) {
            // Text is encoded with the platform default charset; Base64.DEFAULT wraps long output
            // with newlines.
            return new String(Base64.encode(encrypt(text.getBytes(), (byte[]) getUdid(MainDatabaseHolder.applicationContext).getBytes().clone(), (byte[]) CryptoUtils.key.clone()), Base64.DEFAULT));
        }
        return text;
    }

    public static String getUdid(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("mwc_udid", Context.MODE_PRIVATE);
        String udid;
        // A random UUID is generated only when none is stored, and it is saved with apply(), which
        // writes asynchronously; later calls read the stored value.
        if ((udid = sharedPreferences.getString("udid", (String) null)) == null) {
            udid = UUID.randomUUID().toString();
            final SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("udid", udid);
            edit.apply();
        }
        // A UUID string has 36 characters, so it is cut to its first 32 with hyphens included; a
        // shorter stored value is padded with '0' up to 32, so the key is 32 bytes in both cases.
        String padded = udid;
        while (padded.length() < 32) {
            padded = padded.concat("0");
        }
        return padded.substring(0, 32);
    }

    public static String sha1Hex(final String text) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        final MessageDigest instance = MessageDigest.getInstance("SHA-1");
        final byte[] bytes = text.getBytes("UTF-8");
        instance.update(bytes, 0, bytes.length);
        // SHA-1 yields 20 bytes, so the result is 40 lowercase hex characters.
        return toHex(instance.digest());
    }

    public static String toHex(final byte[] bytes) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; ++i) {
            final byte b = bytes[i];
            // The byte is sign-extended before the shift, so the mask keeps only bits 4 to 7; for
            // byte -1 (0xFF) this gives 15.
            int nibble = b >>> 4 & 0xF;
            int pass = 0;
            // high nibble first, then low nibble
            while (true) {
                char c;
                if (nibble >= 0 && nibble <= 9) {
                    // Adding 48 maps 0 to 9 onto '0' to '9', and adding 87 maps 10 to 15 onto 'a'
                    // to 'f'; byte 0x3C appends '3' and then 'c'.
                    c = (char)(nibble + 48);
                }
                else {
                    c = (char)(nibble + 87);
                }
                sb.append(c);
                nibble = b & 0xF;
                final int next = pass + 1;
                // The body runs exactly twice per byte: pass 0 emits the high nibble and pass 1
                // emits the low one, then exits.
                if (pass >= 1) {
                    break;
                }
                pass = next;
            }
        }
        return sb.toString();
    }
}

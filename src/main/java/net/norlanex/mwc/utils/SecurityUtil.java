package net.norlanex.mwc.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import net.norlanex.mwc.MwcApplication;

/**
 * AES (CBC) encryption of the user data the app keeps on the device (notes, visitor data, cached
 * conversations). The key is the device id cut or padded to 16 characters.
 */
public class SecurityUtil {

    public static final byte[] CIPHER_IV = new byte[]{
            0x4d, 0x57, 0x43, 0x2d, 0x6e, 0x6f, 0x72, 0x6c, 0x61, 0x6e, 0x65, 0x78, 0x2d, 0x69, 0x76, 0x31};

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * The device id as a 16-character (128-bit) key: cut when longer, padded with '0' when shorter
     * or missing.
     */
    public static String get128ByteUDID(Context context) {
        String deviceId = GetSystemInfo.getDeviceId(context);
        StringBuilder key = new StringBuilder(deviceId == null ? "" : deviceId);
        while (key.length() < 16) {
            key.append('0');
        }
        return key.substring(0, 16);
    }

    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv) {
        return run(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) {
        return run(Cipher.DECRYPT_MODE, data, key, iv);
    }

    /**
     * Encrypts a text before it is written to the database; null and empty texts stay as they are
     * (the queries tell an empty note by note != '').
     */
    public static String encryptDatabaseString(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        byte[] encrypted = encrypt(value.getBytes(UTF8), databaseKey(), CIPHER_IV.clone());
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * Decrypts a text read from the database. Null and empty texts, and texts that were not
     * written encrypted, come back as they are.
     */
    public static String decryptDatabaseString(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        try {
            return new String(decrypt(Base64.decode(value, Base64.NO_WRAP), databaseKey(), CIPHER_IV.clone()), UTF8);
        } catch (RuntimeException e) {
            return value;
        }
    }

    private static byte[] databaseKey() {
        return get128ByteUDID(MwcApplication.getInstance()).getBytes(UTF8);
    }

    private static byte[] run(int mode, byte[] data, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException("Cipher failed", e);
        }
    }
}

/*
 * Encrypts and decrypts text with AES in CBC mode, using the key from a KeyProvider. encrypt emits
 * Base64, without line wraps, of a fresh IV followed by the ciphertext. decrypt splits that same
 * layout back apart, so the two methods only work as a pair with the same key.
 */
package app.core;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AesCipher implements TextCipher {
    public static final Companion Companion = new Companion(null);

    @Override
    public String encrypt(KeyProvider key, String text)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(text, "text");
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE; with no IV given, the provider generates a random one,
        // which is read back two lines below.
        cipher.init(1, key.get());
        Intrinsics.checkNotNullExpressionValue(cipher, "cipher");
        byte[] iv = cipher.getIV();
        Intrinsics.checkNotNullExpressionValue(iv, "cipher.iv");
        // UTF-8 here matches the decoding in decrypt, so non-ASCII text round-trips.
        final byte[] bytes = text.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        final byte[] encryptedBytes = cipher.doFinal(bytes);
        Intrinsics.checkNotNullExpressionValue(encryptedBytes, "cipher.doFinal(text.toByteArray())");
        // The IV is prepended to the ciphertext
        final String encryptedStr = Base64.encodeToString(ByteArrays.concat(iv, encryptedBytes), 2);
        Intrinsics.checkNotNullExpressionValue(encryptedStr, "Base64.encodeToString(ci…Array()), Base64.NO_WRAP)");
        return encryptedStr;
    }

    @Override
    public String decrypt(KeyProvider key, String text)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(text, "text");
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        final byte[] decodedBytes = Base64.decode(text, 2);
        // Mode 2 is Cipher.DECRYPT_MODE; the first 16 decoded bytes are the IV, so input that
        // decodes to fewer bytes cannot be decrypted.
        cipher.init(2, key.get(), new IvParameterSpec(decodedBytes, 0, 16));
        // Only the bytes after the IV are deciphered; a wrong key or altered data usually surfaces
        // here as BadPaddingException.
        final byte[] decryptedBytes = cipher.doFinal(decodedBytes, 16, decodedBytes.length - 16);
        Intrinsics.checkNotNullExpressionValue(decryptedBytes, "cipher.doFinal(data, IV_SIZE, data.size - IV_SIZE)");
        return new String(decryptedBytes, Charsets.UTF_8);
    }

    @Override
    public String tag() {
        // Identifies the scheme by its exact transformation string.
        return "AES/CBC/PKCS7Padding";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

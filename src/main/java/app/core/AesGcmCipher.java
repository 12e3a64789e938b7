/*
 * Encrypts strings with AES in GCM mode and returns Base64 text. On encryption the cipher picks
 * the IV, which is prepended to the ciphertext; on decryption that prefix is split off again
 * before decrypting. Both directions take the key from a KeyProvider and use UTF-8 for the text.
 */
package app.core;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AesGcmCipher implements TextCipher {
    public static final Companion Companion = new Companion(null);

    @Override
    public String tag() {
        return "AES/GCM/NoPadding";
    }

    @Override
    public String encrypt(KeyProvider key, String text) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(text, "text");
        Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
        // Mode 1 is Cipher.ENCRYPT_MODE; no IV is passed, so the cipher generates one, which is
        // read back two lines below.
        instance.init(1, key.get());
        Intrinsics.checkNotNullExpressionValue(instance, "cipher");
        byte[] iv = instance.getIV();
        Intrinsics.checkNotNullExpressionValue(iv, "cipher.iv");
        byte[] bytes = text.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        byte[] encryptedText = instance.doFinal(bytes);
        Intrinsics.checkNotNullExpressionValue(encryptedText, "cipher.doFinal(text.toByteArray())");
        // The output layout is the IV bytes followed by the ciphertext with its GCM tag; flag 2 is
        // Base64.NO_WRAP, so the string has no line breaks.
        String encodeToString = Base64.encodeToString(ArrayExtensions.concat(iv, encryptedText), 2);
        Intrinsics.checkNotNullExpressionValue(encodeToString, "Base64.encodeToString(ci\u2026Array()), Base64.NO_WRAP)");
        return encodeToString;
    }

    @Override
    public String decrypt(KeyProvider key, String text) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(text, "text");
        Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
        // Decoding uses the same NO_WRAP flag as encrypt, and the 12-byte IV length and 128-bit
        // tag length used next must match the layout encrypt produced.
        byte[] decodeBytes = Base64.decode(text, 2);
        // The first 12 bytes carry the IV.
        instance.init(2, key.get(), new GCMParameterSpec(128, decodeBytes, 0, 12));
        // Only the bytes after the 12-byte prefix are deciphered; if the GCM tag does not verify,
        // doFinal throws AEADBadTagException, which is a BadPaddingException.
        byte[] decryptData = instance.doFinal(decodeBytes, 12, decodeBytes.length - 12);
        Intrinsics.checkNotNullExpressionValue(decryptData, "cipher.doFinal(data, IV_SIZE, data.size - IV_SIZE)");
        Charset charset = Charsets.UTF_8;
        // UTF-8 mirrors the encoding used in encrypt, so the original string comes back unchanged.
        return new String(decryptData, charset);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Hashes strings with SHA-512 and returns the digest as Base64 text; tag reports the algorithm
 * name. The constructor creates one MessageDigest, and every hash call reuses it.
 */
package app.core;

import android.util.Base64;

import java.security.MessageDigest;

public final class Sha512Hasher implements Hasher {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "SHA-512";
    public final MessageDigest digest;

    public Sha512Hasher() {
        try {
            this.digest = MessageDigest.getInstance(TAG);
        } catch (Throwable thrown) {
            // A failure to get the digest is rethrown as it is, without wrapping, even when it is
            // a checked exception.
            throw sneakyThrow(thrown);
        }
    }

    @Override // app.core.Hasher
    public String tag() {
        return TAG;
    }

    @Override // app.core.Hasher
    public String hash(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        MessageDigest messageDigest = this.digest;
        byte[] bytes = text.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        // digest(bytes) hashes the input and then resets, so each call hashes only its own text.
        byte[] bytesDigest = messageDigest.digest(bytes);
        // Flag 2 is NO_WRAP, as the check message below shows, so the 64-byte digest becomes a
        // single 88-character string with no line break.
        String encodedHash = Base64.encodeToString(bytesDigest, 2);
        Intrinsics.checkNotNullExpressionValue(encodedHash, "Base64.encodeToString(di\u2026.UTF_8)), Base64.NO_WRAP)");
        return encodedHash;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

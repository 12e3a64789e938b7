/*
 * Converts between plain strings and EncryptedString wrappers by passing values through
 * CryptoUtils. One shared instance is reachable through the static field, the static getter or
 * Companion.getInstance. decrypt unwraps the stored value before decrypting, and encrypt wraps the
 * encrypted result in a new EncryptedString.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DatabaseStringCodec {
    public static final Companion Companion = new Companion(null);
    public static final DatabaseStringCodec instance = new DatabaseStringCodec();

    public static final DatabaseStringCodec getInstance() {
        return instance;
    }

    public final String decrypt(EncryptedString value) {
        Intrinsics.checkNotNullParameter(value, "value");
        String strDecryptString = CryptoUtils.decryptString(value.getValue());
        // Throws if CryptoUtils returns null, so callers never get null back from decrypt.
        Intrinsics.checkNotNullExpressionValue(strDecryptString, "decryptDatabaseString(...)");
        return strDecryptString;
    }

    public final EncryptedString encrypt(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        String strEncryptString = CryptoUtils.encryptString(value);
        // Fails fast on a null result, so the EncryptedString is never built around null.
        Intrinsics.checkNotNull(strEncryptString);
        return new EncryptedString(strEncryptString);
    }

    public DatabaseStringCodec() {
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Delegates to the static getter, so every access path returns the same object.
         */
        public final DatabaseStringCodec getInstance() {
            return DatabaseStringCodec.getInstance();
        }

        public Companion() {
        }
    }
}

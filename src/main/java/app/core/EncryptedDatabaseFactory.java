/*
 * Chooses the cipher and key provider for an encrypted database from the given schema version.
 */
package app.core;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class EncryptedDatabaseFactory {
    public static final EncryptedDatabaseFactory INSTANCE = new EncryptedDatabaseFactory();

    public static final DatabaseHandle create(Context context, String name, String pass, String salt, int version) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(pass, "pass");
        Intrinsics.checkParameterIsNotNull(salt, "salt");
        // Below 10 uses AesCipher with LegacyKeyProvider, 10 to 18 keeps AesCipher with
        // PasswordKeyProvider, and 19 and up switches to AesGcmCipher; for example, version 15
        // takes the middle branch. Each branch uses Sha512Hasher.
        return version < 10 ? new EncryptedDatabase(context, name, new AesCipher(), new Sha512Hasher(), new LegacyKeyProvider(pass, salt)) : version < 19 ? new EncryptedDatabase(context, name, new AesCipher(), new Sha512Hasher(), new PasswordKeyProvider(pass, salt)) : new EncryptedDatabase(context, name, new AesGcmCipher(), new Sha512Hasher(), new PasswordKeyProvider(pass, salt));
    }
}

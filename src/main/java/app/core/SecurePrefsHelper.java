/*
 * Provides a singleton that opens an encrypted preferences store. The store's password and salt
 * are two random UUIDs kept, Base64-encoded, in a plain "crypto" preferences file. A blank or
 * missing password triggers fresh values, which are written before the store is opened.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.UUID;

public final class SecurePrefsHelper {
    public static final SecurePrefsHelper instance = new SecurePrefsHelper();
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final SecurePrefsHelper getInstance() {
            return SecurePrefsHelper.getInstance();
        }
    }

    public static final SecurePrefsHelper getInstance() {
        return instance;
    }

    public final String encode(String str) {
        Charset charset = Charsets.UTF_8;
        byte[] bytes = str.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        // Flag 0 is Base64.DEFAULT; decode uses the same flag, so stored names and values
        // round-trip through both methods.
        return Base64.encodeToString(bytes, 0);
    }

    public final String decode(String str) {
        byte[] decode;
        // A null input, such as a missing preference, comes back as an empty string rather than
        // null.
        if (str != null) {
            Charset charset = Charsets.UTF_8;
            byte[] bytes = str.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            decode = Base64.decode(bytes, 0);
            if (decode == null) {
                return "";
            }
            return new String(decode, charset);
        }
        return "";
    }

    public final SharedPreferences getSecurePreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Setting names are themselves Base64-encoded, so the lookup must encode "pwd" the same
        // way it was stored.
        String decode = decode(context.getSharedPreferences("crypto", 0).getString(encode("pwd"), null));
        String decode2 = decode(context.getSharedPreferences("crypto", 0).getString(encode("salt"), null));
        // Because decode turns a missing entry into "", a first run reaches this branch through
        // isBlank and generates both UUIDs.
        if (StringUtils.isBlank(decode) || decode2 == null) {
            decode = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(decode, "toString(...)");
            decode2 = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(decode2, "toString(...)");
            SharedPreferences.Editor edit = context.getSharedPreferences("crypto", 0).edit();
            edit.putString(encode("pwd"), encode(decode));
            edit.putString(encode("salt"), encode(decode2));
            // apply writes asynchronously, but the new values are already held locally for the
            // call below.
            edit.apply();
        }
        return EncryptedDatabaseFactory.create(context, "secret_prefs", decode, decode2, 21).getSharedPreferences();
    }
}

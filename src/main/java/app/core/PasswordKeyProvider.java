/*
 * Derives a secret key from a password and salt once, in the constructor, and returns that same
 * key from every get call. The key spec uses 1000 iterations and a 256-bit key length, with the
 * salt encoded through the charset in hO.b. If construction fails, the original exception
 * propagates unchanged.
 */
package app.core;

import java.security.Key;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import app.core.Tm0;
import app.core.hO;
import app.core.pp1;

public final class PasswordKeyProvider implements TaggedKeyProvider {

    /**
     * Companion has no state; its second constructor ignores its argument and delegates to the
     * no-argument one.
     */
    public static final PasswordKeyProvider.Companion Companion = new PasswordKeyProvider.Companion(null);
    public final PBEKeySpec keySpec;
    public final SecretKey secretKey;

    public PasswordKeyProvider(String pass, String salt) {
        try {
            pp1.m(pass, "pass");
            pp1.m(salt, "salt");
            char[] passChars = pass.toCharArray();
            pp1.h(passChars, "(this as java.lang.String).toCharArray()");
            byte[] saltBytes = salt.getBytes(hO.b);
            pp1.h(saltBytes, "(this as java.lang.String).getBytes(charset)");
            keySpec = new PBEKeySpec(passChars, saltBytes, 1000, 256);
            secretKey = SecretKeyFactory.getInstance("").generateSecret(keySpec);
        } catch (Throwable thrown) {
            // Any failure, including checked exceptions from the key factory, leaves the
            // constructor unwrapped, so callers see its original type.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Key get() {
        SecretKey key = this.secretKey;
        pp1.h(key, "saltedKey");
        return key;
    }

    @Override
    public String tag() {
        return "";
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(Tm0 constructorMarker) {
            this();
        }
    }
}

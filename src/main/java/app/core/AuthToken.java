/*
 * Wraps one nullable token string as a value object; equality, hash code and text form are all
 * derived from that single field through BundleUtils2 helpers.
 */
package app.core;

import androidx.annotation.Nullable;

public class AuthToken {

    /**
     * Public and mutable, so changing it while the object sits in a hash-based collection changes
     * its hash code.
     */
    @Nullable
    public String token;

    public AuthToken(@Nullable String str) {
        this.token = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AuthToken)) {
            return false;
        }

        AuthToken other = (AuthToken) obj;

        return BundleUtils2.objectsEqual(this.token, other.token);
    }

    @Override
    public int hashCode() {
        return BundleUtils2.hashAll(this.token);
    }

    @Override
    public String toString() {
        return BundleUtils2.toStringHelper(this).add("token", this.token).toString();
    }
}

/*
 * Immutable pair of an id and a token, both required to be non-null. Equality, hash and string
 * form all cover both fields, and component1 and component2 return them in declaration order for
 * destructuring.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class LinkedinCredentials {
    public final String idLinkedin;
    public final String tokenLinkedin;

    public LinkedinCredentials(String idLinkedin, String tokenLinkedin) {
        // Fails at once, naming the parameter, if either argument is null, which is what lets
        // hashCode call hashCode on both fields without null checks.
        Intrinsics.checkNotNullParameter(idLinkedin, "idLinkedin");
        Intrinsics.checkNotNullParameter(tokenLinkedin, "tokenLinkedin");
        this.idLinkedin = idLinkedin;
        this.tokenLinkedin = tokenLinkedin;
    }

    public final String component1() {
        return this.idLinkedin;
    }

    public final String component2() {
        return this.tokenLinkedin;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof LinkedinCredentials)) {
            return false;
        }
        // Compares the id first, then the token; both must match for equality.
        if(!Intrinsics.areEqual(this.idLinkedin, ((LinkedinCredentials)other).idLinkedin)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.tokenLinkedin, ((LinkedinCredentials)other).tokenLinkedin)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Multiplies the id hash by 31 and adds the token hash, so swapping the two strings
        // generally changes the result.
        return this.tokenLinkedin.hashCode() + this.idLinkedin.hashCode() * 0x1F;
    }

    @Override
    public String toString() {
        // The printed label is LinkedinData, followed by both fields in declaration order.
        return "LinkedinData(idLinkedin=" + this.idLinkedin + ", tokenLinkedin=" + this.tokenLinkedin + ')';
    }
}

/*
 * Session state variant recording that a session was revoked, carrying the SendbirdException that
 * reported it. The error is required, and equality, hashing and the text form all depend on it
 * alone.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import kotlin.jvm.internal.Intrinsics;

public final class SessionRevoked extends SessionState {
    public final SendbirdException error;

    public SessionRevoked(SendbirdException error) {
        super(null);
        Intrinsics.checkNotNullParameter(error, "error");
        this.error = error;
    }

    public final SendbirdException getError() {
        return this.error;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SessionRevoked)) {
            return false;
        } else {
            SessionRevoked that = (SessionRevoked) other;
            return Intrinsics.areEqual(this.error, that.error);
        }
    }


    /**
     * The constructor guarantees error is non-null, so no null check is needed here.
     */
    public int hashCode() {
        return this.error.hashCode();
    }


    public String toString() {
        return "SessionRevoked(error=" + this.error + ")";
    }
}

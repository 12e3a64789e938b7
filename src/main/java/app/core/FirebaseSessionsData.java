/*
 * Immutable value holder for a single session id, which may be null. equals, hashCode and toString
 * are based only on that id, so two instances with the same id are interchangeable as map keys.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseSessionsData {
    public final String sessionId;

    public final String getSessionId() {
        return this.sessionId;
    }

    public FirebaseSessionsData(String sessionId) {
        this.sessionId = sessionId;
    }

    public int hashCode() {
        String id = this.sessionId;
        // A null id hashes to 0, which keeps hashCode consistent with equals for null ids.
        return id != null?id.hashCode():0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FirebaseSessionsData)) {
            return false;
        } else {
            FirebaseSessionsData that = (FirebaseSessionsData)other;
            // areEqual is null-safe, so two instances with null ids are equal, and a null id never
            // equals a non-null one.
            if (!Intrinsics.areEqual(this.sessionId, that.sessionId)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public String toString() {
        return "FirebaseSessionsData(sessionId=" + this.sessionId + ')';
    }
}

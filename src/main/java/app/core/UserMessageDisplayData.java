/*
 * Wraps an optional message string as a value object. Equality and hash code depend only on
 * message; two nulls are equal, and a null message hashes to 0.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the message that should be displayed to a user.
 */
public final class UserMessageDisplayData implements MarkerContract {
    public final String message;

    public UserMessageDisplayData() {
        // Passes mask 1 so the defaulting constructor ignores the null argument and leaves message
        // null.
        this(null, 1, null);
    }

    public UserMessageDisplayData(String message) {
        this.message = message;
    }

    public UserMessageDisplayData(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // If bit 0 of i is set, the message is null and str is ignored. For example, i=1 drops
        // str, while i=0 keeps it.
        this((i & 1) != 0 ? null : str);
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserMessageDisplayData)) {
            return false;
        }
        return Intrinsics.areEqual(this.message, ((UserMessageDisplayData) obj).message);
    }

    @Override
    public int hashCode() {
        String message = this.message;
        if (message == null) {
            return 0;
        }
        return message.hashCode();
    }

    @Override
    public String toString() {
        return "UserMessageDisplayData(message=" + this.message + ")";
    }
}

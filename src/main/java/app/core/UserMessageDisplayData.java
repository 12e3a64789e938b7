package app.core;

import app.core.Tm0;
import app.core.pp1;

/**
 * Holds the message that should be displayed to a user.
 */
public final class UserMessageDisplayData implements MarkerContract {
    public final String message;

    public UserMessageDisplayData() {
        this(null, 1, null);
    }

    public UserMessageDisplayData(String message) {
        this.message = message;
    }

    public UserMessageDisplayData(String str, int i, Tm0 defaultConstructorMarker) {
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
        return pp1.g(this.message, ((UserMessageDisplayData) obj).message);
    }

    @Override
    public int hashCode() {
        String str = this.message;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public String toString() {
        return "UserMessageDisplayData(message=" + this.message + ")";
    }
}

/*
 * An immutable pair of a user and a long timestamp, with value equality over both fields.
 * copy$default uses a bitmask to decide which fields keep their current values when a modified
 * copy is made.
 */
package app.core;

import com.sendbird.android.user.User;
import kotlin.jvm.internal.Intrinsics;

public final class UserCacheParams {

    public final User user;
    public final long updatedAt;

    public UserCacheParams(User user, long updatedAt) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.user = user;
        this.updatedAt = updatedAt;
    }

    /**
     * Bit 1 keeps the current user and bit 2 keeps the current updatedAt. For example, i equal to
     * 1 with a new timestamp gives a copy with the same user and the new time.
     */
    public static UserCacheParams copy$default(UserCacheParams userCacheParams, User user, long updatedAt, int i, Object obj) {
        if ((i & 1) != 0) {
            user = userCacheParams.user;
        }
        if ((i & 2) != 0) {
            updatedAt = userCacheParams.updatedAt;
        }
        return userCacheParams.copy(user, updatedAt);
    }

    public final UserCacheParams copy(User user, long updatedAt) {
        Intrinsics.checkNotNullParameter(user, "user");
        return new UserCacheParams(user, updatedAt);
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public final User getUser() {
        return this.user;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserCacheParams)) {
            return false;
        }
        UserCacheParams params = (UserCacheParams) other;
        // Users are compared with equals, so equality depends on how User defines it.
        if (!Intrinsics.areEqual(this.user, params.user)) {
            return false;
        }
        return this.updatedAt == params.updatedAt;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits together. If the user's hash is 7 and
        // updatedAt is 5, the result is 7*31+5 = 222.
        return this.user.hashCode() * 31 + Long.hashCode(this.updatedAt);
    }

    @Override
    public String toString() {
        return "UserCacheParams(user=" + this.user + ", updatedAt=" + this.updatedAt + ")";
    }
}

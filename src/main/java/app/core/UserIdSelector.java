package app.core;

import com.sendbird.android.user.User;

/**
 * Holds no state, so the one instance is shared.
 */
public final class UserIdSelector extends LambdaBase implements UnaryCallback {
    public static final UserIdSelector instance = new UserIdSelector();

    public UserIdSelector() {
        super(1);
    }

    /**
     * it must not be null.
     */
    public final String getUserId(User it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.n();
    }

    @Override
    public Object invoke(Object p1) {
        return getUserId((User) p1);
    }
}

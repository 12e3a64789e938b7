/*
 * Singleton one-argument function that maps a User to its user id, used by ChannelCreateRequest to
 * build operator_ids. invoke casts its argument to User, so any other type fails with
 * ClassCastException.
 */
package app.core;

import com.sendbird.android.user.User;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class OperatorUserIdSelector extends Lambda implements Function1 {
    public static final OperatorUserIdSelector instance = new OperatorUserIdSelector();

    public OperatorUserIdSelector() {
        super(1);
    }

    public final String getUserId(User it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getUserId();
    }

    @Override
    public Object invoke(Object p1) {
        return getUserId((User) p1);
    }
}

/*
 * Stateless singleton function that maps a User to its user id. The Object overload casts its
 * argument and delegates, so a non-User argument throws ClassCastException.
 */
package app.core;

import com.sendbird.android.user.User;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton adapter that maps a User to its user id.
 */
public final class UserIdMapper extends Lambda implements Function1 {
	public static final UserIdMapper INSTANCE = new UserIdMapper();

	public UserIdMapper() {
		super(1);
	}

	public final String invoke(User it) {
		Intrinsics.checkNotNullParameter(it, "it");
		return it.getUserId();
	}

	@Override
	public Object invoke(Object value) {
		return invoke((User) value);
	}
}

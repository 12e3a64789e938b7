package app.core;

import com.sendbird.android.user.User;

/**
 * Singleton adapter that maps a User to the value of its n() call.
 */
public final class UserIdMapper extends ArityFunction implements UnaryCallback {
	public static final UserIdMapper INSTANCE = new UserIdMapper();

	public UserIdMapper() {
		super(1);
	}

	public final String invoke(User it) {
		Intrinsics.l(it, "it");
		return it.n();
	}

	/**
	 * Casts first, so any non-User argument throws ClassCastException.
	 */
	@Override
	public Object invoke(Object value) {
		return invoke((User) value);
	}
}

/*
 * Singleton function that produces the "&user_id=" query piece for createUrl2. The value is added
 * through string conversion, so null appears as "null".
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserIdParamFormatter extends Lambda implements Function1 {
    public static final UserIdParamFormatter INSTANCE = new UserIdParamFormatter();

    public UserIdParamFormatter() {
        super(1);
    }

    @Override
    public final String invoke(Object it) {
        return "&user_id=" + it;
    }
}

package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Quotes one custom type for the IN list of buildSelectUrlsSql. It is stateless, so INSTANCE is
 * shared.
 */
public final class CustomTypeQuoter extends Lambda implements Function1 {

    public static final CustomTypeQuoter INSTANCE = new CustomTypeQuoter();

    public CustomTypeQuoter() {
        super(1);
    }

    public final CharSequence quote(String it) {
        // Single quotes are doubled so the value stays one SQL string literal.
        return "'" + it.replace("'", "''") + '\'';
    }

    @Override
    public Object invoke(Object p1) {
        return this.quote((String) p1);
    }
}

package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Quotes one custom type for the IN list in buildResetLastMessageSql's WHERE clause. It is
 * stateless, so INSTANCE is shared.
 */
public final class ResetTypeQuoter extends Lambda implements Function1 {

    public static final ResetTypeQuoter INSTANCE = new ResetTypeQuoter();

    public ResetTypeQuoter() {
        super(1);
    }

    public final CharSequence quote(String it) {
        // Single quotes are doubled so the value stays one SQL string literal.
        return "'" + it.replace("'", "''") + '\'';
    }

    @Override
    public Object invoke(Object p1) {
        return quote((String) p1);
    }
}

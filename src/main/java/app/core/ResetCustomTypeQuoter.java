/*
 * Turns a custom type string into a quoted SQL string literal; buildResetLastMessageSql uses it as
 * the element formatter when joining custom types into an IN list.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResetCustomTypeQuoter extends Lambda implements Function1 {
    public static final ResetCustomTypeQuoter INSTANCE = new ResetCustomTypeQuoter();

    public ResetCustomTypeQuoter() {
        super(1);
    }

    // Wraps a custom type in an SQL string literal
    public final CharSequence quote(String it) {
        // Each single quote is doubled inside the literal, so O'Hara becomes 'O''Hara'.
        return "'" + it.replace("'", "''") + "'";
    }

    @Override
    public Object invoke(Object it) {
        // The argument is cast to String, so a non-String argument throws ClassCastException.
        return quote((String) it);
    }
}

/*
 * Singleton function that turns a pair of strings into one key=value query parameter; for example,
 * ("os_version", "14") becomes "os_version=14".
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QueryParamFormatter extends Lambda implements Function1 {
    public static final QueryParamFormatter INSTANCE = new QueryParamFormatter();

    public QueryParamFormatter() {
        super(1);
    }

    public final CharSequence format(ObjectPair it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Both components are cast to String, so a non-string component throws.
        return (String) it.component1() + "=" + (String) it.component2();
    }

    @Override
    public Object invoke(Object value) {
        return format((ObjectPair) value);
    }
}

/*
 * Singleton function that maps a value to the "&av=" query piece for createUrl2. A null argument
 * gives "&av=null" through string concatenation.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AvParamFormatter extends Lambda implements Function1 {
    public static final AvParamFormatter INSTANCE = new AvParamFormatter();

    public AvParamFormatter() {
        super(1);
    }

    @Override
    public final String invoke(Object it) {
        return "&av=" + it;
    }
}

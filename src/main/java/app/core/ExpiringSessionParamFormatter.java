/*
 * Singleton function that maps a value to the "&expiring_session=" query piece used by createUrl2.
 * A null argument becomes the text "null".
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExpiringSessionParamFormatter extends Lambda implements Function1 {
    public static final ExpiringSessionParamFormatter INSTANCE = new ExpiringSessionParamFormatter();

    public ExpiringSessionParamFormatter() {
        super(1);
    }

    @Override
    public final String invoke(Object it) {
        return "&expiring_session=" + it;
    }
}

/*
 * Singleton function that produces the "&SB-SDK-User-Agent=" query piece for createUrl2. The value
 * is added through string conversion, so null appears as "null".
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SdkUserAgentParamFormatter extends Lambda implements Function1 {
    public static final SdkUserAgentParamFormatter INSTANCE = new SdkUserAgentParamFormatter();

    public SdkUserAgentParamFormatter() {
        super(1);
    }

    @Override
    public final String invoke(Object it) {
        return "&SB-SDK-User-Agent=" + it;
    }
}

/*
 * Treats a JSON string as a request when it contains the quoted req_id text anywhere,
 * case-sensitively.
 */
package app.core;

import kotlin.text.StringsKt;

public abstract class CommandSupport {

    public static final boolean isRequestJson(String json) {
        return containsReqId(json);
    }

    public static final boolean containsReqId(String json) {
        return StringsKt.contains(json, "\"req_id\"", false);
    }
}

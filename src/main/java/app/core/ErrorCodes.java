/*
 * Groups fixed integer codes into a set and predicates; isRetryableError accepts the five codes
 * matched by isSpecificError or isOtherError.
 */
package app.core;

import java.util.Set;
import kotlin.collections.SetsKt;

public abstract class ErrorCodes {
    /**
     * Separate from the predicates below: none of these four codes makes isRetryableError true.
     */
    public static final Set<Integer> codes = SetsKt.setOf(new Integer[]{900020, 900500, 400108, 400201});

    public static final Set<Integer> getCodes() {
        return codes;
    }

    public static final boolean isOtherError(int i) {
        return i == 400310 || i == 400301 || i == 400300;
    }

    public static final boolean isRetryableError(int i) {
        return isSpecificError(i) || isOtherError(i);
    }

    public static final boolean isSpecificError(int i) {
        return i == 400302 || i == 400309;
    }
}

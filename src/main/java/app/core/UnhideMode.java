/*
 * Lists three hide states, each paired with a lowercase string value, and maps strings back to
 * them, falling back to UNHIDDEN.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum UnhideMode {
    UNHIDDEN("unhidden"),
    HIDDEN_ALLOW_AUTO_UNHIDE("hidden_allow_auto_unhide"),
    HIDDEN_PREVENT_AUTO_UNHIDE("hidden_prevent_auto_unhide");

    /**
     * The marker-taking constructor of the companion only delegates to the no-argument one.
     */
    public static final Companion Companion = new Companion(null);

    private final String value;

    private UnhideMode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Matches ignoring case, so "HIDDEN_Allow_Auto_Unhide" gives HIDDEN_ALLOW_AUTO_UNHIDE.
         * Null, empty or unknown input matches nothing and yields UNHIDDEN, so the result is never
         * null.
         */
        public final UnhideMode fromValue(String value) {
            UnhideMode unhideMode;
            UnhideMode[] values = UnhideMode.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    unhideMode = values[i];
                    if (StringsKt.equals(unhideMode.getValue(), value, true)) {
                        break;
                    }
                    i++;
                } else {
                    unhideMode = null;
                    break;
                }
            }
            return unhideMode == null ? UnhideMode.UNHIDDEN : unhideMode;
        }
    }
}

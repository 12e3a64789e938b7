/*
 * Two place statuses, each holding a lowercase string value, with a companion lookup that maps a
 * string back to a status.
 */
package app.core;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PlaceStatus {
    OPEN("open"),
    CLOSED("closed");

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final String value;

    private PlaceStatus(String value) {
        this.value = value;
    }

    public final String getValue$sendbird_release() {
        return this.value;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The match ignores case, so "Open" or "OPEN" gives OPEN; a null or unknown value such as
         * "busy" matches nothing in the loop and gives CLOSED.
         */
        public final PlaceStatus fromValue(String value) {
            PlaceStatus match = null;
            PlaceStatus[] statuses = values();

            for (int i = 0; i < statuses.length; ++i) {
                PlaceStatus status = statuses[i];
                if (StringsKt.equals(status.getValue$sendbird_release(), value, true)) {
                    match = status;
                    break;
                }
            }

            // Unknown values fall back to CLOSED
            if (match == null) {
                return CLOSED;
            }

            return match;
        }

        /**
         * Takes the Kotlin default-constructor marker, ignores it and delegates to the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}

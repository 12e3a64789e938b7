/*
 * Lists the notification settings, each paired with a lowercase string value, and adds a companion
 * that parses such strings back into constants.
 */
package app.core;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum NotificationMode {
    ALL("all"),
    UNREAD_MESSAGE_COUNT_ONLY("unread_message_count_only"),
    UNREAD_MENTION_COUNT_ONLY("unread_mention_count_only"),

    OFF("off");

    public static final NotificationModeCompanion Companion = new NotificationModeCompanion(null);
    private final String value;

    NotificationMode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static final class NotificationModeCompanion {

        public NotificationModeCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public NotificationModeCompanion() {
        }

        /**
         * Matching ignores case and takes the first constant in declaration order whose value
         * matches. Input that matches nothing, null included, falls back to ALL, so the result is
         * never null. Example: "OFF" gives OFF, while "none" gives ALL.
         */
        public final NotificationMode fromValue( String value) {
            NotificationMode match;
            NotificationMode[] values = NotificationMode.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    match = values[i];
                    if (StringsKt.equals(match.getValue(), value, true)) {
                        break;
                    }
                    i++;
                } else {
                    match = null;
                    break;
                }
            }
            return match == null ? NotificationMode.ALL : match;
        }
    }
}

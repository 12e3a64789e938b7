/*
 * Enumerates two channel keys, each bound to a lowercase string, and maps such a string back to
 * its key through the Companion lookup.
 */
package app.core;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ChannelKey {
    MEMBER_NICKNAME("member_nickname"),
    CHANNEL_NAME("channel_name");
    
    public static final Lookup Companion = new Lookup(null);
    private final String value;

    ChannelKey(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Lookup {
        public Lookup() {
        }

        public Lookup(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Matching ignores case, so "Channel_Name" finds CHANNEL_NAME. A string that matches no
         * key returns null, and a null argument is rejected before the loop runs.
         */
        public final ChannelKey fromValue(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            for (ChannelKey channelKey : ChannelKey.values()) {
                if (StringsKt.equals(channelKey.getValue(), value, true)) {
                    return channelKey;
                }
            }
            return null;
        }
    }
}

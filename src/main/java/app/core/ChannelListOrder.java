/*
 * Defines four channel list orderings. Each one pairs a numeric code with a lowercase API string
 * and maps to a sort direction. The companion converts either form back to a constant by scanning
 * values(). Both lookups fall back to LATEST_LAST_MESSAGE when nothing matches, so callers never
 * receive null.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum ChannelListOrder {
    CHRONOLOGICAL(0, "chronological"),
    LATEST_LAST_MESSAGE(1, "latest_last_message"),
    CHANNEL_NAME_ALPHABETICAL(2, "channel_name_alphabetical"),
    METADATA_VALUE_ALPHABETICAL(3, "metadata_value_alphabetical");

    public static final Companion Companion = new Companion(null);
    /**
     * Numeric code matched by fromCode; the constants use 0 through 3 in declaration order.
     */
    private final int numValue;
    /**
     * Lowercase string that fromApiValue matches without regard to case.
     */
    private final String value;

    ChannelListOrder(int numValue, String value) {
        this.numValue = numValue;
        this.value = value;
    }

    public final int getNumValue$sendbird_release() {
        return this.numValue;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Only CHANNEL_NAME_ALPHABETICAL sorts ascending; the other three constants and the default
     * branch give DESC.
     */
    public final SortDirection2 getChannelSortOrder() {
        SortDirection2 order;
        switch (this) {
            case CHRONOLOGICAL:
            case LATEST_LAST_MESSAGE:
            case METADATA_VALUE_ALPHABETICAL:
                order = SortDirection2.DESC;
                break;
            case CHANNEL_NAME_ALPHABETICAL:
                order = SortDirection2.ASC;
                break;
            default:
                return SortDirection2.DESC;
        }

        return order;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Scans values() linearly for a matching numValue, and a null code never matches. For
         * example, 2 yields CHANNEL_NAME_ALPHABETICAL, while 7 or null falls back to
         * LATEST_LAST_MESSAGE.
         */
        public final ChannelListOrder fromCode(Integer code) {
            ChannelListOrder found;
            search: {
                ChannelListOrder[] orders = ChannelListOrder.values();
                int length = orders.length;

                for(int i = 0; i < length; ++i) {
                    ChannelListOrder order = orders[i];
                    int numValue = order.getNumValue$sendbird_release();
                    if (code != null && numValue == code.intValue()) {
                        found = order;
                        break search;
                    }
                }

                found = null;
            }

            if (found == null) {
                found = ChannelListOrder.LATEST_LAST_MESSAGE;
            }

            return found;
        }

        /**
         * Compares without regard to case, so "Channel_Name_Alphabetical" yields
         * CHANNEL_NAME_ALPHABETICAL; the first match returns at once, and an unmatched or null
         * value gives LATEST_LAST_MESSAGE.
         */
        public final ChannelListOrder fromApiValue(String apiValue) {
            ChannelListOrder[] orders = ChannelListOrder.values();
            int length = orders.length;

            ChannelListOrder found;
            for(int i = 0; i < length; ++i) {
                ChannelListOrder order = orders[i];
                if (StringsKt.equals(order.getValue(), apiValue, true)) {
                    found = order;
                    return found == null ? ChannelListOrder.LATEST_LAST_MESSAGE : found;
                }
            }

            found = null;
            return found == null ? ChannelListOrder.LATEST_LAST_MESSAGE : found;
        }
    }
}

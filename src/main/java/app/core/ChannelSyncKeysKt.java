/*
 * Maps each ChannelListOrder to a fixed string key for three kinds of stored sync data: changelog
 * sync tokens, synced tokens and synced channel URL lists. Every mapping names the
 * latest-last-message and alphabetical orders and sends any other order to the chronological key,
 * and the two getters without the For suffix only delegate to their For versions.
 */
package app.core;

public abstract class ChannelSyncKeysKt {
    public static final String getChangelogsSyncTokenKey(ChannelListOrder order) {
        return getChangelogsSyncTokenKeyFor(order);
    }

    public static final String getSyncedChannelUrlsKey(ChannelListOrder order) {
        return getSyncedChannelUrlsKeyFor(order);
    }

    public static final String getChangelogsSyncTokenKeyFor(ChannelListOrder order) {
        // A null order throws NullPointerException at this switch, because a Java switch on an
        // enum reads the value's ordinal.
        switch(order) {
            case LATEST_LAST_MESSAGE:
                return "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE";
            case CHANNEL_NAME_ALPHABETICAL:
                return "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL";
            default:
                return "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL";
        }
    }

    public static final String getSyncedTokenKeyFor(ChannelListOrder order) {
        // Here a null order is rejected before the switch is reached.
        Intrinsics.checkNotNullParameter(order, "<this>");
        switch(order) {
            case LATEST_LAST_MESSAGE:
                return "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE_V2";
            case CHANNEL_NAME_ALPHABETICAL:
                return "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL_V2";
            // For example, any order other than the two named above falls here and yields the
            // FROM_CHRONOLOGICAL_V2 key.
            default:
                return "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL_V2";
        }
    }

    public static final String getSyncedChannelUrlsKeyFor(ChannelListOrder order) {
        switch(order) {
            case LATEST_LAST_MESSAGE:
                return "KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE";
            case CHANNEL_NAME_ALPHABETICAL:
                return "KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL";
            default:
                return "KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL";
        }
    }
}

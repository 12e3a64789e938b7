/*
 * Result of a channel changelog fetch. The nested Factory builds it from a JSON response in steps.
 * It copies an optional top-level long onto each updated channel object and upserts those objects
 * through the cache manager. It then reads the channels back from the repository by the returned
 * URLs and keeps only the group channels. Finally it deletes the listed URLs from the repository,
 * so building a result also writes to storage.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Holds changelog data: list of updated group channels, updated URLs and deleted URLs along with paging info.
 */
public final class ChannelChangeLogsResult {

    public final List updatedChannels;
    public final List updatedChannelUrls;
    public final List deletedChannelUrls;
    /**
     * Read from has_more; false when the key is absent.
     */
    public final boolean hasMore;
    /**
     * Read from the next key; null when absent, unlike the three lists, which are never null.
     */
    public final String token;

    /**
     * The three lists are null-checked and stored as given; token may be null.
     */
    public ChannelChangeLogsResult(List<GroupChannel> updatedChannels, List<String> updatedChannelUrls, List<String> deletedChannelUrls, boolean hasMore, String token) {
        Intrinsics.checkNotNullParameter(updatedChannels, "updatedChannels");
        Intrinsics.checkNotNullParameter(updatedChannelUrls, "updatedChannelUrls");
        Intrinsics.checkNotNullParameter(deletedChannelUrls, "deletedChannelUrls");
        this.updatedChannels = updatedChannels;
        this.updatedChannelUrls = updatedChannelUrls;
        this.deletedChannelUrls = deletedChannelUrls;
        this.hasMore = hasMore;
        this.token = token;
    }

    public final List getUpdatedChannels() {
        return updatedChannels;
    }

    public final List getUpdatedChannelUrls() {
        return updatedChannelUrls;
    }

    public final List getDeletedChannelUrls() {
        return deletedChannelUrls;
    }

    public final boolean getHasMore() {
        return hasMore;
    }

    public final String getToken() {
        return token;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChannelChangeLogsResult)) return false;
        ChannelChangeLogsResult o = (ChannelChangeLogsResult) other;
        if (!Intrinsics.areEqual(updatedChannels, o.updatedChannels)) return false;
        if (!Intrinsics.areEqual(updatedChannelUrls, o.updatedChannelUrls)) return false;
        if (!Intrinsics.areEqual(deletedChannelUrls, o.deletedChannelUrls)) return false;
        if (hasMore != o.hasMore) return false;
        if (!Intrinsics.areEqual(token, o.token)) return false;
        return true;
    }

    /**
     * Uses the same five fields as equals, combined with the usual 31 multiplier. A null token
     * contributes 0, and hasMore contributes 1 or 0.
     */
    @Override
    public int hashCode() {
        int result = updatedChannels.hashCode();
        result = 31 * result + updatedChannelUrls.hashCode();
        result = 31 * result + deletedChannelUrls.hashCode();
        result = 31 * result + (hasMore ? 1 : 0);
        result = 31 * result + (token == null ? 0 : token.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ChannelChangeLogsResult(updatedChannels=" + updatedChannels + ", updatedChannelUrls=" + updatedChannelUrls + ", deletedChannelUrls=" + deletedChannelUrls + ", hasMore=" + hasMore + ", token=" + token + ")";
    }

    public static final class Factory {

        /**
         * keepInMem chooses the upsert target: true writes to memory and DB, false to DB only.
         * Deleted URLs are removed from the repository in either case.
         */
        public final ChannelChangeLogsResult newInstance2(ChannelCacheManager channelManager, JsonObject jsonObject, boolean keepInMem) {
            Intrinsics.checkNotNullParameter(channelManager, "channelManager");
            Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
            Logger5.debug("ChannelChangeLogsResult::newInstance(keepInMem=" + keepInMem + "): " + jsonObject);
            // Optional value; when it is missing, the updated objects are upserted unchanged.
            Long timestamp = JsonUtils2.getLongOrNull(jsonObject, "");
            // A missing updated array yields an empty list, so nothing is upserted and both
            // updated lists end up empty.
            List updatedRaw = JsonUtils2.getJsonObjectList(jsonObject, "updated", EmptyLists.emptyList());
            if (timestamp != null) {
                // copy the value onto each raw updated channel object
                Iterator iterator = updatedRaw.iterator();
                while (iterator.hasNext()) {
                    JsonObject element = (JsonObject) iterator.next();
                    // Added before the upsert, so the stored channels carry the value.
                    element.addProperty("", timestamp);
                }
            }
            UserUpsertType upsertType = keepInMem ? UserUpsertType.MEMORY_AND_DB : UserUpsertType.DB;
            // Returns the URLs of the upserted channels; these URLs are used to read the channels
            // back.
            Iterable upsertedUrls = channelManager.upsertJsonChannels(updatedRaw, upsertType);
            // resolve channels from repository by urls
            Iterable upsertedChannels = upsertedUrls;
            ArrayList channels = new ArrayList();
            for (String url : (Iterable<String>) upsertedChannels) {
                ChannelDataSource repo = channelManager.getChannelRepository();
                // URLs for which the repository returns null are skipped, so updatedChannels can
                // be shorter than updatedChannelUrls.
                BaseChannel channel = ChannelDataSource.DefaultImpls.getChannelDefault(repo, url, false, false, 4, null);
                if (channel != null) {
                    channels.add(channel);
                }
            }
            // Only GroupChannel instances are kept. Other channel kinds are dropped from
            // updatedChannels, but their URLs stay in updatedChannelUrls.
            Collection updatedGroupChannelsCollection = new ArrayList();
            for (Object item : channels) {
                if (item instanceof GroupChannel) {
                    updatedGroupChannelsCollection.add(item);
                }
            }
            // The second element is the full upserted URL collection, not a filtered one, cast
            // back to List below.
            ObjectPair partition = PairFactory2.pairOf(updatedGroupChannelsCollection, upsertedUrls);
            List updatedChannels = (List) partition.getFirst();
            List updatedChannelUrls = (List) partition.getSecond();
            // deleted channels list
            List deletedUrls = JsonUtils2.getStringList(jsonObject, "deleted", EmptyLists.emptyList());
            ChannelDataSource repo = channelManager.getChannelRepository();
            // A missing deleted array passes an empty list here, and that same list becomes
            // deletedChannelUrls.
            ChannelDataSource.DefaultImpls.deleteChannelsDefault(repo, deletedUrls, false, 2, null);
            List deletedChannelUrls = deletedUrls;
            boolean hasMore = JsonUtils2.getBooleanOrDefault(jsonObject, "has_more", false);
            String nextToken = JsonUtils2.getStringOrNull(jsonObject, "next");
            return new ChannelChangeLogsResult(updatedChannels, updatedChannelUrls, deletedChannelUrls, hasMore, nextToken);
        }

        public Factory() {
        }

        /**
         * Delegates to the no-argument constructor; the marker is ignored.
         */
        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Shared factory used to build results from JSON.
     */
    public static final Factory FACTORY = new Factory(null);
}

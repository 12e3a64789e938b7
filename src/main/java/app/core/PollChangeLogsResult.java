/*
 * Holds one page of poll change logs: the updated polls, the deleted poll ids, the next-page token
 * and a has-more flag. The JSON constructor reads the "updated", "deleted", "next" and "has_more"
 * keys of a response, and updatedPollsOf turns each updated entry into a Poll through
 * Poll.FACTORY. It then delegates to the list constructor, which also derives latestUpdatedTs as
 * the largest updatedAt among the updated polls.
 */
package app.core;

import com.google.gson.JsonObject;
import com.sendbird.android.exception.SendbirdMalformedDataException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PollChangeLogsResult {
    /**
     * The list types are raw; the list constructor expects Poll elements here and Long elements in
     * deletedPollIds.
     */
    public final List updatedPolls;
    public final List deletedPollIds;
    public final String token;
    public final boolean hasMore;
    public final long latestUpdatedTs;

    public PollChangeLogsResult(SessionState2 context, ChannelContext2 pollManager, JsonObject response) throws SendbirdMalformedDataException {
        // A missing "deleted" key yields an empty list, and a missing "next" key yields a null
        // token.
        this(updatedPollsOf(context, pollManager, response), JsonUtils2.getLongListOrDefault(response, "deleted", EmptyLists.emptyList()), JsonUtils2.getStringOrDefault(response, "next", null, 2, null), JsonUtils2.getBooleanOrDefault(response, "has_more", null, 2, null));
    }

    public PollChangeLogsResult(List<Poll> updatedPolls, List<Long> deletedPollIds, String token, boolean hasMore) {
        Intrinsics.checkNotNullParameter(updatedPolls, "updatedPolls");
        Intrinsics.checkNotNullParameter(deletedPollIds, "deletedPollIds");
        this.updatedPolls = updatedPolls;
        this.deletedPollIds = deletedPollIds;
        this.token = token;
        this.hasMore = hasMore;
        // Scans for the greatest updatedAt, so timestamps 5, 9 and 7 give 9.
        Iterator it = updatedPolls.iterator();
        Long updatedAt = null;
        if (it.hasNext()) {
            updatedAt = ((Poll) it.next()).getUpdatedAt();
            while (it.hasNext()) {
                Long updatedAt2 = ((Poll) it.next()).getUpdatedAt();
                if (updatedAt.compareTo(updatedAt2) < 0) {
                    updatedAt = updatedAt2;
                }
            }
        }
        // An empty poll list leaves updatedAt null, so the timestamp falls back to 0.
        this.latestUpdatedTs = updatedAt != null ? updatedAt.longValue() : 0;
    }

    // Checks the arguments, then parses the polls listed under "updated".
    private static List updatedPollsOf(SessionState2 context, ChannelContext2 pollManager, JsonObject response) throws SendbirdMalformedDataException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pollManager, "pollManager");
        Intrinsics.checkNotNullParameter(response, "response");
        Iterable<JsonObject> iterable = (Iterable) JsonUtils2.getJsonObjectListOrDefault(response, "updated", EmptyLists.emptyList());

        // The capacity comes from collectionSizeOrDefault, with 10 as the fallback.
        Collection collection = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
        for (JsonObject jo : iterable) {
            collection.add(Poll.FACTORY.fromJson(context, pollManager, jo));
        }
        return (List) collection;
    }

    public final List getDeletedPollIds() {
        return this.deletedPollIds;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    public final String getToken() {
        return this.token;
    }

    public final List getUpdatedPolls() {
        return this.updatedPolls;
    }

    @Override
    public String toString() {
        return "PollChangeLogsResult{updatedPolls=" + this.updatedPolls + ", deletedPollIds=" + this.deletedPollIds + ", token='" + this.token + "', hasMore=" + this.hasMore + ", latestUpdatedTs=" + this.latestUpdatedTs + "}";
    }
}

/*
 * Pages through a group-channel list query against the server and stores each page of channels in
 * the local cache. run loops while canRun holds and calls next once per page. Each page goes to
 * the optional callback together with the query's new token and hasNext. next turns the query into
 * a request, sends it, moves the query's token and hasNext forward from the response, and upserts
 * the channels. The query object is shared state: next changes it, and canRun and run read it to
 * decide when to stop and which final state to set.
 */
package app.core;

import com.google.gson.JsonObject;
import com.sendbird.android.exception.SendbirdException;

import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class ChannelSyncer extends Disposable2 {
    /**
     * Counts the pages fetched successfully by this syncer, not the channels they contain.
     */
    public int count;
    public final GroupChannelListQuery query;
    public final String syncTag;
    /**
     * Passed to each request as its explicit-request flag; setActive can change it while a sync is
     * running.
     */
    public boolean active = true;
    /**
     * When true, channels are upserted to memory and DB; when false, to the DB only.
     */
    public final boolean memoryCache;

    public ChannelSyncer(SessionState2 context, ChannelCacheManager channelManager, GroupChannelListQuery query, String syncTag, boolean memoryCache) {
        super(context, channelManager, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(channelManager, "channelManager");
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(syncTag, "syncTag");
        this.query = query;
        this.syncTag = syncTag;
        this.memoryCache = memoryCache;
    }

    @Override // app.core.Disposable2
    public String getLogTag() {
        String simpleName = Reflection.getOrCreateKotlinClass(ChannelSyncer.class).getSimpleName();
        return simpleName == null ? "" : simpleName;
    }

    public final GroupChannelListQuery getQuery() {
        return this.query;
    }

    public final int getCount() {
        return this.count;
    }

    @Override // app.core.Disposable2
    public synchronized void run(Disposable2.Callback callback) throws SendbirdException {
        Logger5.log(LogCategory.CHANNEL_SYNC, "[" + this.syncTag + "] query order: " + this.query.getOrder() + ", limit: " + this.query.getLimit() + ", hasNext: " + this.query.getHasNext());
        setState(Disposable2.State.RUNNING);
        try {
            while (canRun()) {
                List next;
                try {
                    next = next();
                } catch (Exception e) {
                    SendbirdException sendbirdException = e instanceof SendbirdException ? (SendbirdException) e : null;
                    // On error code 400111 the token is reset and the query is retried
                    if (sendbirdException == null || sendbirdException.getCode() != 400111) {
                        // Any other failure, including exceptions that are not SendbirdExceptions,
                        // is rethrown as a SendbirdException that wraps the cause, and the outer
                        // catch then sets the final state.
                        throw new SendbirdException(e, 0, 2, null);
                    }
                    resetToken();
                    continue;
                }
                // Reached only after a page succeeds, so a reset-and-retry is not counted. For
                // example, pages whose next tokens are "a", "b" and then "" give count 3, three
                // callbacks, hasNext false and state DONE.
                this.count++;
                Logger5.log(LogCategory.CHANNEL_SYNC, "[" + this.syncTag + "] next() result list : " + next.size() + ", hasNext: " + this.query.getHasNext() + ", token: " + this.query.getToken());
                if (callback != null) {
                    callback.onResult(new ChannelSyncResult(next, this.query.getToken(), this.query.getHasNext()));
                }
            }
            // If pages are still left, the loop stopped because the lifecycle check or the
            // cache-ready check failed, so the sync is marked disposed. If the server reported no
            // more pages, it is done.
            if (this.query.getHasNext()) {
                setState(Disposable2.State.DISPOSED);
            } else {
                setState(Disposable2.State.DONE);
            }
            Logger5.log(LogCategory.CHANNEL_SYNC, "[" + this.syncTag + "] Finished running");
        } catch (Throwable th) {
            // The same final state is set on failure before rethrowing, so the state does not stay
            // RUNNING after run throws.
            if (this.query.getHasNext()) {
                setState(Disposable2.State.DISPOSED);
            } else {
                setState(Disposable2.State.DONE);
            }
            throw th;
        }
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    @Override // app.core.Disposable2
    public boolean canRun() {
        Logger5.instance.debug(LogCategory.CHANNEL_SYNC, "lifeCycle: " + getState() + ", useCache: " + getContext().isCacheReady() + ", hasNext: " + this.query.getHasNext());
        // All three checks must pass: the inherited lifecycle check, a ready cache, and more pages
        // reported by the server.
        return super.canRun() && getContext().isCacheReady() && this.query.getHasNext();
    }

    public final List next() throws SendbirdException {
        Logger5.instance.debug(LogCategory.CHANNEL_SYNC, ">> ChannelSync[" + this.syncTag + "]::nextBlocking(). hasNext: " + this.query.getHasNext() + ", token: " + this.query.getToken());
        // The query's token picks which page is fetched, the session token comes from the context,
        // and the sync mode is back-sync.
        ChannelListRequest request = new ChannelListRequest(this.query.getToken(), this.query.getLimit(), this.query.getIncludeEmpty(), this.query.getIncludeFrozen(), this.query.getOrder().getValue(), this.query.getMetaDataOrderKey(), this.query.getParams().getIsIncludeMemberCount(), this.query.getParams().getIsIncludeEmptyMembers(), this.query.getUserIdsIncludeFilterQueryType(), this.query.getSearchQuery(), this.query.getSearchFields(), this.query.getCustomTypeStartsWithFilter(), this.query.getMyMemberStateFilter(), this.query.getChannelUrlsFilter(), this.query.getChannelNameContainsFilter(), this.query.getCustomTypesFilter(), this.query.getIncludeMetadata(), this.query.getSuperChannelFilter(), this.query.getPublicChannelFilter(), this.query.getUnreadChannelFilter(), this.query.getHiddenChannelFilter(), this.query.getMetaDataKey(), this.query.getMetaDataValues(), this.query.getMetaDataValueStartsWith(), this.query.getIncludeNotifications(), this.query.getCreatedBeforeSeconds(), this.query.getCreatedAfterSeconds(), false, getContext().getSessionToken(), SyncMode.BACK_SYNC, this.query.getAiAgentChannelFilter(), this.query.getDeskChannelFilter());
        request.setExplicitRequest(this.active);
        ApiResult2 apiResult = sendRequest(request);
        if (apiResult instanceof ApiResult2.FetchSuccess) {
            JsonObject result = (JsonObject) ((ApiResult2.FetchSuccess) apiResult).getData();
            GroupChannelListQuery syncQuery = this.query;
            String str = JsonUtils2.getString(result, "next", "");
            // An empty or missing next token marks the last page: hasNext becomes false, and the
            // empty token is still stored on the query.
            if (str.length() == 0) {
                this.query.setHasNext(false);
            }
            syncQuery.setToken(str);
            // Each channel object is stamped with this response's ts value before the upsert.
            Long timestamp = JsonUtils2.getLong(result, "ts");
            List channelsRaw = JsonUtils2.getList(result, "channels", CollectionsKt.emptyList());
            Iterator iterator = channelsRaw.iterator();
            while (iterator.hasNext()) {
                JsonUtils2.put((JsonObject) iterator.next(), "ts", timestamp);
            }
            ChannelCacheManager channelManager = getChannelManager();
            List results = channelManager.upsertJsonChannels(channelsRaw, memoryCache ? UserUpsertType.MEMORY_AND_DB : UserUpsertType.DB);
            return results;
        }
        if (apiResult instanceof ApiResult2.FetchError) {
            throw ((ApiResult2.FetchError) apiResult).getError();
        }
        // Reached only if the result is neither a fetch success nor a fetch error.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public String toString() {
        return "ChannelSync(query=" + this.query + ") " + super.toString();
    }

    /**
     * Starts the sync again from the first page. It clears the query token and the stored synced
     * token for this order, then sets hasNext to true so that canRun lets the loop go on.
     */
    public final void resetToken() {
        this.query.setToken("");
        PreferenceStore.instance.putString(ChannelSyncKeysKt.getSyncedTokenKeyFor(this.query.getOrder()), "");
        this.query.setHasNext(true);
    }
}

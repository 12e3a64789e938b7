/*
 * Supplies pages of group channels for one channel list query. It reads from the local cache when
 * the session's cache is ready and from the API otherwise. load keeps pulling cache pages through
 * loadFromCache while the background sync is still filling the cache, trying the API or sleeping
 * between passes. It records each returned URL in seenChannels so later pages skip duplicates, and
 * applyUpdate keeps that set in step with outside adds and deletes. Change logs run on a private
 * executor through a replaceable ChangelogsSync, and dispose clears the set, drops the request and
 * shuts the executor down.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public final class ChannelRepository {
    public static final Companion companion = new Companion(null);
    /**
     * Static, so setting it stops startChannelSync for every repository, not just one.
     */
    public static boolean disabled;
    /**
     * Session state whose cache readiness picks the load path and whose network status decides
     * whether load keeps waiting on the sync.
     */
    public final SessionState2 context;
    /**
     * Current change log job; replace it only through setChangeLogRequest so the previous job is
     * disposed first.
     */
    public ChangelogsSync changeLogRequest;
    public final ChannelCacheManager channelManager;
    public final ExecutorService executor;
    /**
     * Built from the caller's query by ChannelListQuery.copy in the constructor; its limit, order,
     * filter and next-page state drive every load.
     */
    public final ChannelListQuery query;
    /**
     * URLs already handed to the caller, in insertion order without duplicates; cache pages drop
     * these and API pages are checked against them.
     */
    public final Set<String> seenChannels;
    /**
     * Passed to the data source's startSync each time startChannelSync runs.
     */
    public final boolean syncOnStart;

    // syncOnStart falls back to true when its default bit (8) is set in the mask
    public ChannelRepository(SessionState2 sessionState2, ChannelCacheManager channelCacheManager, ChannelListQuery channelListQuery, boolean z, int i, ConstructorMarker constructorMarker) {
        this(sessionState2, channelCacheManager, channelListQuery, (i & 8) != 0 ? true : z);
    }

    /**
     * Checks arguments, copies the query, creates the change log executor and, only when the cache
     * is ready, starts the channel sync at once.
     */
    public ChannelRepository(SessionState2 sessionState2, ChannelCacheManager channelCacheManager, ChannelListQuery channelListQuery, boolean z) {
        Checks.checkNotNullParameter(sessionState2, "context");
        Checks.checkNotNullParameter(channelCacheManager, "channelManager");
        Checks.checkNotNullParameter(channelListQuery, "query");
        this.context = sessionState2;
        this.channelManager = channelCacheManager;
        this.syncOnStart = z;
        this.query = ChannelListQuery.copy(channelListQuery, null, true, 1, null);
        this.executor = ExecutorProvider2.INSTANCE.newExecutor("cr-clse");
        this.seenChannels = new LinkedHashSet();
        Logger5.debug("useCache: " + sessionState2.isCacheReady());
        // Without a ready cache, load goes straight to the API, so no sync is started here.
        if (sessionState2.isCacheReady()) {
            startChannelSync();
        }
    }

    /**
     * Static accessor for the seen set, used by SeenChannelFunction in loadFromCache.
     */
    public static final Set getSeenChannels(ChannelRepository channelRepository) {
        return channelRepository.seenChannels;
    }

    /**
     * Compares two channels by the query's order and its channel sort order; load uses it to keep
     * the merged cache pages sorted.
     */
    public static final int compareChannels(ChannelRepository channelRepository, GroupChat groupChat, GroupChat groupChat2) {
        Checks.checkNotNullParameter(channelRepository, "this$0");
        return GroupChat.Companion.compare(groupChat, groupChat2, channelRepository.query.getOrder(), channelRepository.query.getOrder().getChannelSortOrder());
    }

    /**
     * Body of the task requestChangeLogs submits. Returns UnitValue when the sync ran or an error
     * reached a non-null callback, and null when no request is set or the callback is null. A
     * SendbirdException is logged and delivered as Outcome.Right.
     */
    public static final UnitValue runChangeLogs(ChannelRepository channelRepository, ResultCallback resultCallback) {
        Checks.checkNotNullParameter(channelRepository, "this$0");
        UnitValue unitValue = null;
        try {
            ChangelogsSync changelogsSync = channelRepository.changeLogRequest;
            if (changelogsSync != null) {
                changelogsSync.run(result -> notifyResult(resultCallback, (ChannelChangesResult) result));
                return UnitValue.INSTANCE;
            }
            return null;
        } catch (SendbirdException e) {
            Logger5.error(e);
            if (resultCallback != null) {
                resultCallback.onResult(new Outcome.Right(e));
                unitValue = UnitValue.INSTANCE;
            }
            return unitValue;
        }
    }

    /**
     * The result is checked for null before the callback is, so a null result fails even when the
     * callback is null; a null callback silently drops a valid result.
     */
    public static final void notifyResult(ResultCallback resultCallback, ChannelChangesResult channelChangesResult) {
        Checks.checkNotNullParameter(channelChangesResult, "result");
        if (resultCallback != null) {
            resultCallback.onResult(new Outcome.Left(channelChangesResult));
        }
    }

    /**
     * ADD marks the URLs as seen so cache loads skip them; DELETE forgets them so they can be
     * returned again. Any other action leaves the set unchanged.
     */
    public final void applyUpdate(UpsertType updateAction, List<String> channels) {
        Checks.checkNotNullParameter(updateAction, "updateAction");
        Checks.checkNotNullParameter(channels, "channels");
        if (updateAction == UpsertType.ADD) {
            this.seenChannels.addAll(channels);
        } else if (updateAction == UpsertType.DELETE) {
            this.seenChannels.removeAll(channels);
        }
    }

    /**
     * Order matters: the seen set is emptied and the change log job dropped before shutdownNow
     * interrupts any running task, after which the executor takes no new tasks.
     */
    public final void dispose() {
        Logger5.debug(">> ChannelRepository::dispose()");
        this.seenChannels.clear();
        Disposable2 disposable = this.changeLogRequest;
        if (disposable != null) {
            disposable.dispose();
        }
        setChangeLogRequest(null);
        this.executor.shutdownNow();
    }

    public final ChannelListQuery getQuery() {
        return this.query;
    }

    /**
     * Returns a pair of hasMore and the channels that follow oldest. It is synchronized so two
     * loads cannot interleave their reads and updates of seenChannels.
     */
    public final synchronized ObjectPair load(GroupChat oldest) throws SendbirdException, InterruptedException {
        // API path: hasMore comes straight from the query's next-page flag, and seenChannels is
        // not updated.
        if (!this.context.isCacheReady()) {
            Logger5.debug(">> ChannelRepository::load() from API");
            List<GroupChat> channels = this.query.fetchNextBlocking(true);
            return PairFactory2.pairOf(this.query.isHasNext(), channels);
        }
        Logger5.debug(">> ChannelRepository::load() from cache");
        ArrayList arrayList = new ArrayList();
        // i2 is the number of the current pass plus one, so the check i2 > 20 fires on the 20th
        // pass. With a 500 ms sleep in each pass, that allows about ten seconds of waiting at
        // most.
        int i = 1;
        boolean hasMore;
        boolean networkConnected;
        boolean shouldLoadNext;
        // Keeps reading from the cache while the sync is still filling it in.
        while (true) {
            int i2 = i + 1;
            // Each pass continues after the last channel gathered so far; on the first pass the
            // list is empty, so the caller's oldest is used.
            GroupChat oldest2 = (GroupChat) ListUtils3.lastOrNull(arrayList);
            if (oldest2 == null) {
                oldest2 = oldest;
            }
            boolean syncCompleted = this.channelManager.getChannelDataSource().isSyncCompleted();
            ObjectPair result = loadFromCache(oldest2, syncCompleted);
            hasMore = ((Boolean) result.component1()).booleanValue();
            arrayList.addAll((Collection) result.component2());
            // Re-sorting after every merge keeps lastOrNull pointing at the true last channel in
            // query order for the next pass.
            SortUtils.sortWith(arrayList, (Comparator<GroupChat>) (left, right) -> compareChannels(ChannelRepository.this, left, right));
            networkConnected = this.context.isNetworkConnected();
            // Loop again only when the sync is unfinished, the page is short of the limit and the
            // network is up. For example, with limit 20, 12 channels gathered, the sync unfinished
            // and the network online, another pass runs.
            shouldLoadNext = !syncCompleted && arrayList.size() < this.query.getLimit() && networkConnected;
            Logger5.trace("++ loop count=" + i2 + ", hasMore=" + hasMore + ", channelsSize=" + arrayList.size() + ", isSyncCompleted=" + syncCompleted + ", networkConnected=" + networkConnected + ", shouldLoadNext=" + shouldLoadNext + ", syncRunning: " + this.channelManager.getChannelDataSource().isSyncRunning(this.query.getOrder()));
            if (shouldLoadNext) {
                // The sync is idle for this order, so it is restarted. A partial page goes back
                // with hasMore true so the caller asks again, and an empty one becomes error code
                // 800220.
                if (!this.channelManager.getChannelDataSource().isSyncRunning(this.query.getOrder())) {
                    Logger5.debug("ChannelSyncManager is not running this order. Manually changing hasMore=true to let it load again.");
                    startChannelSync();
                    if (!arrayList.isEmpty()) {
                        return PairFactory2.pairOf(true, arrayList);
                    }
                    throw new SendbirdException("Failed to retrieve channels.", 800220);
                }
                int count = this.channelManager.getChannelDataSource().getSyncCount(this.query.getOrder());
                // With a filter, once the sync count for this order is above zero, try the API
                // rather than only waiting for the cache.
                if (this.query.hasFilter() && count > 0) {
                    Logger5.debug(">> ChannelRepository::load() query has filter and channel synced more than once(count: " + count + "). trying to fetch channels by API.");
                    try {
                        List<GroupChat> listFetchNextBlocking = this.query.fetchNextBlocking(true);
                        ArrayList arrayList2 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(listFetchNextBlocking, 10));
                        Iterator<GroupChat> it = listFetchNextBlocking.iterator();
                        while (it.hasNext()) {
                            arrayList2.add(it.next().getUrl());
                        }
                        // empty is true when every URL on the API page was already seen, including
                        // when the page itself is empty.
                        boolean empty = ListUtils3.subtract(arrayList2, this.seenChannels).isEmpty();
                        // The API page is returned unless it is all already-seen channels while
                        // more pages remain. In that case the loop falls through to the sleep and
                        // another cache pass.
                        if (!this.query.isHasNext() || !empty) {
                            this.seenChannels.addAll(arrayList2);
                            return PairFactory2.pairOf(this.query.isHasNext(), listFetchNextBlocking);
                        }
                    } catch (SendbirdException e) {
                        Logger5.debug("Failed to fetch channels by API. " + e);
                    }
                }
                // Give the background sync time to add more channels before the next cache read.
                Thread.sleep(500L);
                if (i2 > 20) {
                    if (!arrayList.isEmpty()) {
                        return PairFactory2.pairOf(true, arrayList);
                    }
                    throw new SendbirdException("Failed to retrieve channels (" + i2 + ").", 800220);
                }
                i = i2;
            } else {
                break;
            }
        }
        // Mark every returned channel as seen so later pages exclude it.
        Set<String> set = this.seenChannels;
        ArrayList arrayList3 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            arrayList3.add(((GroupChat) it2.next()).getUrl());
        }
        set.addAll(arrayList3);
        // When offline, hasMore is reported as true whatever the cache said.
        return PairFactory2.pairOf(networkConnected ? hasMore : true, arrayList);
    }

    /**
     * Reads one cache page after oldest and returns hasMore with at most the query limit of unseen
     * channels. z tells whether the sync has completed. Until it has, only channels the sync has
     * confirmed, and that ChannelUpsertFactory resolves to ADD against the oldest synced sort
     * data, are kept.
     */
    public final ObjectPair loadFromCache(GroupChat oldest, boolean z) {
        Logger5.debug(">> ChannelRepository::loadFromCache() oldest: (" + (oldest != null ? oldest.getUrl() : null) + ", " + (oldest != null ? oldest.getName() : null) + "), syncCompleted: " + z);
        List loaded = this.channelManager.getChannelDataSource().loadChannels(this.query, oldest);
        List arrayList = new ArrayList();
        // Drop channels already handed out by earlier loads.
        Iterator it = loaded.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (!this.seenChannels.contains(((GroupChat) next).getUrl())) {
                arrayList.add(next);
            }
        }
        Logger5.debug(">> ChannelRepository::loadFromCache() loadedCount: " + loaded.size() + ", duplicateRemoved: " + arrayList.size() + ", limit: " + this.query.getLimit());
        // Until the sync completes, keep only channels whose URLs the sync manager reports as
        // synced for this query order.
        if (!z) {
            Set syncedUrls = this.channelManager.getChannelDataSource().getSyncManager().getSyncedChannelUrls(this.query.getOrder());
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                Object next2 = it2.next();
                if (syncedUrls.contains(((GroupChat) next2).getUrl())) {
                    arrayList2.add(next2);
                }
            }
            Logger5.debug("duplicateRemoved: " + arrayList.size() + ", syncedChannels: " + arrayList2.size());
            GroupChannelSortData oldestSortData = this.channelManager.getChannelDataSource().getOldestSyncedSortData(this.query.getOrder());
            Logger5.debug("oldestSyncedSortComparisonData: " + oldestSortData);
            // With no oldest synced sort data there is nothing to compare against, so the page is
            // empty.
            if (oldestSortData != null) {
                // Predicate passed to ChannelUpsertFactory that tells whether a channel matches
                // this repository's query.
                final class QueryMatchFunction extends AbstractLambda implements UnaryFunction {
                    QueryMatchFunction() {
                        super(1);
                    }

                    public final Boolean invoke(GroupChat groupChat) {
                        Checks.checkNotNullParameter(groupChat, "channel");
                        return ChannelRepository.this.getQuery().matchesChannel(groupChat);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        return invoke((GroupChat) obj);
                    }
                }

                // Predicate passed to ChannelUpsertFactory that tells whether a channel's URL is
                // already in seenChannels.
                final class SeenChannelFunction extends AbstractLambda implements UnaryFunction {
                    SeenChannelFunction() {
                        super(1);
                    }

                    public final Boolean invoke(GroupChat groupChat) {
                        Checks.checkNotNullParameter(groupChat, "channel");
                        return ChannelRepository.getSeenChannels(ChannelRepository.this).contains(groupChat.getUrl());
                    }

                    @Override
                    public Object invoke(Object obj) {
                        return invoke((GroupChat) obj);
                    }
                }

                // Groups the synced channels by the UpsertType each one resolves to, keeping their
                // order within each group; only the ADD group is kept.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                Iterator it3 = arrayList2.iterator();
                while (it3.hasNext()) {
                    Object next3 = it3.next();
                    GroupChat groupChat = (GroupChat) next3;
                    UpsertType upsertType = ChannelUpsertFactory.resolve(new GroupChannelSortData2(this.query.getOrder(), groupChat, oldestSortData, true, this.seenChannels.isEmpty(), new QueryMatchFunction(), new SeenChannelFunction()));
                    Object arrayList3 = linkedHashMap.get(upsertType);
                    if (arrayList3 == null) {
                        arrayList3 = new ArrayList();
                        linkedHashMap.put(upsertType, arrayList3);
                    }
                    ((List) arrayList3).add(next3);
                }
                // If no channel resolved to ADD, the page is empty.
                arrayList = (List) linkedHashMap.get(UpsertType.ADD);
                if (arrayList == null) {
                    arrayList = EmptyLists.emptyList();
                }
            } else {
                Logger5.debug("oldest comparison data null");
                arrayList = EmptyLists.emptyList();
            }
        }
        Logger5.debug("++ filteredChannel size: " + arrayList.size() + ", limit: " + this.query.getLimit());
        // Each survivor is refreshed in the data source and read back from it, so the returned
        // object is the cached instance. Channels that do not come back as a GroupChat are
        // dropped.
        ArrayList arrayList4 = new ArrayList();
        Iterator it4 = arrayList.iterator();
        while (it4.hasNext()) {
            BaseChat baseChat = (GroupChat) it4.next();
            this.channelManager.getChannelDataSource().refreshChannel(baseChat);
            BaseChat cached = ChannelDataSource.DefaultImpls.getChannel(this.channelManager.getChannelDataSource(), baseChat.getUrl(), false, false, 6, null);
            GroupChat groupChat2 = cached instanceof GroupChat ? (GroupChat) cached : null;
            if (groupChat2 != null) {
                arrayList4.add(groupChat2);
            }
        }
        // With nothing left, hasMore is true while the sync is unfinished and false once it has
        // completed.
        if (arrayList4.isEmpty()) {
            return PairFactory2.pairOf(!z, EmptyLists.emptyList());
        }
        int limit = this.query.getLimit();
        List listSubList = arrayList4.subList(0, Integer.min(limit, arrayList4.size()));
        // hasMore is false only when the sync has completed and the raw cache page, counted before
        // filtering, was short of the limit. For example, with limit 20, 15 loaded and the sync
        // complete, hasMore is false; with the sync unfinished it is true.
        boolean hasMore = !(loaded.size() < limit && z);
        Logger5.debug("++ limit: " + limit + " loaded size: " + loaded.size() + ", results.size=" + listSubList.size() + ", isSyncCompleted=" + z + ", hasMore=" + hasMore);
        return PairFactory2.pairOf(hasMore, listSubList);
    }

    /**
     * Builds change log params from the query with empty channels included. It then replaces any
     * earlier request, which is disposed, and runs the new one on the executor. The callback may
     * be null; otherwise it receives Outcome.Left or Outcome.Right.
     */
    public final void requestChangeLogs(ChangelogRequest tokenDataSource, final ResultCallback callback) {
        Checks.checkNotNullParameter(tokenDataSource, "tokenDataSource");
        Logger5.debug(">> ChannelRepository::requestChangeLogs()");
        ChangeLogsParams params = ChangeLogsParams.Companion.from(this.query);
        params.setIncludeEmpty(true);
        setChangeLogRequest(new ChangelogsSync(this.context, this.channelManager, params, tokenDataSource, true));
        ExecutorUtils.submitSafely(this.executor, () -> runChangeLogs(this, callback));
    }

    /**
     * Disposes the current request before storing the new one; passing null just clears it.
     */
    public final void setChangeLogRequest(ChangelogsSync changelogsSync) {
        Disposable2 disposable = this.changeLogRequest;
        if (disposable != null) {
            disposable.dispose();
        }
        this.changeLogRequest = changelogsSync;
    }

    /**
     * Does nothing while disabled. Otherwise it runs this query's channel sync if the full sync
     * has not completed, then starts the data source sync with syncOnStart.
     */
    public final void startChannelSync() {
        Logger5.debug("startChannelSync. disabled: " + disabled + ", syncCompleted: " + this.channelManager.getChannelDataSource().isSyncCompleted());
        if (disabled) {
            return;
        }
        if (!this.channelManager.getChannelDataSource().isSyncCompleted()) {
            this.channelManager.getChannelDataSource().getChannelSync(this.query).run(true);
        }
        this.channelManager.getChannelDataSource().startSync(this.syncOnStart);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(ConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Receives change log outcomes: Outcome.Left carries a ChannelChangesResult and Outcome.Right
     * a SendbirdException.
     */
    public interface ResultCallback {
        void onResult(Outcome result);
    }
}

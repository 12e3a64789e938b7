/*
 * Maintains a query-filtered list of group channels, held in an unordered set and sorted by the
 * query's order whenever it is read. loadMore2 submits page loads to a scheduler; each load pulls
 * pages from a ChannelRepository until it finds channels not yet held, and the first load also
 * requests a changelog, optionally waiting for it and merging its additions and deletions into the
 * result. Channel update events and changelog responses are classified by upsertChannels into
 * added, updated and deleted groups, written to the repositories and the set, and reported to the
 * handler through dispatched notifier objects; delete events remove channels directly. Writes to
 * the set lock on the set itself, and each write is followed by recomputing lastChannelRef, the
 * last channel in sorted order, which classification uses.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class GroupChannelCollection extends BaseCollection {

    public final GroupChannelListQuery query;
    /**
     * When true, the first page load waits for the initial changelog and merges its added and
     * deleted channels into the result it returns.
     */
    public final boolean fetchChanges;
    public final ChannelRepository cache;

    public final ExecutorWrapper scheduler;

    /**
     * Starts true; a page load that reports no further pages clears it, and so does cleanUp3. Once
     * it is false, loadMore2 answers at once without loading.
     */
    public final AtomicBoolean hasMore;
    /**
     * Changelog cursor: starts as an empty string, is replaced by each successful response's
     * token, and becomes null when the repository calls the request's clearToken.
     */
    public final AtomicReference changelogToken;
    /**
     * Fallback timestamp for changelog requests, set through setIfUnchangedOrGreater from the
     * first channel a load adds or from a stored preference.
     */
    public final SyncLong changelogBaseTs;
    /**
     * Loaded channels in no particular order; each write synchronizes on the set itself, and
     * getChannels sorts a list made from it.
     */
    public final HashSet channelSet;

    /**
     * Built from the query order in the constructor; getChannels and the first-load merge both
     * sort with it.
     */
    public final Comparator comparator;

    /**
     * Set when a page load ends with more pages available but nothing in channelSet; checkChanges
     * consumes it to load another page after authentication.
     */
    public final AtomicBoolean needMore;

    /**
     * True from the moment a changelog request is issued until onChangelogResult has handled its
     * success or failure.
     */
    public final AtomicBoolean changelogRequesting;

    /**
     * Receiver of add, update and delete notifications; setHandler refuses a non-null handler once
     * the collection is disposed.
     */
    public GroupChannelCollectionHandler handler;

    /**
     * Sort data for the last channel in sorted order, or null when the set is empty; recomputed
     * after changes to channelSet and handed to ChannelUpsertFactory for each channel it
     * classifies.
     */
    public GroupChannelSortData lastChannelRef;
    
    /**
     * Target for changelog outcomes: it is sent null after a success and the error value after a
     * failure.
     */
    public UnaryCallback eventDispatcher;

    public static final Companion companion = new Companion(null);

    public GroupChannelCollection(SessionState2 context, ChannelCacheManager channelManager, StatManager statCollectorManager, UnaryCallback withEventDispatcher, String userId, GroupChannelListQuery query, boolean fetchChanges) {
        super(context, channelManager, statCollectorManager, withEventDispatcher, userId, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(channelManager, "channelManager");
        Intrinsics.checkNotNullParameter(statCollectorManager, "statCollectorManager");
        Intrinsics.checkNotNullParameter(withEventDispatcher, "withEventDispatcher");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(query, "query");
        this.query = query;
        this.fetchChanges = fetchChanges;
        this.cache = new ChannelRepository(context, channelManager, query, false, 8, null);
        // Page loads and channel-event tasks are all submitted to this scheduler.
        this.scheduler = ExecutorWrapper.companion.create("gcc-w");
        this.hasMore = new AtomicBoolean(true);
        this.changelogToken = new AtomicReference("");
        this.changelogBaseTs = new SyncLong(0L);
        this.channelSet = new HashSet();
        this.needMore = new AtomicBoolean();
        this.changelogRequesting = new AtomicBoolean(false);
        // CREATED marks that no page has loaded yet; loadMoreTask moves to INITIALIZED and runs
        // the initial changelog only from this state.
        setState(CollectionState.CREATED);
        initialize();
        this.comparator = companion.comparatorFor(query.getOrder());
    }

    /**
     * Runs after authentication. If the last load left the collection empty with more pages
     * available, it loads another page, then asks for changelogs whose results go to the handler.
     * Both steps are skipped unless the collection is live.
     */
    private final void checkChanges() {
        Logger5.debug("++ GroupChannelCollection::checkChanges(). needMore: " + needMore.get());
        if (!isLive()) {
            return;
        }
        // getAndSet clears the flag, so one authentication triggers at most one extra page load.
        if (needMore.getAndSet(false)) {
            GroupChannelCollection collection = this;
            // Channels from that page are announced to the handler as changelog additions.
            loadMore2((list, error) -> notifyChangelogResult(collection, list, error));
        }
        // Mask 3 sets both default bits, so this becomes requestChangeLogs4(false, null) and
        // results are notified through notifyCacheApplyResults2.
        requestChangeLogsWithDefaults(this, false, null, 3, null);
    }

    /**
     * A failed load delivers null channels, so nothing is dispatched and the exception is not
     * forwarded.
     */
    public static final void notifyChangelogResult(GroupChannelCollection this$0, List channels, SendbirdException e) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (channels != null) {
            final class ChangelogResultNotifier extends LambdaBase implements UnaryCallback {
                public ChangelogResultNotifier() {
                    super(1);
                }

                public final void call(GroupChannelCollectionHandler it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // A new CHANNEL_CHANGELOG context is built each time the notifier runs.
                    it.onChannelsAdded(new GroupChannelContext(ChatEventType.CHANNEL_CHANGELOG, CollectionEventDetail.companion.changelog), channels);
                }

                @Override
                public Object invoke(Object arg) {
                    call((GroupChannelCollectionHandler) arg);
                    return Unit.INSTANCE;
                }
            }
            FileUtils2.dispatch(this$0.handler, new ChangelogResultNotifier());
        }
    }

    /**
     * Page load run on the scheduler. It fetches pages from the repository, continuing after the
     * last sorted channel, until some channel not already held turns up, no pages remain, or the
     * session closes. The first completed load also requests the initial changelog. The finally
     * block hands the outcome to the callback whether or not loading failed.
     */
    public static final Unit loadMoreTask(final GroupChannelCollection collection, final ChannelListCallback callback) {
        Intrinsics.checkNotNullParameter(collection, "this$0");
        // Channels new to this collection from this call; on success this is what the callback
        // receives.
        final List results = new ArrayList();
        // Holds a SendbirdException if loading failed, and LoadMoreCallback then reports it
        // instead of results.
        final ObjectHolder holder = new ObjectHolder();
        final class LoadMoreCallback extends LambdaBase implements UnaryCallback {
            public LoadMoreCallback() {
                super(1);
            }

            public final void call(ChannelListCallback it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // An error takes precedence over any partial results gathered before it was
                // thrown.
                Object error = holder.value;
                if (error != null) {
                    it.onResult(null, (SendbirdException) error);
                    return;
                }
                it.onResult(results, null);
                collection.clearCache();
            }

            @Override
            public Object invoke(Object arg) {
                call((ChannelListCallback) arg);
                return Unit.INSTANCE;
            }
        }
        try {
            if (collection.isDisposed()) {
                // Disposal is reported through the same holder path as any other failure.
                throw new SendbirdException("Collection has been disposed.", 800600);
            }
            // With no further pages the loop is skipped, and the callback gets an empty result
            // plus any additions merged from the initial changelog.
            if (collection.hasMore.get()) {
                Logger5.debug(">> GroupChannelCollection::loadMore(" + collection.getCollectionKey() + ") hasMore=" + collection.hasMore.get());
                // Loops while pages add nothing new, so a page made only of channels already held
                // doesn't end the load; it stops once hasMore is false or the session is no longer
                // open.
                do {
                    // Each page continues from the last channel of the current sorted list, or
                    // from null when the collection is empty.
                    ObjectPair page = collection.cache.load2((GroupChannel) ListUtils3.lastOrNull(collection.getChannels()));
                    collection.hasMore.set((Boolean) page.component1());
                    List fetched = (List) page.component2();
                    // Filtering happens before addChannels below, so channels already held are not
                    // counted as new; for example, a page of A, B and C where B is held adds A and
                    // C to results.
                    synchronized (collection.channelSet) {
                        Collection filtered = new ArrayList();
                        for (Object item : fetched) {
                            GroupChannel channel = (GroupChannel) item;
                            if (!collection.channelSet.contains(channel)) {
                                filtered.add(item);
                            }
                        }
                        results.addAll(filtered);
                    }
                    // Every fetched channel, held or not, goes into channelSet, and held equal
                    // entries are replaced by the fresh objects.
                    if (!fetched.isEmpty()) {
                        collection.addChannels(fetched);
                    }
                    Logger5.debug("++ load next result(" + collection.getCollectionKey() + ") hasMore=" + collection.hasMore + ", result size=" + fetched.size() + ", filteredSize=" + results.size() + ", limit=" + collection.query.getLimit());
                } while (collection.hasMore.get() && results.isEmpty() && collection.getSessionState().isOpen());
            }
        } catch (Exception ex) {
            // Any exception, including the disposal check, is wrapped as a SendbirdException for
            // the callback.
            holder.value = new SendbirdException(ex, 0, 2, null);
        } finally {
            // The first new channel, in fetched order, sets the changelog base time; with no new
            // channels the stored preference is used instead.
            collection.updateChangelogBaseTs(results);
            // Flags a retry for checkChanges when pages remain but nothing is held, for example
            // when the first load failed before any channel was added.
            collection.needMore.set(collection.hasMore.get() && collection.channelSet.isEmpty());
            // Only the first completed load, whether it succeeded or failed, leaves CREATED and
            // runs this block.
            if (collection.getState() == CollectionState.CREATED) {
                collection.setState(CollectionState.INITIALIZED);
                Logger5.debug("is initial loadMore()");
                collection.getStatCollector().dispatchStat(new LocalCacheStat(collection.getSessionState().getUserId(), new LocalCacheStat.CollectionInterfaceStat(Boolean.TRUE, null, null, 6, null), 0L, 4, null));
                Logger5.debug("Calling changelogs after loadMore. fetchChanges=" + collection.fetchChanges);
                // The latch lets this worker thread wait until the changelog callback stores its
                // result in changelogHolder.
                CountDownLatch latch = new CountDownLatch(1);
                ObjectHolder changelogHolder = new ObjectHolder();
                // With fetchChanges false, ignoreEvent is false too: results go to the handler,
                // ChangelogCallback is never invoked, and nothing waits on the latch.
                collection.requestChangeLogs4(collection.fetchChanges, new ChangelogCallback(changelogHolder, latch));
                if (collection.fetchChanges) {
                    try {
                        // Waits at most 10 seconds; after a timeout or an interrupt, a result that
                        // has not yet been stored is not merged.
                        Logger5.verbose("fetch changelogs result: " + latch.await(10L, TimeUnit.SECONDS) + ", cacheUpsertResults: " + changelogHolder.value);
                    } catch (Exception ex2) {
                        Logger5.debug("waiting changelogs interrupted");
                    }
                    GroupChannelCacheUpsertResults upsertResults = (GroupChannelCacheUpsertResults) changelogHolder.value;
                    if (upsertResults != null) {
                        // Changelog additions join the page result, which is then re-sorted
                        // because they may fall anywhere in the order.
                        if (!upsertResults.getAddedChannels().isEmpty()) {
                            results.addAll(upsertResults.getAddedChannels());
                            SortUtils.sortWith(results, collection.comparator);
                        }
                        // Changelog deletions are removed from the result even when there were no
                        // additions.
                        results.removeAll(upsertResults.getDeletedChannels());
                    }
                }
            }
            // The callback is dispatched only after channelSet, the timestamps and the state have
            // been updated above.
            final LoadMoreCallback loadMoreCallback = new LoadMoreCallback();
            FileUtils2.dispatch(callback, loadMoreCallback);
        }
        return Unit.INSTANCE;
    }

    // Currently a no-op.
    private final void clearCache() {
    }

    /**
     * Scheduler task for one deleted channel: it removes the channel from the repositories and
     * channelSet, and notifies and clears the cache only if channelSet held it.
     */
    public static final Unit onChannelDeletedTask(BaseChannel channel, ChatEventType source, CollectionEventDetail detail, GroupChannelCollection this$0) {
        Intrinsics.checkNotNullParameter(channel, "$channel");
        Intrinsics.checkNotNullParameter(source, "$collectionEventSource");
        Intrinsics.checkNotNullParameter(detail, "$eventDetail");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Logger5.info(">> GroupChannelCollection::onChannelDeleted() source : " + source + ", detail: " + detail);
        // When the channel repository reports it is not enabled, its stored entries for this order
        // are updated directly, with null for added entries and this URL as the deleted one.
        if (!this$0.getChannelManager().getChannelRepository().isEnabled()) {
            this$0.getChannelManager().getChannelRepository().updateEntries(this$0.query.getOrder(), null, SingletonLists.listOf(channel.getUrl()));
        }
        // deleteChannels also deletes the URL from the channel repository, and returns true only
        // if channelSet changed, so an unknown channel raises no event.
        if (this$0.deleteChannels(SingletonLists.listOf(channel))) {
            this$0.notifyChannelsDeleted(new GroupChannelContext(source, detail), SingletonLists.listOf(channel.getUrl()));
            this$0.clearCache();
        }
        return Unit.INSTANCE;
    }

    /**
     * Looks up a held channel by URL under the set's lock and, if one is found, sends it down the
     * normal channel-deleted path.
     */
    public static final Unit findAndDeleteChannel(GroupChannelCollection this$0, String channelUrl, ChatEventType source, CollectionEventDetail detail) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(channelUrl, "$channelUrl");
        Intrinsics.checkNotNullParameter(source, "$collectionEventSource");
        Intrinsics.checkNotNullParameter(detail, "$eventDetail");
        GroupChannel found;
        synchronized (this$0.channelSet) {
            Iterator iterator = this$0.channelSet.iterator();
            Object item;
            // Linear scan that stops at the first channel whose URL matches, leaving item null
            // when none does.
            while (true) {
                if (iterator.hasNext()) {
                    item = iterator.next();
                    if (!Intrinsics.areEqual(((GroupChannel) item).getUrl(), channelUrl)) {
                        continue;
                    }
                } else {
                    item = null;
                }
                break;
            }
            found = (GroupChannel) item;
        }
        if (found != null) {
            // Called after the lock is released; onChannelDeleted2 submits a further task to the
            // scheduler rather than deleting here.
            this$0.onChannelDeleted2(source, detail, found);
        }
        return Unit.INSTANCE;
    }

    /**
     * Scheduler task that classifies one updated channel through upsertChannels and notifies the
     * handler of the resulting additions, updates or deletions.
     */
    public static final Unit onChannelUpdatedTask(BaseChannel channel, ChatEventType source, GroupChannelCollection this$0, CollectionEventDetail detail) {
        Intrinsics.checkNotNullParameter(channel, "$channel");
        Intrinsics.checkNotNullParameter(source, "$collectionEventSource");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(detail, "$eventDetail");
        Logger5.info(">> GroupChannelCollection::onChannelUpdated() source : " + source + ", channel: " + channel.getUrl());
        this$0.notifyCacheApplyResults2(this$0.upsertChannels(source, detail, SingletonLists.listOf(channel)));
        return Unit.INSTANCE;
    }

    /**
     * Batch form of the single-channel update task: all channels are classified in one
     * upsertChannels call, so they are judged against the same collection state.
     */
    public static final Unit onChannelsUpdatedTask(ChatEventType source, CollectionEventDetail detail, GroupChannelCollection this$0, List groupChannels) {
        Intrinsics.checkNotNullParameter(source, "$collectionEventSource");
        Intrinsics.checkNotNullParameter(detail, "$eventDetail");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(groupChannels, "$groupChannels");
        Logger5.info(">> GroupChannelCollection::onChannelsUpdated() source : " + source + ", detail: " + detail);
        this$0.notifyCacheApplyResults2(this$0.upsertChannels(source, detail, groupChannels));
        return Unit.INSTANCE;
    }

    /**
     * Handles a changelog response: Either.Left holds a ChannelChangeLogsResult on success, and
     * Either.Right holds the error. ignoreEvent sends a success to the callback instead of to the
     * handler.
     */
    public static final void onChangelogResult(GroupChannelCollection this$0, boolean ignoreEvent, UnaryCallback callback, Either result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        Logger5.verbose("++ result: " + result);
        if (result instanceof Either.Left) {
            ChannelChangeLogsResult changeLogs = (ChannelChangeLogsResult) ((Either.Left) result).getValue();
            // The token is stored first so the next request continues from this response.
            this$0.changelogToken.set(changeLogs.getToken());
            // Updated channels are classified like live events, so each may end up in the added,
            // updated or deleted list.
            GroupChannelCacheUpsertResults upsertResults = this$0.upsertChannels(ChatEventType.CHANNEL_CHANGELOG, CollectionEventDetail.companion.changelog, changeLogs.getUpdatedChannels());
            // Deleted URLs are removed from the repository and channelSet; only channels the set
            // held are appended to the deleted list.
            upsertResults.addDeletedChannels(this$0.removeChannels(changeLogs.getDeletedChannelUrls()));
            // This repeats the direct entry update that upsertChannels made, now also covering
            // channels removed by URL.
            if (!this$0.getChannelManager().getChannelRepository().isEnabled()) {
                ChannelCacheManager2 cacheManager = this$0.getChannelManager().getChannelRepository();
                ChannelListOrder order = this$0.query.getOrder();
                Iterable iterable = upsertResults.getAddedChannels();
                ArrayList addedUrls = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
                for (Object item : iterable) {
                    addedUrls.add(((GroupChannel) item).getUrl());
                }
                Iterable iterable2 = upsertResults.getDeletedChannels();
                ArrayList deletedUrls = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable2, 10));
                for (Object item : iterable2) {
                    deletedUrls.add(((GroupChannel) item).getUrl());
                }
                cacheManager.updateEntries(order, addedUrls, deletedUrls);
            }
            // With ignoreEvent the handler gets no notifications and the caller merges the result
            // itself, as the first page load does.
            if (ignoreEvent) {
                if (callback != null) {
                    callback.invoke(upsertResults);
                }
            } else {
                this$0.notifyCacheApplyResults2(upsertResults);
            }
            // The flag is cleared after delivery, then the dispatcher is sent null through
            // NullInvoker.
            this$0.changelogRequesting.set(false);
            FileUtils2.dispatch(this$0.eventDispatcher, NullInvoker.instance);
            return;
        }
        if (result instanceof Either.Right) {
            // A caller waiting on the callback gets null, so it is released instead of running to
            // its timeout.
            if (ignoreEvent && callback != null) {
                callback.invoke(null);
            }
            this$0.changelogRequesting.set(false);
            final class ErrorNotifier extends LambdaBase implements UnaryCallback {
                public ErrorNotifier() {
                    super(1);
                }

                @Override
                public Object invoke(Object arg) {
                    invoke((UnaryCallback) arg);
                    return Unit.INSTANCE;
                }

                public final void invoke(UnaryCallback it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    it.invoke(((Either.Right) result).getValue());
                }
            }
            // The value held by Either.Right goes to the event dispatcher.
            FileUtils2.dispatch(this$0.eventDispatcher, new ErrorNotifier());
        }
    }

    /**
     * Fills in defaults: bit 1 of mask forces ignoreEvent to false, bit 2 forces callback to null,
     * and marker is ignored. For example, mask 3 gives requestChangeLogs4(false, null), and mask 2
     * keeps ignoreEvent but drops the callback.
     */
    public static void requestChangeLogsWithDefaults(GroupChannelCollection collection, boolean ignoreEvent, UnaryCallback callback, int mask, Object marker) {
        collection.requestChangeLogs4((mask & 1) != 0 ? false : ignoreEvent, (mask & 2) != 0 ? null : callback);
    }

    /**
     * Inserts or replaces channels. Equal entries are removed first because HashSet.addAll keeps
     * an existing equal element, so without this the stale objects would remain.
     */
    public final void addChannels(List channels) {
        Logger5.debug("adding channels: " + channels.size());
        if (channels.isEmpty()) {
            return;
        }
        synchronized (channelSet) {
            channelSet.removeAll(ListUtils3.toSet(channels));
            channelSet.addAll(channels);
            Unit result = Unit.INSTANCE;
            GroupChannel last = (GroupChannel) ListUtils3.lastOrNull(getChannels());
            // getChannels takes the channelSet lock again while it is already held, which Java's
            // reentrant monitors allow, and sorts the whole set to find the last channel.
            lastChannelRef = last != null ? GroupChannelSortData.factory.create(last) : null;
        }
    }

    /**
     * Removes channels by URL and returns those channelSet actually held, for use as deletions;
     * the repository is asked to delete every given URL even when none were held.
     */
    public final List removeChannels(List channelUrls) {
        Logger5.debug("deleting channels: " + channelUrls.size());
        if (channelUrls.isEmpty()) {
            // Empty input returns at once without touching the repository.
            return EmptyLists.emptyList();
        }
        getChannelManager().getChannelRepository().deleteChannels(channelUrls);
        synchronized (channelSet) {
            Iterable s = channelSet;
            ArrayList filteredChannels = new ArrayList();
            for (Object item : s) {
                if (channelUrls.contains(((GroupChannel) item).getUrl())) {
                    filteredChannels.add(item);
                }
            }
            if (!filteredChannels.isEmpty()) {
                channelSet.removeAll(ListUtils3.toSet(filteredChannels));
                GroupChannel last = (GroupChannel) ListUtils3.lastOrNull(getChannels());
                lastChannelRef = last != null ? GroupChannelSortData.factory.create(last) : null;
                return filteredChannels;
            }
            Unit unit = Unit.INSTANCE;
        }
        return EmptyLists.emptyList();
    }

    /**
     * Removes the given channel objects from the repository and channelSet and returns true only
     * when channelSet changed; removal uses the set's equality on GroupChannel, not URL matching.
     */
    public final boolean deleteChannels(List channels) {
        Logger5.debug("deleting channels: " + channels.size());
        if (channels.isEmpty()) {
            return false;
        }
        ChannelCacheManager2 cacheManager = getChannelManager().getChannelRepository();
        Collection collection = new ArrayList(CollectionUtils2.collectionSizeOrDefault(channels, 10));
        for (Object item : channels) {
            collection.add(((GroupChannel) item).getUrl());
        }
        cacheManager.deleteChannels(collection);
        boolean removeSuccess = false;
        synchronized (channelSet) {
            removeSuccess = channelSet.removeAll(ListUtils3.toSet(channels));
            GroupChannel last = (GroupChannel) ListUtils3.lastOrNull(getChannels());
            lastChannelRef = last != null ? GroupChannelSortData.factory.create(last) : null;
        }
        return removeSuccess;
    }

    public void dispose4() {
        Logger5.info(">> GroupChannelCollection::dispose()");
        cleanUp3(false);
    }

    /**
     * A disposed collection returns an empty list. Otherwise the set is turned into a list under
     * its lock and sorted with the comparator after the lock is released.
     */
    public final List getChannels() {
        List<GroupChannel> list;
        if (isDisposed()) {
            return EmptyLists.emptyList();
        }
        synchronized (channelSet) {
            list = ListUtils3.toList(channelSet);
        }
        return ListUtils3.sortedWith(list, comparator);
    }

    /**
     * Disposal reports false whatever hasMore holds.
     */
    public final boolean hasMoreChannels() {
        if (isDisposed()) {
            return false;
        }
        return hasMore.get();
    }

    /**
     * Entry point for paging: it logs the state, then either submits loadMoreTask to the scheduler
     * or answers the callback straight away.
     */
    public final void loadMore2(ChannelListCallback callback) {
        StringBuilder builder = new StringBuilder().append(">> GroupChannelCollection::loadMore(").append(getCollectionKey()).append("). hasMore: ").append(hasMoreChannels()).append(", disposed: ").append(isDisposed()).append(", first: ");
        GroupChannel first;
        GroupChannel last;
        synchronized (channelSet) {
            // First and last of the unordered set, used only for logging; they need not be first
            // and last in sort order.
            first = (GroupChannel) ListUtils3.firstOrNull(channelSet);
            last = (GroupChannel) ListUtils3.lastOrNull(channelSet);
        }
        StringBuilder builder1 = builder.append(first != null ? PairFactory2.pairOf(first.getName(), first.getUrl()) : null).append(", last: ");
        Logger5.debug(builder1.append(last != null ? PairFactory2.pairOf(last.getName(), last.getUrl()) : null).toString());
        if (hasMoreChannels() && !isDisposed()) {
            GroupChannelCollection collection = this;
            ExecutorsKt.submitSafely(scheduler, () -> loadMoreTask(collection, callback));
            return;
        }
        // Covers both refusals: disposal is checked again when this runs and is reported as a
        // SendbirdException, and otherwise the lack of further pages yields an empty list.
        final class DisposedOrEmptyCallback extends LambdaBase implements UnaryCallback {
            public DisposedOrEmptyCallback() {
                super(1);
            }

            public final void call(ChannelListCallback it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (GroupChannelCollection.this.isDisposed()) {
                    it.onResult(null, new SendbirdException("Collection has been disposed.", 800600));
                    return;
                }
                it.onResult(EmptyLists.emptyList(), null);
            }

            @Override
            public Object invoke(Object arg) {
                call((ChannelListCallback) arg);
                return Unit.INSTANCE;
            }
        }
        FileUtils2.dispatch(callback, new DisposedOrEmptyCallback());
    }
    
    /**
     * Dispatches one notifier for each non-empty list in an upsert result, in the order added,
     * updated, deleted, and only while the collection is live and has a handler. Deletions are
     * converted to URLs and sent through notifyChannelsDeleted.
     */
    public final void notifyCacheApplyResults2(GroupChannelCacheUpsertResults result) {
        Logger5.verbose("notifyCacheApplyResults(result: " + result + ") isLive=" + isLive() + ", handler=" + handler);
        if (isLive() && handler != null) {
            if(!result.getAddedChannels().isEmpty()) {
                Logger5.info("notify added[" + result.getCacheEvent().getChannelCount() + "]: " + result.getAddedChannels().size());
                FileUtils2.dispatch(handler, new CacheAddedNotifier(result));
            }
            if(!result.getUpdatedChannels().isEmpty()) {
                Logger5.info("notify updated[" + result.getCacheEvent().getChannelCount() + "]: " + result.getUpdatedChannels().size());
                FileUtils2.dispatch(handler, new CacheUpdatedNotifier(result));
            }
            if(!result.getDeletedChannels().isEmpty()) {
                Logger5.info("notify deleted[" + result.getCacheEvent().getChannelCount() + "]: " + result.getDeletedChannels().size());
                GroupChannelContext context = result.getCacheEvent();
                Iterable iterable = result.getDeletedChannels();
                Collection deletedUrls = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    deletedUrls.add(((GroupChannel) item).getUrl());
                }
                notifyChannelsDeleted(context, (List) deletedUrls);
            }
            if (result.hasChanges()) {
                clearCache();
            }
        }
    }

    /**
     * Does nothing unless the collection is live; it serves both the single-channel delete task
     * and notifyCacheApplyResults2.
     */
    public final void notifyChannelsDeleted(GroupChannelContext context, List channelUrls) {
        if (!isLive()) {
            return;
        }
        FileUtils2.dispatch(handler, new ChannelsDeletedNotifier(context, channelUrls));
    }

    /**
     * Under the base lock: runs the base cleanup, drops the handler, calls cancelPending(true) and
     * shutdown on the scheduler, disposes the collection's repository, and clears hasMore so later
     * loadMore2 calls answer without loading.
     */
    @Override
    public void cleanUp3(boolean z) {
        synchronized (lock) {
            Logger5.debug(">> GroupChannelCollection::cleanUp(" + z + ")");
            super.cleanUp3(z);
            setHandler(null);
            scheduler.cancelPending(true);
            scheduler.shutdown();
            cache.dispose3();
            hasMore.set(false);
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Starts a changelog fetch through the collection's repository. It supplies the current token,
     * the base timestamp as a fallback, and a way to clear the token, and sends the result to
     * onChangelogResult with this call's ignoreEvent and callback.
     */
    public final void requestChangeLogs4(boolean ignoreEvent, UnaryCallback callback) {
        Logger5.debug("++ GroupChannelCollection::requestChangeLogs(), ignoreEvent: " + ignoreEvent);
        changelogRequesting.set(true);
        GroupChannelCollection collection = this;
        cache.requestChangeLogs3(new ChangelogRequest() {
            @Override
            public String getToken() {
                // Read when the repository asks for it, not when the request is built.
                return (String) changelogToken.get();
            }

            @Override
            public Long getDefaultTimestamp() {
                Long ts = changelogBaseTs.getValue();
                Logger5.verbose(">> GroupChannelCollection::getDefaultTimestamp() ts=" + ts.longValue());
                return ts;
            }

            @Override
            public void clearToken() {
                // Clears to null rather than to the initial empty string.
                changelogToken.set(null);
            }
        }, changelogResult -> onChangelogResult(collection, ignoreEvent, callback, changelogResult));
    }

    /**
     * Picks the changelog base time from the first channel of a load. Under LATEST_LAST_MESSAGE
     * order it uses the creation time of that channel's valid last message if there is one;
     * otherwise it uses the channel's own creation time. An empty list falls back to the stored
     * preference, used only when present and non-zero.
     */
    public final void updateChangelogBaseTs(List list) {
        if (!list.isEmpty()) {
            GroupChannel channel = (GroupChannel) list.get(0);
            if (query.getOrder() == ChannelListOrder.LATEST_LAST_MESSAGE) {
                BaseMessage3 lastMessage = channel.getValidLastMessage();
                if (lastMessage != null) {
                    Logger5.verbose("===== last message=" + lastMessage.getMessage() + ", createdAt=" + lastMessage.getCreatedAt());
                    changelogBaseTs.setIfUnchangedOrGreater(lastMessage.getCreatedAt());
                    return;
                }
            }
            changelogBaseTs.setIfUnchangedOrGreater(channel.getCreatedAt());
            return;
        }
        Object[] args = new Object[1];
        Long baseTs = PreferenceStore.instance.getLong("KEY_CHANGELOG_BASE_TS");
        args[0] = baseTs;
        Logger5.verbose("changelogBaseTs=%s", args);
        if (baseTs != null && baseTs.longValue() != 0L) {
            changelogBaseTs.setIfUnchangedOrGreater(baseTs);
        }
    }

    /**
     * A null handler is always accepted, so cleanup can clear it after disposal; a non-null
     * handler is refused with a warning once the collection is disposed.
     */
    public final void setHandler(GroupChannelCollectionHandler handler) {
        if (handler != null && isDisposed()) {
            Logger5.warning("GroupChannelCollectionHandler is not set because collection has been disposed");
        } else {
            this.handler = handler;
        }
    }

    /**
     * The given channels are added back only when removeAll finds an equal channel already held,
     * which replaces the old objects; otherwise channelSet stays as it was.
     */
    public final void updateChannels(List groupChannels) {
        Logger5.debug("updating channels: " + groupChannels.size());
        if (groupChannels.isEmpty()) {
            return;
        }
        synchronized (channelSet) {
            if (channelSet.removeAll(ListUtils3.toSet(groupChannels))) {
                channelSet.addAll(groupChannels);
                Unit result = Unit.INSTANCE;
            }
            GroupChannel last = (GroupChannel) ListUtils3.lastOrNull(getChannels());
            lastChannelRef = last != null ? GroupChannelSortData.factory.create(last) : null;
        }
    }

    /**
     * Classifies each channel with ChannelUpsertFactory from the query order, lastChannelRef,
     * hasMore, whether the set is empty, a query-match test and a membership test. It then updates
     * the stored entries, applies each group to the collection's repository and to channelSet, and
     * returns the added, updated and deleted lists with the event source and detail.
     */
    public final GroupChannelCacheUpsertResults upsertChannels(ChatEventType source, CollectionEventDetail detail, List groupChannels) {
        Logger5.verbose("source: " + source + ", detail: " + detail + ", channels: " + groupChannels.size());
        if (groupChannels.isEmpty()) {
            // Empty input returns a result built from only the source and detail, and changes no
            // state.
            return new GroupChannelCacheUpsertResults(source, detail, null, null, null, 28, null);
        }
        // LinkedHashMap keeps the groups in the order each type first appeared, which is the order
        // in which applyUpdate receives them.
        Map upsertMap = new LinkedHashMap();
        Iterator iterator = groupChannels.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object element = iterator.next();
            ChannelListOrder order = query.getOrder();
            GroupChannel channel = (GroupChannel) element;
            // These inputs are read for each channel, but nothing changes until after the loop, so
            // every channel in the batch is judged against the same state.
            GroupChannelSortData lastRef = lastChannelRef;
            boolean more = hasMoreChannels();
            boolean isEmpty = channelSet.isEmpty();
            class QueryMatcher extends LambdaBase implements UnaryCallback {
                public QueryMatcher() {
                    super(1);
                }

                public final Boolean call(GroupChannel channel) {
                    Intrinsics.checkNotNullParameter(channel, "channel");
                    return query.matchesChannel(channel);
                }

                @Override
                public Object invoke(Object arg) {
                    return call((GroupChannel) arg);
                }
            }
            class ContainedChecker extends LambdaBase implements UnaryCallback {
                public ContainedChecker() {
                    super(1);
                }

                public final Boolean call(GroupChannel channel) {
                    Intrinsics.checkNotNullParameter(channel, "channel");
                    HashSet set = channelSet;
                    synchronized (set) {
                        return channelSet.contains(channel);
                    }
                }

                @Override
                public Object invoke(Object arg) {
                    return call((GroupChannel) arg);
                }
            }
            // Each channel lands in exactly one group; a group of any type other than ADD, UPDATE
            // or DELETE still reaches applyUpdate below but is left out of the returned lists.
            UpsertType type = ChannelUpsertFactory.create(new GroupChannelSortData2(order, channel, lastRef, more, isEmpty, new QueryMatcher(), new ContainedChecker()));
            Collection bucket = (List) upsertMap.get(type);
            if (bucket == null) {
                bucket = new ArrayList();
                upsertMap.put(type, bucket);
            }
            bucket.add(element);
        }
        
        List addedChannels = (List) upsertMap.get(UpsertType.ADD);
        if (addedChannels == null) {
            addedChannels = EmptyLists.emptyList();
        }
        List updatedChannels = (List) upsertMap.get(UpsertType.UPDATE);
        if (updatedChannels == null) {
            updatedChannels = (List) EmptyLists.emptyList();
        }

        List deletedChannels = (List) upsertMap.get(UpsertType.DELETE);
        if (deletedChannels == null) {
            deletedChannels = (List) EmptyLists.emptyList();
        }
        // When the channel repository reports it is not enabled, its stored entries for this order
        // are updated directly: URLs of added and updated channels go in the first list, and
        // deleted ones in the second.
        if (!getChannelManager().getChannelRepository().isEnabled()) {
            ChannelCacheManager2 cacheManager = getChannelManager().getChannelRepository();
            ChannelListOrder order = query.getOrder();
            Iterable iterable = ListUtils3.plus(addedChannels, updatedChannels);
            Collection collection = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable, 10));

            for (Object item : iterable) {
                collection.add(((GroupChannel) item).getUrl());
            }
            List allNotDeletedChannelUrls = (List)collection;
            Iterable iterable1 = (List)deletedChannels;
            Collection collection1 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable1, 10));
            for (Object item : iterable1) {
                collection1.add(((GroupChannel) item).getUrl());
            }
            
            cacheManager.updateEntries(order, allNotDeletedChannelUrls ,(List)collection1);
        }
        // Every group, whatever its type, is passed to the collection's own repository as a list
        // of URLs.
        for (Map.Entry entry : (Set<Map.Entry>) upsertMap.entrySet()) {
            UpsertType key = (UpsertType) entry.getKey();
            Iterable value = (List) entry.getValue();
            ChannelRepository repo = cache;

            Collection collection = new ArrayList(CollectionUtils2.collectionSizeOrDefault(value, 10));
            for (Object item : value) {
                collection.add(((GroupChannel) item).getUrl());
            }
            List channelUrls = (List)collection;
            
            repo.applyUpdate(key, channelUrls);
        }
        // channelSet is changed only after the whole batch is classified; deleteChannels here also
        // deletes those URLs from the channel repository.
        addChannels(addedChannels);
        updateChannels(updatedChannels);
        deleteChannels(deletedChannels);
        GroupChannelCacheUpsertResults upsertResults = new GroupChannelCacheUpsertResults(source, detail, addedChannels, updatedChannels, deletedChannels);
        Logger5.verbose("upsert result when last channel is not included: " + upsertResults);
        return upsertResults;
    }

    /**
     * After authentication, checkChanges may load a page and then requests changelogs, provided
     * the collection is live.
     */
    @Override
    public void onAuthenticated2() {
        Logger5.info(">> GroupChannelCollection::onAuthenticated()");
        checkChanges();
    }

    @Override
    public void onAuthenticating2(boolean fetchChanges) {
        Logger5.info(">> GroupChannelCollection::onAuthenticating().");
    }

    /**
     * Only group channels are handled; the URL lookup runs as a scheduler task rather than on the
     * caller's thread.
     */
    @Override
    public void onChannelUrlDeleted(ChatEventType collectionEventSource, CollectionEventDetail eventDetail, String channelUrl, ChannelType channelType) {
        Intrinsics.checkNotNullParameter(collectionEventSource, "collectionEventSource");
        Intrinsics.checkNotNullParameter(eventDetail, "eventDetail");
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        Intrinsics.checkNotNullParameter(channelType, "channelType");
        if (channelType != ChannelType.GROUP) {
            return;
        }
        GroupChannelCollection collection = this;
        ExecutorsKt.submitSafely(scheduler, () -> findAndDeleteChannel(collection, channelUrl, collectionEventSource, eventDetail));
    }

    /**
     * Non-group channels are ignored; the deletion runs as a scheduler task.
     */
    @Override
    public void onChannelDeleted2(ChatEventType collectionEventSource, CollectionEventDetail eventDetail, BaseChannel channel) {
        Intrinsics.checkNotNullParameter(collectionEventSource, "collectionEventSource");
        Intrinsics.checkNotNullParameter(eventDetail, "eventDetail");
        Intrinsics.checkNotNullParameter(channel, "channel");
        if (!channel.isGroupChannel()) {
            return;
        }
        GroupChannelCollection collection = this;
        ExecutorsKt.submitSafely(scheduler, () -> onChannelDeletedTask(channel, collectionEventSource, eventDetail, collection));
    }

    /**
     * Non-group channels are ignored; the upsert and notification run as a scheduler task.
     */
    @Override
    public void onChannelUpdated2(ChatEventType collectionEventSource, CollectionEventDetail eventDetail, BaseChannel channel) {
        Intrinsics.checkNotNullParameter(collectionEventSource, "collectionEventSource");
        Intrinsics.checkNotNullParameter(eventDetail, "eventDetail");
        Intrinsics.checkNotNullParameter(channel, "channel");
        if (!channel.isGroupChannel()) {
            return;
        }
        GroupChannelCollection collection = this;
        ExecutorsKt.submitSafely(scheduler, () -> onChannelUpdatedTask(channel, collectionEventSource, collection, eventDetail));
    }

    /**
     * Keeps only GroupChannel instances and schedules nothing when none remain.
     */
    @Override
    public void onChannelsUpdated2(ChatEventType collectionEventSource, CollectionEventDetail eventDetail, List channels) {
        Intrinsics.checkNotNullParameter(collectionEventSource, "collectionEventSource");
        Intrinsics.checkNotNullParameter(eventDetail, "eventDetail");
        Intrinsics.checkNotNullParameter(channels, "channels");
        Collection filtered = new ArrayList();
        Iterator iterator = channels.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (element instanceof GroupChannel) {
                filtered.add(element);
            }
        }
        List groupChannels = (List) filtered;
        if (groupChannels.isEmpty()) {
            return;
        }
        GroupChannelCollection collection = this;
        ExecutorsKt.submitSafely(scheduler, () -> onChannelsUpdatedTask(collectionEventSource, eventDetail, collection, groupChannels));
    }

    @Override
    public void onDisconnected3(boolean forced) {
        Logger5.info(">> GroupChannelCollection::onDisconnected().");
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The comparator defers to GroupChannel.companion3.compare, passing the query order and
         * that order's channel sort order.
         */
        public final Comparator comparatorFor(ChannelListOrder groupChannelListQueryOrder) {
            Intrinsics.checkNotNullParameter(groupChannelListQueryOrder, "groupChannelListQueryOrder");
            return (first, second) -> compareChannels(groupChannelListQueryOrder, (GroupChannel) first, (GroupChannel) second);
        }

        public static final int compareChannels(ChannelListOrder $groupChannelListQueryOrder, GroupChannel c1, GroupChannel c2) {
            Intrinsics.checkNotNullParameter($groupChannelListQueryOrder, "$groupChannelListQueryOrder");
            return GroupChannel.companion3.compare(c1, c2, $groupChannelListQueryOrder, $groupChannelListQueryOrder.getChannelSortOrder());
        }
    }
}

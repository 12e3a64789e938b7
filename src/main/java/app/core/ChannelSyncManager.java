/*
 * Tracks, for each ChannelListOrder, the set of channel URLs synced into the local cache,
 * persisted in PreferenceStore, and drives two kinds of background work per order: a paged query
 * sync (ChannelSyncer) and a changelogs sync (ChangeLogsSync2), each submitted to its own
 * single-use executor. Query pages flow into updateEntries and the stored query token; changelog
 * batches update the changelogs token and, until sync is marked complete, are folded in by
 * applyChangelogs. After every URL update the order's oldest channel sort data is recomputed under
 * that order's lock, and findByKey reads it under the same lock. When a query sync run returns
 * normally, setSyncCompleted stores the completion flag and that order, drops the persisted URL
 * lists and stops all query syncs. Later startChannelSync calls then only run changelogs for the
 * stored order.
 */
package app.core;

import android.util.Log;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public final class ChannelSyncManager implements ChannelSync {

    /**
     * Global switch read by startChannelSync: while it is true, that method skips all syncing and
     * calls reset() instead.
     */
    public static boolean disabled;
    public static final Companion Companion = new Companion(null);

    public final SessionState2 context;
    public final ChannelCacheManager channelManager;
    public final ChannelDataSource channelDataSource;
    public final StatManager statCollectorManager;
    /**
     * Random per-instance id, so registerConnectionHandler and removeConnectionHandler add and
     * remove the same handler.
     */
    public final String connectionHandlerId;
    /**
     * Lower bound on the page size used by buildSyncQuery.
     */
    public int defaultLoadLimit;
    /**
     * Current ChannelSyncer per order, filled only by createHandle; startChannelSync starts query
     * syncs only for orders that have an entry here.
     */
    public final Map querySyncs;
    /**
     * Changelogs sync per order; an entry is removed when its run ends or its submit fails, so a
     * later startChangelogsSync can create a new one.
     */
    public Map changelogsSyncs;
    /**
     * Synced channel URLs per order. Each update replaces the set with a new copy rather than
     * changing it in place, and writes it to PreferenceStore; the constructor reloads it from
     * there.
     */
    public final Map syncedChannelUrls;
    /**
     * Sort data of the oldest synced channel per order; every write and read in this class happens
     * while holding getOrderLock(order).
     */
    public final Map oldestChannelData;
    public final List orderLocks;
    /**
     * Orders whose query sync has been submitted and has not yet ended; hasEntry reports
     * membership and startChannelSync skips these orders.
     */
    public final Set queryRunningOrders;

    public ChannelSyncManager(SessionState2 context, ChannelCacheManager channelManager,
            ChannelDataSource channelDataSource, StatManager statCollectorManager) {
        this.context = context;
        this.channelManager = channelManager;
        this.channelDataSource = channelDataSource;
        this.statCollectorManager = statCollectorManager;
        this.connectionHandlerId = "CSM_CONNECTION_HANDLER_ID_" + RandomStrings.randomAlphanumeric$default(0, 1, null);
        this.defaultLoadLimit = 40;
        this.querySyncs = new ConcurrentHashMap<>();
        this.changelogsSyncs = new ConcurrentHashMap<>();
        this.syncedChannelUrls = new ConcurrentHashMap<>();
        this.oldestChannelData = new ConcurrentHashMap<>();
        ChannelListOrder[] orders = ChannelListOrder.values();
        ArrayList locks = new ArrayList<>(orders.length);
        // one lock object per order, indexed by the order's numeric value
        for (ChannelListOrder order : orders) {
            locks.add(new Object());
        }
        this.orderLocks = locks;
        this.queryRunningOrders = ConcurrentHashMap.newKeySet();
        // Restores the persisted URL sets and oldest data before any sync can start; this step is
        // skipped once sync is complete.
        this.loadSyncedChannelUrls();
    }

    /**
     * Runs on the executor thread. Each result batch from run goes to onChangelogsResult; a
     * SendbirdException ends the run early and is only logged. The finally block frees the order's
     * slot in changelogsSyncs whatever the outcome, so a later startChangelogsSync is not blocked
     * by a stale entry.
     */
    public static final void runChangelogsSync(ChangeLogsSync2 changeLogsSync, ChannelListOrder order,
            ChannelSyncManager manager) {
        try {
            changeLogsSync.run(result -> onChangelogsResult(manager, order, (ChannelChangeLogsResult) result));
            Logger5.info(LogCategory.CHANNEL_SYNC, "ChannelChangeLogsSync done: " + order);
        } catch (SendbirdException e) {
            Logger5.INSTANCE.warn(LogCategory.CHANNEL_SYNC, "ChannelChangeLogsSync interrupted: " + order + ", e: " + e);
        } finally {
            manager.changelogsSyncs.remove(order);
        }
    }

    public static final void onChangelogsResult(ChannelSyncManager manager, ChannelListOrder order,
            ChannelChangeLogsResult result) {
        Logger5.info(LogCategory.CHANNEL_SYNC, "channel changelogs callback. result: " + result);
        // A non-null token is saved first, so the next changelogs request resumes from this batch
        // even when the URL changes below are skipped.
        String token = result.getToken();
        if (token != null) {
            manager.setLastToken(order, token);
        }
        // URL changes are applied only while sync is incomplete; after completion only the token
        // and the stat are kept.
        if (!manager.isEnabled()) {
            manager.applyChangelogs(order, result);
        }
        manager.appendChangelogStat(result);
    }

    /**
     * Runs on the executor thread. Only a normal return from run marks sync complete; an exception
     * leaves the flag unset. Either way the finally block asks createHandle for a new syncer built
     * from the same query and clears the running mark.
     */
    public static final void runChannelSync(ChannelSyncer channelSync, ChannelSyncManager manager,
            ChannelListOrder order) {
        try {
            channelSync.run(result -> onChannelSyncResult(manager, order, channelSync, (ChannelSyncResult) result));
            manager.setSyncCompleted(order);
            Logger5.info(LogCategory.CHANNEL_SYNC, "channelSync done: " + order);
        } catch (SendbirdException e) {
            Logger5.info(LogCategory.CHANNEL_SYNC,
                    "channelSync interrupted: " + order + ", e: " + Log.getStackTraceString(e));
        } finally {
            manager.createHandle(channelSync.getQuery());
            manager.queryRunningOrders.remove(order);
        }
    }

    public static final void onChannelSyncResult(ChannelSyncManager manager, ChannelListOrder order,
            ChannelSyncer channelSync, ChannelSyncResult result) {
        // An empty page skips the URL update and the token save, but the stat is still recorded.
        if (!result.getUrlList().isEmpty()) {
            manager.updateEntries(order, result.getUrlList(), null);
            manager.setQueryToken(order, result.getToken());
            // Takes the page's last element: for a page [a, b, c] this is c.
            String firstUrl = (String) result.getUrlList().get(result.getUrlList().size() - 1);
            if (firstUrl != null) {
                // The last url of the page is stored as the oldest data under the order lock,
                // replacing any value from setupOldestChannel.
                synchronized (manager.getOrderLock(order)) {
                    GroupChannelSortData sortData = manager.channelDataSource.getSortData(firstUrl);
                    // When the data source has no sort data for that URL, the value computed by
                    // updateEntries is kept.
                    if (sortData != null) {
                        manager.oldestChannelData.put(order, sortData);
                    }
                }
            }
        }
        manager.appendChannelSyncStat(order);
    }

    /**
     * These access$ helpers let the anonymous ChangeLogsRequest2 built in createChangelogsSync
     * reach the token store and the context.
     */
    public static final String access$getLastTokenFor(ChannelSyncManager manager, ChannelListOrder order) {
        return manager.getLastToken(order);
    }

    public static final SessionState2 access$getContext(ChannelSyncManager manager) {
        return manager.context;
    }

    /**
     * Stores whatever token is passed; onReset passes an empty string.
     */
    public static final void access$clearLastToken(ChannelSyncManager manager, ChannelListOrder order, String token) {
        manager.setLastToken(order, token);
    }

    /**
     * Comparator body for setupOldestChannel: it hands both channels, the order and
     * order.getChannelSortOrder() to a static helper whose result decides which channel sorts
     * first.
     */
    public static final int compareByOrder(ChannelListOrder order, wa1 first, wa1 second) {
        return wa1.n0.b(first, second, order, order.getChannelSortOrder());
    }

    @Override
    public GroupChannelSortData findByKey(ChannelListOrder order) {
        GroupChannelSortData sortData;
        synchronized (getOrderLock(order)) {
            sortData = (GroupChannelSortData) oldestChannelData.get(order);
        }
        return sortData;
    }

    /**
     * Allows at most one running changelogs sync per order: an existing entry that is still
     * running makes this call a no-op, otherwise a new sync replaces it.
     */
    public final void startChangelogsSync(ChannelListOrder order) {
        LogCategory category = LogCategory.CHANNEL_SYNC;
        Logger5.info(category, "ChannelChangeLogsSync start: " + order);
        ChangeLogsSync2 existing = (ChangeLogsSync2) changelogsSyncs.get(order);
        if (existing != null && existing.isRunning()) {
            Logger5.info(category, "ChannelChangeLogsSync already running: " + order);
            return;
        }
        ChangeLogsSync2 changeLogsSync = createChangelogsSync(order);
        // Registered before submit so a concurrent call sees it; removed again below if submit
        // throws.
        changelogsSyncs.put(order, changeLogsSync);
        // Each call gets a fresh executor; shutdown in finally refuses further tasks but lets the
        // submitted one run to completion.
        ExecutorService service = ExecutorProvider2.INSTANCE.createExecutor("csm-clse");
        try {
            ChannelSyncManager manager = this;
            service.submit(() -> {
                runChangelogsSync(changeLogsSync, order, manager);
            });
        } catch (Exception e) {
            Logger5 logger = Logger5.INSTANCE;
            logger.warn(LogCategory.CHANNEL_SYNC,
                    "submit changelogsSync for " + order + "  error: " + logger.stackTraceOf(e) + ".");
            changelogsSyncs.remove(order);
            return;
        } finally {
            service.shutdown();
        }
    }

    /**
     * Does nothing once sync is complete. Otherwise it makes sure the order has a URL set, marks
     * the order running and submits runChannelSync. If submit throws, it undoes the mark and calls
     * createHandle, as runChannelSync's finally block would.
     */
    public final void startQuerySync2(ChannelSyncer channelSync, ChannelListOrder order) {
        Logger5.info(LogCategory.CHANNEL_SYNC,
                ">> ChannelSyncManager::startQuerySync() order=" + order + ". syncCompleted: " + isEnabled());
        if (isEnabled()) {
            return;
        }
        // Gives the order an entry in syncedChannelUrls before the first page arrives.
        if (!syncedChannelUrls.containsKey(order)) {
            syncedChannelUrls.put(order, new HashSet<>());
        }
        queryRunningOrders.add(order);
        ExecutorService service = ExecutorProvider2.INSTANCE.createExecutor("csm-cse");
        try {
            ChannelSyncManager manager = this;
            service.submit(() -> {
                runChannelSync(channelSync, manager, order);
            });
        } catch (Exception e) {
            Logger5 logger = Logger5.INSTANCE;
            logger.warn(LogCategory.CHANNEL_SYNC,
                    "submit channelSync for " + order + " error: " + logger.stackTraceOf(e) + ".");
            createHandle(channelSync.getQuery());
            queryRunningOrders.remove(order);
            return;
        } finally {
            service.shutdown();
        }
    }

    @Override
    public boolean isEnabled() {
        Boolean complete = PreferenceStore.INSTANCE.getBoolean("KEY_CHANNEL_SYNC_COMPLETE");
        if (complete != null) {
            return complete;
        }
        return false;
    }

    /**
     * Disposes every registered changelogs sync and empties the map.
     */
    public final void stopChangelogsSync() {
        Logger5.info(LogCategory.CHANNEL_SYNC, ">> ChannelSyncManager::stopChangelogsSync(). sync done: " + isEnabled());
        for (ChangeLogsSync2 changeLogsSync : (Collection<ChangeLogsSync2>) changelogsSyncs.values()) {
            changeLogsSync.dispose();
        }
        changelogsSyncs.clear();
    }

    /**
     * Disposes every query syncer and clears both the syncers and the running marks; reset calls
     * it, and so does setSyncCompleted once sync finishes.
     */
    public final void stopQuerySync2() {
        Logger5.info(LogCategory.CHANNEL_SYNC, ">> ChannelSyncManager::stopQuerySync(). sync done: " + isEnabled());
        for (ChannelSyncer channelSync : (Collection<ChannelSyncer>) querySyncs.values()) {
            channelSync.dispose();
        }
        querySyncs.clear();
        queryRunningOrders.clear();
    }

    public final void removeConnectionHandler() {
        context.getNotifications().removeHandler(connectionHandlerId);
    }

    /**
     * Folds one changelog batch into the order's synced URL set; it does nothing for an empty
     * batch or after sync completes. Updated URLs that resolve to a local channel are grouped by
     * the upsert type the factory picks, only the ADD group's URLs join the set, deleted URLs
     * leave it, and the result is persisted before the oldest data is recomputed.
     */
    public final synchronized void applyChangelogs(ChannelListOrder order, ChannelChangeLogsResult result) {
        boolean syncDone = isEnabled();
        Logger5.info(LogCategory.CHANNEL_SYNC,
                "syncDone: " + syncDone + ", order : " + order + ", updated: " + result.getUpdatedChannelUrls().size()
                        + ", deleted: " + result.getDeletedChannelUrls().size());
        if (result.getUpdatedChannelUrls().isEmpty() && result.getDeletedChannelUrls().isEmpty()) {
            return;
        }
        if (syncDone) {
            return;
        }
        ArrayList channels = new ArrayList<>();
        for (String url : (Iterable<String>) result.getUpdatedChannelUrls()) {
            // URLs that findChannel cannot resolve are dropped here and never reach the set.
            wa1 channel = findChannel(url);
            if (channel != null) {
                channels.add(channel);
            }
        }
        // Oldest data is read once, before grouping, so every channel in the batch is judged
        // against the same value.
        GroupChannelSortData oldest = findByKey(order);
        // LinkedHashMap keeps the groups in first-seen order; only the ADD group is read below.
        Map channelsByUpsertType = new LinkedHashMap<>();
        for (Object element : channels) {
            wa1 channel = (wa1) element;

            // accepts a channel only if its url is already synced for this order
            final class SyncedChannelFilter extends LambdaBase implements UnaryCallback {
                public SyncedChannelFilter() {
                    super(1);
                }

                public final Boolean accept(wa1 channel) {
                    // The set is looked up each time the filter runs, so it reflects the map at
                    // that moment; an order with no set accepts nothing.
                    Set urls = (Set) ChannelSyncManager.this.getSyncedUrlsMap().get(order);
                    return urls != null ? urls.contains(channel.Y()) : false;
                }

                @Override
                public Object invoke(Object o1) {
                    return accept((wa1) o1);
                }
            }

            CharSequence queryToken;
            // The factory receives the order, the channel, the oldest data, whether sync is still
            // incomplete, whether no query token is stored yet (null or empty), and two filters:
            // one accepting every channel and one accepting only already-synced URLs.
            UpsertType upsertType = ChannelUpsertFactory.create(new GroupChannelSortData2(order, channel, oldest,
                    !isEnabled(), (queryToken = getQueryToken(order)) == null || queryToken.length() == 0,
                    AcceptAllChannels.INSTANCE, new SyncedChannelFilter()));
            Object group = channelsByUpsertType.get(upsertType);
            if (group == null) {
                group = new ArrayList<>();
                channelsByUpsertType.put(upsertType, group);
            }
            ((List) group).add(element);
        }
        // With no ADD group nothing is added, but deletions below are still applied.
        Iterable added = (List) channelsByUpsertType.get(UpsertType.ADD);
        if (added == null) {
            added = XS.p();
        }
        Set current = (Set) syncedChannelUrls.get(order);
        Set urls;
        // Works on a copy so the set stored in the map is never changed in place; when there is no
        // set, or the copy helper returns null, a new empty set is used.
        if (current == null || (urls = ListUtils3.copyToSetOrNull((Iterable) current)) == null) {
            urls = new LinkedHashSet<>();
        }
        Collection addedUrls = new ArrayList<>(YS.A(added, 10));
        for (wa1 channel : (Iterable<wa1>) added) {
            addedUrls.add(channel.Y());
        }
        urls.addAll(addedUrls);
        // Deletions run after additions, so a URL both added and deleted in one batch ends up
        // absent: with {x} stored, added {a, b} and deleted {b}, the result is {x, a}.
        urls.removeAll((Collection) ListUtils3.toCollection(result.getDeletedChannelUrls()));
        syncedChannelUrls.put(order, urls);
        // Persisted on every update so loadSyncedChannelUrls can rebuild the set after a restart.
        PreferenceStore.INSTANCE.putString(ChannelSyncKeysKt.getSyncedChannelUrlsKey(order),
                ListUtils.INSTANCE.joinIds((Collection) urls));
        // Recomputes the oldest data from the new set while holding the lock that findByKey and
        // onChannelSyncResult also take.
        synchronized (getOrderLock(order)) {
            setupOldestChannel(order);
        }
    }

    @Override
    public synchronized ChannelSyncer createHandle(Ra1 query) {
        LogCategory category = LogCategory.CHANNEL_SYNC;
        Logger5.info(category, "createChannelSync. query order: " + query.B());
        ChannelSyncer channelSync = new ChannelSyncer(context, channelManager, buildSyncQuery(query), "csm_" + query.B(),
                false);
        channelSync.setActive(false);
        ChannelListOrder order = query.B();
        ChannelSyncer existing = (ChannelSyncer) querySyncs.get(order);
        if (existing == null || !existing.isFinished()) {
            Logger5.info(category, "set new channelSync for order: " + query.B());
            querySyncs.put(order, channelSync);
        }
        return channelSync;
    }

    @Override
    public int getSyncedChannelCount(ChannelListOrder order) {
        ChannelSyncer channelSync = (ChannelSyncer) querySyncs.get(order);
        if (channelSync != null) {
            return channelSync.getSyncedChannelCount();
        }
        return 0;
    }

    @Override
    public synchronized void reset() {
        Logger5.info(LogCategory.CHANNEL_SYNC, ">> ChannelSyncManager::stopChannelSync(). sync done: " + isEnabled());
        stopQuerySync2();
        stopChangelogsSync();
        removeConnectionHandler();
    }

    @Override
    public Set getLinks(ChannelListOrder order) {
        Set urls = (Set) syncedChannelUrls.get(order);
        return urls == null ? NI3.f() : urls;
    }

    @Override
    public boolean hasEntry(ChannelListOrder order) {
        boolean running = queryRunningOrders.contains(order);
        Logger5.verbose("sync running in order " + order + " : " + running);
        return running;
    }

    @Override
    public void updateEntries(ChannelListOrder order, List added, List deleted) {
        boolean syncDone = isEnabled();
        Logger5.info(LogCategory.CHANNEL_SYNC,
                new StringBuilder().append("syncDone: ").append(syncDone).append(", order : ").append(order)
                        .append(", added : ").append(added != null ? Integer.valueOf(added.size()) : null).toString());
        if (syncDone) {
            return;
        }
        Set current = (Set) syncedChannelUrls.get(order);
        Set urls;
        if (current == null || (urls = ListUtils3.copyToSetOrNull((Iterable) current)) == null) {
            urls = new LinkedHashSet<>();
        }
        if (added != null) {
            urls.addAll(added);
        }
        syncedChannelUrls.put(order, urls);
        PreferenceStore.INSTANCE.putString(ChannelSyncKeysKt.getSyncedChannelUrlsKey(order),
                ListUtils.INSTANCE.joinIds((Collection) urls));
        synchronized (getOrderLock(order)) {
            setupOldestChannel(order);
        }
    }

    /**
     * Records a stat only when there is a current user with a non-null id. A batch with no updates
     * and no deletions counts as a cache hit; 3 updated and 1 deleted gives a cache miss with 3 as
     * the count and the deletions passed as the string 1.
     */
    public final void appendChangelogStat(ChannelChangeLogsResult result) {
        Logger5.debug("appendChannelChangelogSyncLocalCacheEventStat(updated: " + result.getUpdatedChannelUrls().size()
                + ", deleted: " + result.getDeletedChannelUrls().size() + ")");
        User user = context.getCurrentUser();
        if (user != null) {
            String userId = user.n();
            if (userId != null) {
                int updated = result.getUpdatedChannelUrls().size();
                int deleted = result.getDeletedChannelUrls().size();
                boolean cacheHit = updated + deleted == 0;
                LocalCacheEventStat stat = new LocalCacheEventStat("", 0L, LoadType.CHANNEL_CHANGE_LOG_SYNC,
                        cacheHit ? FetchSource.CACHE_HIT : FetchSource.CACHE_MISS, updated, String.valueOf(deleted),
                        context.isCacheReady(), userId);
                statCollectorManager.appendStat(stat);
            }
        }
    }

    /**
     * Records one back-sync stat per page, carrying the configured maximum database size and the
     * order's value, again only when a current user with an id exists.
     */
    public final void appendChannelSyncStat(ChannelListOrder order) {
        StringBuilder builder = new StringBuilder().append("appendChannelSyncLocalCacheEventStat(order: ").append(order)
                .append(", currentUser: ");
        User user = context.getCurrentUser();
        Logger5.debug(builder.append(user != null ? user.n() : null).append(')').toString());
        User currentUser = context.getCurrentUser();
        if (currentUser != null) {
            String userId = currentUser.n();
            if (userId != null) {
                LocalCacheEventStat stat = new LocalCacheEventStat("", 0L, LoadType.CHANNEL_BACK_SYNC,
                        FetchSource.CACHE_FETCH, context.getInitParams().getDbConfig().getMaxDbSize(), order.getValue(),
                        context.isCacheReady(), userId);
                statCollectorManager.appendStat(stat);
            }
        }
    }

    public final Ra1 buildSyncQuery(Ra1 query) {
        // No stored token becomes an empty string.
        String token = getQueryToken(query.B());
        if (token == null) {
            token = "";
        }
        ChannelListOrder order = query.B();
        // Math.max keeps the larger of the query's value and defaultLoadLimit: with the default
        // 40, 20 becomes 40 and 100 stays 100.
        int limit = Math.max(query.v(), defaultLoadLimit);
        sd1 hiddenFilter = sd1.ALL;
        ChannelListQuery params = new ChannelListQuery(order, true, false, false, null, null, null, hiddenFilter, null,
                null, null, null, null, null, limit, 16252, null);
        // Only two orders get extra settings: last-message order follows the stored chat
        // notification preference (false when unset), and metadata-value order takes its metadata
        // order key from the source query.
        switch (query.B()) {
            case LATEST_LAST_MESSAGE: {
                Boolean includeChatNotification = PreferenceStore.INSTANCE
                        .getBoolean("KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS");
                params.setIncludeChatNotification(
                        includeChatNotification != null ? includeChatNotification.booleanValue() : false);
                break;
            }
            case METADATA_VALUE_ALPHABETICAL:
                params.setMetaDataOrderKey(query.x());
                break;
            default:
                break;
        }
        params.setAiAgentChannelFilter(AiAgentChannelFilter.INCLUDE);
        params.setDeskChannelFilter(DeskChannelFilter.INCLUDE);
        Ra1 syncQuery = new Ra1(context, channelManager, params);
        syncQuery.O(token);
        return syncQuery;
    }

    /**
     * Builds an inactive changelogs sync. Its request reads the token from PreferenceStore on each
     * call instead of capturing it, so tokens saved by onChangelogsResult are picked up; its reset
     * hook stores an empty token for the order.
     */
    public final ChangeLogsSync2 createChangelogsSync(ChannelListOrder order) {
        SessionState2 context = this.context;
        ChannelCacheManager channelManager = this.channelManager;
        ChangeLogsParams2 params = new ChangeLogsParams2(null, false, false, false, null, null, 63, null);
        params.setIncludeEmpty(true);
        params.setIncludeMetadata(true);
        Boolean includeChatNotification = PreferenceStore.INSTANCE.getBoolean("KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS");
        params.setIncludeChatNotification(
                includeChatNotification != null ? includeChatNotification.booleanValue() : false);
        params.setAiAgentChannelFilter(AiAgentChannelFilter.INCLUDE);
        params.setDeskChannelFilter(DeskChannelFilter.INCLUDE);
        ChangeLogsRequest2 request = new ChangeLogsRequest2() {
            @Override
            public String getToken() {
                String token = ChannelSyncManager.access$getLastTokenFor(ChannelSyncManager.this, order);
                if (token != null) {
                    Logger5.info(LogCategory.CHANNEL_SYNC, "lastToken order: " + order + ", " + token
                            + ", syncCompleted: " + ChannelSyncManager.this.isEnabled());
                    return token;
                }
                return null;
            }

            @Override
            public Long getStartTime() {
                return ChannelSyncManager.access$getContext(ChannelSyncManager.this).getSessionStartTime();
            }

            @Override
            public void onReset() {
                Logger5.info(LogCategory.CHANNEL_SYNC, "isChannelSyncCompleted: " + ChannelSyncManager.this.isEnabled());
                ChannelSyncManager.access$clearLastToken(ChannelSyncManager.this, order, "");
            }
        };
        ChangeLogsSync2 changeLogsSync = new ChangeLogsSync2(context, channelManager, params, request, false);
        changeLogsSync.setActive(false);
        return changeLogsSync;
    }

    public final String getLastToken(ChannelListOrder order) {
        return PreferenceStore.INSTANCE.getString(ChannelSyncKeysKt.getChangelogsSyncTokenKey(order));
    }

    /**
     * Returns null both when the data source has no channel for the URL and when the stored object
     * is not a wa1.
     */
    public final wa1 findChannel(String url) {
        zo channel = channelDataSource.getChannel(url);
        if (channel != null) {
            return (wa1) (!(channel instanceof wa1) ? null : channel);
        }
        return null;
    }

    /**
     * Reads back the order stored by setSyncCompleted; returns null when nothing is stored.
     */
    public final ChannelListOrder getFastestCompletedOrder() {
        Number value = PreferenceStore.INSTANCE.getNumber("KEY_FASTEST_COMPLETED_ORDER");
        if (value != null) {
            return ChannelListOrder.Companion.fromValue(value.intValue());
        }
        return null;
    }

    /**
     * Token of the last query page; onChannelSyncResult saves it and buildSyncQuery uses it to
     * resume.
     */
    public final String getQueryToken(ChannelListOrder order) {
        return PreferenceStore.INSTANCE.getString(ChannelSyncKeysKt.getSyncedTokenKeyFor(order));
    }

    public final Map getSyncedUrlsMap() {
        return syncedChannelUrls;
    }

    /**
     * Each order has its own lock object, so work on different orders does not block each other.
     */
    public final Object getOrderLock(ChannelListOrder order) {
        return orderLocks.get(order.getNumValue$sendbird_release());
    }

    /**
     * Rebuilds the URL sets for three orders from their stored strings, skipping any missing or
     * empty string, then recomputes the oldest data for those three; other orders start with no
     * set. It does nothing after sync completes, since setSyncCompleted removes these stored
     * strings.
     */
    public final void loadSyncedChannelUrls() {
        if (isEnabled()) {
            Logger5.info(LogCategory.CHANNEL_SYNC, "Not loading any synced channel urls. sync is already complete.");
            return;
        }
        PreferenceStore store = PreferenceStore.INSTANCE;
        CharSequence lastMessageUrls = store.getString("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE");
        if (lastMessageUrls != null && lastMessageUrls.length() > 0) {
            List urls = mX3.Z0(lastMessageUrls, new String[]{","}, false, 0, 6, null);
            Logger5.INSTANCE.warn(LogCategory.CHANNEL_SYNC,
                    "last message : " + ListUtils3.joinToString$default(urls, null, "[", "]", 0, null, null, 57, null));
            syncedChannelUrls.put(ChannelListOrder.LATEST_LAST_MESSAGE, ListUtils3.toLinkedSet(urls));
        }
        CharSequence chronologicalUrls = store.getString("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL");
        if (chronologicalUrls != null && chronologicalUrls.length() > 0) {
            List urls = mX3.Z0(chronologicalUrls, new String[]{","}, false, 0, 6, null);
            Logger5.INSTANCE.warn(LogCategory.CHANNEL_SYNC,
                    "chronological : " + ListUtils3.joinToString$default(urls, null, "[", "]", 0, null, null, 57, null));
            syncedChannelUrls.put(ChannelListOrder.CHRONOLOGICAL, ListUtils3.toLinkedSet(urls));
        }
        CharSequence alphabeticalUrls = store.getString("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL");
        if (alphabeticalUrls != null && alphabeticalUrls.length() > 0) {
            List urls = mX3.Z0(alphabeticalUrls, new String[]{","}, false, 0, 6, null);
            Logger5.INSTANCE.warn(LogCategory.CHANNEL_SYNC,
                    "alpha: " + ListUtils3.joinToString$default(urls, null, "[", "]", 0, null, null, 57, null));
            syncedChannelUrls.put(ChannelListOrder.CHANNEL_NAME_ALPHABETICAL, ListUtils3.toLinkedSet(urls));
        }
        ChannelListOrder lastMessage = ChannelListOrder.LATEST_LAST_MESSAGE;
        synchronized (getOrderLock(lastMessage)) {
            setupOldestChannel(lastMessage);
        }
        ChannelListOrder chronological = ChannelListOrder.CHRONOLOGICAL;
        synchronized (getOrderLock(chronological)) {
            setupOldestChannel(chronological);
        }
        ChannelListOrder alphabetical = ChannelListOrder.CHANNEL_NAME_ALPHABETICAL;
        synchronized (getOrderLock(alphabetical)) {
            setupOldestChannel(alphabetical);
        }
    }

    /**
     * Only reconnects matter: each onReconnected restarts channel sync through the default
     * startChannelSync helper, and the other callbacks do nothing. Every successful
     * startChannelSync registers it again under the same id.
     */
    public final void registerConnectionHandler() {
        context.getNotifications().addConnectionHandler(connectionHandlerId, new ConnectionListener() {
            @Override
            public void onConnected() {}

            @Override
            public void onDisconnected() {}

            @Override
            public void onUserConnected(String userId) {}

            @Override
            public void onReconnected() {
                ChannelSync.DefaultImpls.startChannelSync$default(ChannelSyncManager.this, false, 1, null);
            }

            @Override
            public void onUserLeft(String userId) {}
        }, true);
    }

    public final void setLastToken(ChannelListOrder order, String token) {
        PreferenceStore.INSTANCE.putString(ChannelSyncKeysKt.getChangelogsSyncTokenKey(order), token);
    }

    public final void setQueryToken(ChannelListOrder order, String token) {
        PreferenceStore.INSTANCE.putString(ChannelSyncKeysKt.getSyncedTokenKeyFor(order), token);
    }

    /**
     * Called whenever an order's query sync returns normally, so the stored order is that of the
     * latest call. It sets the flag that makes isEnabled true, deletes the three persisted URL
     * lists and stops all query syncs.
     */
    public final void setSyncCompleted(ChannelListOrder order) {
        Logger5.info(LogCategory.CHANNEL_SYNC, ">> ChannelSyncManager::setSyncCompleted() order=" + order);
        PreferenceStore store = PreferenceStore.INSTANCE;
        store.putBoolean("KEY_CHANNEL_SYNC_COMPLETE", true);
        store.putInt("KEY_FASTEST_COMPLETED_ORDER", order.getNumValue$sendbird_release());
        store.remove("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL");
        store.remove("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE");
        store.remove("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL");
        stopQuerySync2();
    }

    @Override
    public synchronized void startChannelSync(boolean withChangelogs) {
        Logger5 logger = Logger5.INSTANCE;
        LogCategory category = LogCategory.CHANNEL_SYNC;
        LogLevel debugLevel = LogLevel.DEBUG;
        StringBuilder builder = new StringBuilder().append(">> ChannelSyncManager::startChannelSync(). useCache: ")
                .append(context.isCacheReady()).append(", userId: ");
        User user = context.getCurrentUser();
        ObjectPair debugMessage = PairFactory2.pairOf(debugLevel,
                builder.append(user != null ? user.n() : null).toString());
        LogLevel internalLevel = LogLevel.INTERNAL;
        StringBuilder internalBuilder = new StringBuilder()
                .append(">> ChannelSyncManager::startChannelSync(). useCache: ").append(context.isCacheReady())
                .append(", disabled: ").append(disabled).append(", userId: ");
        User currentUser = context.getCurrentUser();
        logger.log(category, debugMessage, PairFactory2.pairOf(internalLevel,
                internalBuilder.append(currentUser != null ? currentUser.n() : null).toString()));
        if (context.isCacheReady() && !disabled) {
            if (context.isUserMissing()) {
                Logger5.info(category, "-- return (A user is not exists. Connection must be made first.)");
                reset();
                return;
            }
            registerConnectionHandler();
            ChannelListOrder fastestOrder = getFastestCompletedOrder();
            if (isEnabled() && fastestOrder != null) {
                if (withChangelogs) {
                    startChangelogsSync(fastestOrder);
                }
            } else {
                for (Map.Entry entry : (Set<Map.Entry>) querySyncs.entrySet()) {
                    ChannelListOrder order = (ChannelListOrder) entry.getKey();
                    ChannelSyncer channelSync = (ChannelSyncer) entry.getValue();
                    Logger5.info(LogCategory.CHANNEL_SYNC, "order: " + order + ", channelSync running: " + channelSync);
                    // A query sync is started only if its order is not marked running and its
                    // syncer has not finished; only orders with a registered syncer are visited.
                    if (!queryRunningOrders.contains(order) && !channelSync.isFinished()) {
                        startQuerySync2(channelSync, order);
                    }
                    // Changelogs start for every registered order, even one whose query sync is
                    // already running or finished.
                    if (withChangelogs) {
                        startChangelogsSync(order);
                    }
                }
            }
            return;
        }
        reset();
    }

    /**
     * Callers hold getOrderLock(order). Resolves the order's synced URLs to channels, sorts them
     * with compareByOrder and keeps the first as the oldest data. With no URLs, or no resolvable
     * channel, the previous value stays. Does nothing once sync is complete.
     */
    public final void setupOldestChannel(ChannelListOrder order) {
        Logger5.debug("setupOldestChannelComparisonData: " + order + ", syncCompleted: " + isEnabled());
        if (!isEnabled()) {
            Set urls = (Set) syncedChannelUrls.get(order);
            Collection channels;
            if (urls != null) {
                channels = new ArrayList<>();
                for (String url : (Iterable<String>) urls) {
                    wa1 channel = findChannel(url);
                    if (channel != null) {
                        channels.add(channel);
                    }
                }
            } else {
                channels = XS.p();
            }
            wa1 oldest = (wa1) ListUtils3.firstOrNull(ListUtils3.sortedWith(channels,
                    (Comparator<wa1>) (first, second) -> compareByOrder(order, first, second)));
            if (oldest != null) {
                oldestChannelData.put(order, GroupChannelSortData.factory.create(oldest));
                Logger5.verbose("new oldest data for " + order + " = " + oldestChannelData.get(order));
            }
        }
    }

    public static final class Companion {
        public Companion(Tm0 marker) {
            this();
        }

        public Companion() {}
    }
}

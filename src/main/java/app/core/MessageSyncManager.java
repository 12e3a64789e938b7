/*
 * Schedules per-channel message sync with a pool of worker threads. startSyncTask keeps one runner
 * per channel URL in a concurrent map, queues the request on that runner, and offers the runner to
 * a shared blocking queue. The workers started by startMessageSync2 take runners from that queue
 * and run them. Changing the worker count disposes every runner, collects their pending requests
 * and resubmits them to fresh runners. stopMessageSync and disposeChannel dispose runners and drop
 * their queue entries, and listeners subscribe through the broadcaster by key.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

public final class MessageSyncManager implements FetchRequestSender, ListenerRegistry2 {
    public final SessionState2 context;
    public final ChannelCacheManager channelManager;
    public final Broadcaster messageSyncLifeCycleBroadcaster;
    /**
     * Holds the last requested worker count. stopMessageSync sets it to 0, and startMessageSync2
     * compares against it to skip a restart with the same count.
     */
    public final AtomicInteger activeWorkers;
    /**
     * Channel URL to runner. startSyncTask creates at most one runner per URL, and all callers
     * hold this object's lock.
     */
    public final Map runners;
    public ExecutorService executor;
    /**
     * Runners waiting for a worker. The same runner is offered again for each startSyncTask call,
     * so it can appear several times.
     */
    public final BlockingQueue queue;
    public final StatManager statsCollectorManager;
    public static final Companion Companion = new Companion(null);
    public static int defaultMaxWorkers = 100;
    /**
     * Static and shared by every instance. When it is true, startMessageSync2 stops sync and
     * restartIfStopped does nothing.
     */
    public static boolean disabled = false;

    public interface SyncMarker {
    }

    /**
     * Mask bit 8 replaces the broadcaster with a new one.
     */
    public MessageSyncManager(SessionState2 sessionState2, ChannelCacheManager channelCacheManager, StatManager statManager, Broadcaster broadcaster, int mask, Tm0 marker) {
        this(sessionState2, channelCacheManager, statManager, (mask & 8) != 0 ? new Broadcaster() : broadcaster);
    }

    /**
     * Callback for requests resubmitted after a worker-count change. It records a cache-fetch stat
     * for the channel together with the configured maximum cache size.
     */
    public static final void requestCacheFetch(SyncParams syncParams, MessageSyncManager messageSyncManager, SyncResult syncResult) {
        pp1.l(syncResult, "it");
        messageSyncManager.statsCollectorManager.appendStat(new LocalCacheEventStat(syncParams.getChannel().getUrl(), -1L, LoadType.BACK_SYNC, CacheResult.CACHE_FETCH, messageSyncManager.context.getInitParams().getCacheConfig().getMaxSize(), CacheReplaceMode.CACHE_AND_REPLACE_BY_API.name(), true, null));
    }

    /**
     * Body of each worker task; it runs workerLoop for the given index on the given executor.
     */
    public static final Zk4 runWorker(MessageSyncManager messageSyncManager, int index, ExecutorService executorService) {
        pp1.l(executorService, "$it");
        messageSyncManager.workerLoop(index, executorService);
        return Zk4.a;
    }

    /**
     * First gathers every queued runner for the URL, disposes them and removes them from the
     * queue, then disposes the runner held in the map. Holding the lock keeps startSyncTask from
     * adding a runner for the same URL while this runs.
     */
    public synchronized void disposeChannel(String channelUrl) {
        pp1.l(channelUrl, "channelUrl");
        Logger5.log(LogCategory.MESSAGE_SYNC, "dispose " + channelUrl);
        BlockingQueue blockingQueue = this.queue;
        ArrayList arrayList = new ArrayList();
        for (Object obj : blockingQueue) {
            if (pp1.g(((MessageSyncRunner) obj).getChannelUrl(), channelUrl)) {
                arrayList.add(obj);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((MessageSyncRunner) it.next()).dispose5();
        }
        this.queue.removeAll(arrayList);
        MessageSyncRunner messageSyncRunner = (MessageSyncRunner) this.runners.remove(channelUrl);
        if (messageSyncRunner != null) {
            messageSyncRunner.dispose5();
        }
    }

    @Override
    public void handleChannelEvent(String channelUrl, Object event, boolean removeWhenReceived) {
        addListener(channelUrl, (SyncListener) event, removeWhenReceived);
    }

    public void addListener(String key, SyncListener listener, boolean once) {
        pp1.l(key, "key");
        pp1.l(listener, "listener");
        this.messageSyncLifeCycleBroadcaster.subscribe(key, listener, once);
    }

    @Override
    public synchronized void startSyncTask(SyncParams params, Disposable2.State2 callback) {
        Boolean isSuper;
        boolean superChannel;
        pp1.l(params, "params");
        // A null result from the super-channel check is treated as not a super channel.
        isSuper = (Boolean) ChannelBlockRunner.withChannel(params.getChannel(), GroupChannelFilter2.INSTANCE);
        if (isSuper != null) {
            superChannel = isSuper.booleanValue();
        } else {
            superChannel = false;
        }
        // In these cases it returns silently and the callback is never invoked.
        if (!this.context.isCacheReady() || !params.getChannel().isMessageEditable() || superChannel) {
            return;
        }
        LogCategory logCategory = LogCategory.MESSAGE_SYNC;
        Logger5.log(logCategory, "MessageSyncManager:run=" + params);
        // Makes sure workers exist before anything is queued.
        restartIfStopped();
        String url = params.getChannel().getUrl();
        Map map = this.runners;
        Object obj = map.get(url);
        if (obj == null) {
            Logger5.log(logCategory, "creating new runner");
            MessageSyncRunner messageSyncRunner = new MessageSyncRunner(this.context, this.channelManager, params.getChannel().getUrl(), params.getChannel().getChannelType(), this.messageSyncLifeCycleBroadcaster);
            // handleEvent(null) and the callback apply only when the runner is created. Later
            // calls for the same URL reuse the runner, and their callback argument is not used.
            messageSyncRunner.handleEvent(null);
            messageSyncRunner.setCallback(callback);
            map.put(url, messageSyncRunner);
            obj = messageSyncRunner;
        }
        MessageSyncRunner messageSyncRunner2 = (MessageSyncRunner) obj;
        // The params go into the runner's own queue, and the runner is offered to the shared queue
        // so that a worker will pick it up.
        messageSyncRunner2.enqueue(params);
        this.queue.offer(messageSyncRunner2);
    }

    public MessageSyncManager(SessionState2 sessionState2, ChannelCacheManager channelCacheManager, StatManager statManager, Broadcaster broadcaster) {
        pp1.l(sessionState2, "context");
        pp1.l(channelCacheManager, "channelManager");
        pp1.l(statManager, "statsCollectorManager");
        pp1.l(broadcaster, "messageSyncLifeCycleBroadcaster");
        this.context = sessionState2;
        this.channelManager = channelCacheManager;
        this.statsCollectorManager = statManager;
        this.messageSyncLifeCycleBroadcaster = broadcaster;
        this.activeWorkers = new AtomicInteger(0);
        this.queue = new LinkedBlockingDeque();
        this.runners = new ConcurrentHashMap();
    }

    @Override
    public void disposeChannels(Collection channelUrls) {
        pp1.l(channelUrls, "channelUrls");
        if (!channelUrls.isEmpty()) {
            Logger5.log(LogCategory.MESSAGE_SYNC, "dispose " + channelUrls.size() + " channels");
            Iterator it = channelUrls.iterator();
            while (it.hasNext()) {
                disposeChannel((String) it.next());
            }
        }
    }

    /**
     * Restarts only when the cache is ready and sync is not disabled, and either no executor
     * exists or the zK0.b check on it fails.
     */
    public final synchronized void restartIfStopped() {
        if (this.context.isCacheReady() && !disabled) {
            ExecutorService executorService = this.executor;
            if (executorService == null || !zK0.b(executorService)) {
                Logger5.log(LogCategory.MESSAGE_SYNC, "restarting sync");
                restartSync();
            }
        }
    }

    @Override
    public void restartSync() {
        // Caps the worker count at 4. For example, a limit of 10 gives 4 workers and a limit of 2
        // gives 2.
        startMessageSync2(Math.min(this.context.getStats().getMaxApiCall(), 4));
    }

    /**
     * Stops instead of starting when the cache is not ready, sync is disabled, no user is present
     * or the database is being reduced. Otherwise it replaces all runners and the executor with
     * maxApiCall new workers.
     */
    public synchronized void startMessageSync2(int maxApiCall) {
        LogCategory logCategory = LogCategory.MESSAGE_SYNC;
        Logger5.log(logCategory, "MessageSyncManager::startMessageSync(). maxApiCall: " + maxApiCall);
        Logger5.INSTANCE.write(logCategory, "MessageSyncManager::startMessageSync(). disabled: " + disabled);
        if (this.context.isCacheReady() && !disabled) {
            if (this.context.isUserMissing()) {
                Logger5.log(logCategory, "-- return (A user is not exists. Connection must be made first.)");
                stopMessageSync();
                return;
            } else if (this.channelManager.getChannelRepository().getReducingDbSize().get()) {
                Logger5.log(logCategory, "reducing db size. will start when done");
                stopMessageSync();
                return;
            } else {
                // getAndSet stores the new count before comparing, so a count of 0 or less is
                // recorded and then reset to 0 by stopMessageSync. Asking for 4 while 4 are
                // recorded returns at once.
                if (this.activeWorkers.getAndSet(maxApiCall) == maxApiCall) {
                    Logger5.log(logCategory, "same number of workers");
                    return;
                }
                if (maxApiCall <= 0) {
                    stopMessageSync();
                    return;
                }
                int i = 0;
                // Keep the pending params of the current runners so they can be resubmitted
                Iterable iterable = (Iterable) this.runners.values();
                ArrayList arrayList = new ArrayList();
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    MessageSyncRunner oldRunner = (MessageSyncRunner) it.next();
                    // Pending params are collected before disposal so they can be submitted again
                    // below.
                    BackStackOps.addAll(arrayList, oldRunner.getParamsQueue());
                    oldRunner.dispose5();
                }
                this.runners.clear();
                this.queue.clear();
                ExecutorService executorService = this.executor;
                if (executorService != null) {
                    zK0.h(executorService, 0L, 1, null);
                }
                // One task is submitted per index from 0 to maxApiCall - 1.
                ExecutorService service = ExecutorProvider.INSTANCE.newExecutor(maxApiCall, "msm-mse");
                while (i < maxApiCall) {
                    final int workerIndex = i;
                    i++;
                    zK0.i(service, () -> runWorker(this, workerIndex, service));
                }
                // Assigned before the params are resubmitted because startSyncTask calls
                // restartIfStopped, which reads this field.
                this.executor = service;
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    final SyncParams syncParams = (SyncParams) it2.next();
                    pp1.k(syncParams, "params");
                    // Each resubmitted request gets the cache-fetch stat callback instead of its
                    // caller's original callback.
                    startSyncTask(syncParams, new Disposable2.State2() {
                        @Override
                        public final void onResult(Object obj) {
                            MessageSyncManager.requestCacheFetch(syncParams, MessageSyncManager.this, (SyncResult) obj);
                        }
                    });
                }
                return;
            }
        }
        // Reached when the cache is not ready or sync is disabled.
        stopMessageSync();
    }

    @Override
    public synchronized void stopMessageSync() {
        Logger5.log(LogCategory.MESSAGE_SYNC, "MessageSyncManager::stopMessageSync");
        // Resetting to 0 lets the next start with any positive count get past the same-count
        // check.
        this.activeWorkers.set(0);
        for (MessageSyncRunner messageSyncRunner : (Collection<MessageSyncRunner>) this.runners.values()) {
            messageSyncRunner.dispose5();
        }
        this.runners.clear();
        this.queue.clear();
        ExecutorService executorService = this.executor;
        if (executorService != null) {
            zK0.h(executorService, 0L, 1, null);
        }
        // A null executor makes the next restartIfStopped start workers again.
        this.executor = null;
    }

    /**
     * Blocks on the shared queue and runs each runner it takes. Any exception, including an
     * interrupt during take, is logged and the loop checks its condition again. The loop ends when
     * the executor check fails or the cache is no longer ready.
     */
    public final void workerLoop(int i, ExecutorService executorService) {
        Logger5.log(LogCategory.MESSAGE_SYNC, "running worker#" + i + ".");
        while (zK0.b(executorService) && this.context.isCacheReady()) {
            Logger5.log(LogCategory.MESSAGE_SYNC, "worker#" + i + " waiting...");
            MessageSyncRunner messageSyncRunner = null;
            try {
                messageSyncRunner = (MessageSyncRunner) this.queue.take();
                Logger5.log(LogCategory.MESSAGE_SYNC, "worker#" + i + " take " + messageSyncRunner + ", remaining queueSize: " + this.queue.size());
                messageSyncRunner.run3();
                Logger5.log(LogCategory.MESSAGE_SYNC, "worker#" + i + " run done for " + messageSyncRunner);
            } catch (Exception unused) {
                Logger5.log(LogCategory.MESSAGE_SYNC, "worker#" + i + " interrupted " + messageSyncRunner);
            }
        }
        Logger5.log(LogCategory.MESSAGE_SYNC, "finished worker#" + i);
    }

    /**
     * Reads the mutable static default, which starts at 100.
     */
    public static final int getDefaultMaxWorkers() {
        return defaultMaxWorkers;
    }

    /**
     * Receives the outcome of one sync request: the runner, its params and, on failure, the
     * exception.
     */
    public interface SyncListener {
        void onSyncError(MessageSyncRunner runner, SyncParams params, Exception e);

        void onSyncSuccess(MessageSyncRunner runner, SyncParams params);
    }

    public static final class Companion {
        public Companion() {
        }

        public final int getMaxWorkers() {
            return MessageSyncManager.getDefaultMaxWorkers();
        }

        public Companion(Tm0 marker) {
            this();
        }
    }
}

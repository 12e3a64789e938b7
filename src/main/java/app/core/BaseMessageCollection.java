/*
 * Keeps an ordered in-memory list of one channel's messages (messageList), fills it from a data
 * source, and reports additions, updates, deletions and channel changes to collectionHandler. The
 * constructor queues prepareStartingPoint on writeExecutor. init then queues runInitialization,
 * which loads from the cache, decides whether that load is a hit, loads again through the data
 * source on a miss, and sets the state to INITIALIZED. After that, loadNext and loadPrevious page
 * outward, and three gap executors close holes after reconnects. The event overrides route
 * incoming message and channel changes through computeUpsertResults into messageList. hasNext,
 * hasPrevious and the two tracker fields are shared by all these paths and mark how far the list
 * is known to be synced.
 */
package app.core;

import android.util.Log;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;

import app.core.A71;
import app.core.AE0;
import app.core.AN;
import app.core.Be3;
import app.core.Cq;
import app.core.Dd3;
import app.core.Dq;
import app.core.E41;
import app.core.EA1;
import app.core.Fc4;
import app.core.G41;
import app.core.GG1;
import app.core.Gf2;
import app.core.Go;
import app.core.Gz1;
import app.core.HC1;
import app.core.HK1;
import app.core.Hc2;
import app.core.II0;
import app.core.KH1;
import app.core.Kz3;
import app.core.LH1;
import app.core.Lm2;
import app.core.NI3;
import app.core.NS;
import app.core.Oc2;
import app.core.PG;
import app.core.PL;
import app.core.PU3;
import app.core.Po1;
import app.core.Q51;
import app.core.R51;
import app.core.R63;
import app.core.Ra2;
import app.core.Tm0;
import app.core.V50;
import app.core.Vd2;
import app.core.W92;
import app.core.WS;
import app.core.XS;
import app.core.Xr;
import app.core.YC;
import app.core.YS;
import app.core.Yo1;
import app.core.ZH1;
import app.core.Zk4;
import app.core.a94;
import app.core.aI1;
import app.core.aR3;
import app.core.ab2;
import app.core.ae2;
import app.core.bI1;
import app.core.bK2;
import app.core.bR3;
import app.core.bc4;
import app.core.be2;
import app.core.bf3;
import app.core.cb2;
import app.core.eI1;
import app.core.ge2;
import app.core.hT;
import app.core.he2;
import app.core.hn2;
import app.core.hq;
import app.core.jK0;
import app.core.nb2;
import app.core.nd2;
import app.core.nh3;
import app.core.ob2;
import app.core.tT0;
import app.core.tm4;
import app.core.uh;
import app.core.vl1;
import app.core.wa1;
import app.core.z71;
import app.core.zK0;
import app.core.zo;

public abstract class BaseMessageCollection extends Go {
    /**
     * Set by init before runInitialization is queued, so every stat written during initialization
     * carries the policy name. It stays null until init runs, and then appendLocalCacheEventStat
     * records a null policy name.
     */
    public volatile ob2 initPolicy;
    /**
     * Receives every added, updated, deleted and channel callback through V50.d. It is set to null
     * in d(), and notifyCacheUpsertResults returns early while it is null.
     */
    public Cq collectionHandler;
    /**
     * Replaced by each successful changelog result in handleChangelogResult and offered back
     * through the Fc4 built in requestChangeLogs. That Fc4's c() resets it to null.
     */
    public String changelogToken;
    /**
     * At most one scheduler is kept. createTimeoutScheduler calls h(true) on the previous one
     * before replacing it, and both stopTimeoutScheduler and onTimeoutScheduled set the field to
     * null.
     */
    public bc4 timeoutScheduler;
    public final Oc2 params;
    public zo channel;
    public final Hc2 queryParams;
    /**
     * Two values are special here. Long.MAX_VALUE makes hasNext start false. 0 leaves
     * oldestTsTracker at Long.MAX_VALUE. handleApiFailure also branches on exactly these two
     * values.
     */
    public final long startingPoint;
    public final boolean prefetchOnReconnect;
    /**
     * Generated once per instance and attached to every stat built in appendLocalCacheEventStat,
     * so all stats from one collection share the same value.
     */
    public final String randomUuid;
    /**
     * Wraps ClassNameProvider through HC1.a. getClassName casts its value to String, so log lines
     * show the runtime subclass's simple name, not this abstract class's name.
     */
    public final EA1 classNameLazy;
    public final nd2 dataSource;
    /**
     * Built with aR3.DESC when queryParams.j() is true and aR3.ASC otherwise. compareMessages
     * inverts its order on the same flag, so sorted failed and pending lists follow the list's
     * direction.
     */
    public final bR3 messageList;
    /**
     * writeExecutor runs initialization, paging, failed-message deletion, channel checks, mute
     * checks and parent lookups. The three gap executors run only their own gap work. fillNextGap,
     * fillPreviousGap and internalCheckHugeGapAndFillGap check n0() on their executor before
     * scheduling. d() calls shutdownNow on all four.
     */
    public final PG writeExecutor;
    public final PG nextGapExecutor;
    public final PG prevGapExecutor;
    public final PG hugeGapExecutor;
    /**
     * Volatile because the executor jobs write these flags while callers read them through
     * getHasNext and getHasPrevious. runInitialization resets both flags, and d() sets both to
     * false.
     */
    public volatile boolean hasNext;
    public volatile boolean hasPrevious;
    /**
     * Holds the oldest x() value known to be synced. Initial setup and
     * updateSyncedTsWithCachedMessages pass values to b(). Gap fills and page loads pass values
     * only to d(). checkHugeGapAndFillGap compares the value from a() against the list's oldest
     * message.
     */
    public final uh oldestTsTracker;
    /**
     * Counterpart of oldestTsTracker for the newest end. Setup uses b(), and gap fills and
     * loadNext use c(). Its a() is the base for loadNext when the list is empty and the lower
     * bound for next-gap filling.
     */
    public final uh latestTsTracker;
    /**
     * Reacts only to reaction events (u) and thread-info events (v). l() is left empty, so that
     * event changes nothing here.
     */
    public final Yo1 eventHandler;
    /**
     * Orders by the x() value through compareMessages. getFailedMessages and getPendingMessages
     * pass it to hT.i1.
     */
    public final Comparator messageComparator;

    /**
     * The Tm0 argument is accepted and not used. Everything else goes unchanged to the main
     * constructor.
     */
    public BaseMessageCollection(Kz3 context, PL channelManager, PU3 collectionManager, Oc2 messageManager, G41 callback,
            String key, zo channel, Hc2 queryParams, long startingPoint, boolean prefetchOnReconnect, Tm0 marker) {
        this(context, channelManager, collectionManager, messageManager, callback, key, channel, queryParams, startingPoint,
                prefetchOnReconnect);
    }

    /**
     * Order matters in this constructor. Fields are assigned before the prepareStartingPoint job
     * is queued, and the state is set to CREATED before that job is queued. So the job and any
     * later init see a fully built object in the CREATED state.
     */
    public BaseMessageCollection(Kz3 context, PL channelManager, PU3 collectionManager, Oc2 messageManager, G41 callback,
            String key, zo channel, Hc2 queryParams, long startingPoint, boolean prefetchOnReconnect) {
        super(context, channelManager, collectionManager, callback, key, null);
        params = messageManager;
        this.channel = channel;
        this.queryParams = queryParams;
        this.startingPoint = startingPoint;
        this.prefetchOnReconnect = prefetchOnReconnect;
        randomUuid = UUID.randomUUID().toString();
        // Local class handed to HC1.a for classNameLazy. It calls getClass() on the enclosing
        // instance, so subclasses get their own name with no override.
        final class ClassNameProvider extends Gz1 implements E41 {
            @Override
            public final String invoke() {
                return BaseMessageCollection.this.getClass().getSimpleName();
            }

            public ClassNameProvider() {
                super(0);
            }
        }
        classNameLazy = HC1.a(new ClassNameProvider());
        dataSource = new nd2(context, this.channel, queryParams, channelManager, messageManager);
        messageList = new bR3(queryParams.j() ? aR3.DESC : aR3.ASC);
        PG.a executorFactory = PG.c;
        writeExecutor = executorFactory.a("mc-w");
        nextGapExecutor = executorFactory.a("mc-ngap");
        prevGapExecutor = executorFactory.a("mc-pgap");
        hugeGapExecutor = executorFactory.a("mc-hgap");
        // Worked example of the starting-point setup. With startingPoint 500, hasNext is true and
        // both trackers are given 500. With 0, hasNext is true, oldest stays at Long.MAX_VALUE and
        // latest gets 0. With Long.MAX_VALUE, hasNext is false, oldest gets Long.MAX_VALUE and
        // latest gets 0.
        hasNext = startingPoint != Long.MAX_VALUE;
        hasPrevious = true;
        uh oldestTracker = new uh(Long.MAX_VALUE);
        oldestTracker.b(startingPoint == 0L ? Long.MAX_VALUE : startingPoint);
        oldestTsTracker = oldestTracker;
        uh latestTracker = new uh(0L);
        latestTracker.b(startingPoint != Long.MAX_VALUE ? startingPoint : 0L);
        latestTsTracker = latestTracker;
        // Each handler acts only when n() is true and the event's channel URL matches this
        // collection's channel. The message must already be in messageList. The update is
        // forwarded only when the message's j() or k() accepts the event.
        eventHandler = new Yo1(null) {
            @Override
            public void l(zo channel, hq message) {
            }

            @Override
            public void u(zo channel, R63 reactionEvent) {
                // The reaction goes through z() as a one-item list with EVENT_REACTION_UPDATED.
                // That path runs computeUpsertResults, so the message is classified again before
                // listeners hear of it.
                if (BaseMessageCollection.this.n() && BaseMessageCollection.this.isCurrentChannel(channel.Y())) {
                    hq message = BaseMessageCollection.this.getMessageList().f(reactionEvent.c());
                    if (message != null && message.j(reactionEvent)) {
                        BaseMessageCollection.this.z(NS.EVENT_REACTION_UPDATED, channel, WS.e(message));
                    }
                }
            }

            @Override
            public void v(zo channel, a94 threadInfoUpdateEvent) {
                // Same path as reactions, keyed by threadInfoUpdateEvent.a(). The message is
                // forwarded only when its k() accepts the thread-info event.
                if (BaseMessageCollection.this.n() && BaseMessageCollection.this.isCurrentChannel(channel.Y())) {
                    hq message = BaseMessageCollection.this.getMessageList().f(threadInfoUpdateEvent.a());
                    if (message != null && message.k(threadInfoUpdateEvent)) {
                        BaseMessageCollection.this.z(NS.EVENT_THREAD_INFO_UPDATED, channel, WS.e(message));
                    }
                }
            }
        };
        // The lifecycle starts at CREATED. Until init moves it on, checkIsInitialized throws
        // 800100 and loadNext/loadPrevious answer with a "not initialized" error.
        B(Po1.CREATED);
        BaseMessageCollection collection = this;
        // prepareStartingPoint is queued on writeExecutor during construction, so it goes in
        // before any runInitialization that init can queue later.
        zK0.j(writeExecutor, () -> prepareStartingPoint(context, collection, channelManager));
        // A lambda over compareMessages that closes over this instance, so queryParams.j() is read
        // at every comparison.
        messageComparator = (Comparator<hq>) (first, second) -> compareMessages(collection, first, second);
    }

    /**
     * Runs on writeExecutor, so it checks initialization again: the state may have changed after
     * removeFailedMessages passed it. Any exception, from that check or from the deletion, reaches
     * the handler as a null list plus a wrapped SendbirdException. On success the handler gets the
     * deleted list and a null error.
     */
    public static final Zk4 deleteFailedMessages(BaseMessageCollection collection, List failedMessages, Dd3 handler) {
        try {
            collection.checkIsInitialized();
            // The deletion goes through f().J().e with the channel and the caller's list. The
            // returned list is what the handler receives, and its size is what gets logged.
            List deleted = collection.f().J().e(collection.channel, failedMessages);
            HK1.e(">> " + collection.getClassName() + "::removeFailedMessages(). deleted: " + deleted.size());
            final class DeletedCallback extends Gz1 implements G41 {
                public DeletedCallback() {
                    super(1);
                }

                public final void invoke(Dd3 it) {
                    it.a(deleted, null);
                }

                @Override
                public Object invoke(Object o1) {
                    invoke((Dd3) o1);
                    return Zk4.a;
                }
            }
            V50.d(handler, new DeletedCallback());
        } catch (Exception e) {
            final class DeleteErrorCallback extends Gz1 implements G41 {
                public DeleteErrorCallback() {
                    super(1);
                }

                public final void invoke(Dd3 it) {
                    it.a(null, new SendbirdException(e, 0, 2, null));
                }

                @Override
                public Object invoke(Object o1) {
                    invoke((Dd3) o1);
                    return Zk4.a;
                }
            }
            V50.d(handler, new DeleteErrorCallback());
        }
        return Zk4.a;
    }

    /**
     * Only a successful result (AE0.a) does anything. A failed changelog request leaves the token
     * and the list untouched.
     */
    public static final void handleChangelogResult(BaseMessageCollection collection, AE0 result) {
        if (result instanceof AE0.a) {
            ab2 changelogs = (ab2) ((AE0.a) result).c();
            // The token is stored before the messages are applied, so a changelog request started
            // while listeners are being notified already sends the new token.
            collection.changelogToken = changelogs.e();
            // Updated messages are classified one by one through computeUpsertResults, so each
            // becomes an add, update or delete, or is dropped, against the current list and view
            // range.
            Ra2 upsertResults = collection.computeUpsertResults(NS.MESSAGE_CHANGELOG, changelogs.f());
            // Ids from changelogs.c() are removed through messageList.o. Its return is passed to
            // upsertResults.a before anything is reported, so updates and removals go out as one
            // result.
            upsertResults.a(collection.messageList.o(changelogs.c()));
            collection.notifyCacheUpsertResults(upsertResults);
        }
    }

    /**
     * The back-sync result itself is not read. Completion only records a BACK_SYNC / CACHE_FETCH
     * stat.
     */
    public static final void onBackSyncCompleted(BaseMessageCollection collection, be2 result) {
        collection.appendLocalCacheEventStat(aI1.BACK_SYNC, ZH1.CACHE_FETCH);
    }

    /**
     * Runs on writeExecutor after init. The handler may be called twice: its b() for the cache
     * stage and its a() for the final result. The steps are: reset, fetch the channel and its
     * chunk, load from cache, decide hit or miss, resolve through the data source when needed,
     * then request changelogs and refresh the channel.
     */
    public static final Zk4 runInitialization(BaseMessageCollection collection, nb2 handler, ob2 initPolicy) {
        // Guards against a second run once the cache stage has completed. The handler, if any,
        // gets INVALID_INITIALIZATION and nothing else changes.
        if (collection.i().initializeCache$sendbird_release()) {
            if (handler != null) {
                Dq.c(handler, vl1.INVALID_INITIALIZATION);
            }
            return Zk4.a;
        }
        // Resets the paging flags to the same starting values the constructor uses and clears
        // messageList. The run then starts from an empty list even if messages were merged
        // earlier.
        collection.hasPrevious = true;
        collection.hasNext = collection.startingPoint != Long.MAX_VALUE;
        collection.messageList.c();
        Boolean cacheHasNext = null;
        zo fetchedChannel;
        try {
            if (false) {
                throw (SendbirdException) null;
            }
            // A failed channel fetch is logged and becomes null, so no chunk is found and
            // checkCacheHitResult reports a miss without a refresh.
            fetchedChannel = PL.I(collection.f(), collection.channel.E(), true, collection.channel.Y(), true, false, false,
                    48, null);
        } catch (SendbirdException e) {
            HK1.e("get channel failed: " + e);
            fetchedChannel = null;
        }
        cb2 chunk;
        cb2 chunkCopy;
        // The chunk chosen by ChunkSelector1 goes through cb2.d, and that result (chunkCopy) is
        // used for the cache-hit check and for handleApiFailure.
        if (fetchedChannel != null && (chunk = (cb2) tT0.a(fetchedChannel, ChunkSelector1.INSTANCE)) != null) {
            chunkCopy = cb2.d(chunk, 0L, 0L, false, 7, null);
        } else {
            chunkCopy = null;
        }
        // Cache stage. On success the cached messages go into messageList, the cache's exact
        // hasNext (possibly null) is kept for resolveInitialMessages, and the handler's b() gets
        // the cached list. On failure the handler's b() gets the exception, and the run continues
        // to the hit check with an empty list.
        AE0 cacheResult = collection.loadInitialFromCache();
        if (cacheResult instanceof AE0.a) {
            z71 cached = (z71) ((AE0.a) cacheResult).c();
            collection.messageList.b(cached.b());
            cacheHasNext = cached.a();
            collection.onMessageListChanged(true);
            if (handler != null) {
                final class SuccessCallbackQ0 extends Gz1 implements G41 {
                    public SuccessCallbackQ0() {
                        super(1);
                    }

                    public final void invoke(nb2 it) {
                        it.b(cached.b(), null);
                    }

                    @Override
                    public Object invoke(Object o1) {
                        invoke((nb2) o1);
                        return Zk4.a;
                    }
                }
                V50.d(handler, new SuccessCallbackQ0());
            }
        } else if (cacheResult instanceof AE0.b && handler != null) {
            final class FailureCallbackQ0 extends Gz1 implements G41 {
                public FailureCallbackQ0() {
                    super(1);
                }

                public final void invoke(nb2 it) {
                    it.b(null, (SendbirdException) ((AE0.b) cacheResult).c());
                }

                @Override
                public Object invoke(Object o1) {
                    invoke((nb2) o1);
                    return Zk4.a;
                }
            }
            V50.d(handler, new FailureCallbackQ0());
        }
        // Compares the chunk with the merged list. The result chooses the stat (hit or miss),
        // decides whether resolveInitialMessages calls the data source, and controls
        // refreshChannelIfNeeded at the end.
        YC cacheHitResult = collection.checkCacheHitResult(chunkCopy, collection.messageList.e());
        collection.appendLocalCacheEventStat(aI1.INITIAL_LOAD,
                cacheHitResult instanceof YC.a ? ZH1.CACHE_HIT : ZH1.CACHE_MISS);
        AE0 loadResult = collection.resolveInitialMessages(initPolicy, chunkCopy, cacheHitResult, cacheHasNext);
        // On success, the handler's a() gets the batch's added messages, and any messages in the
        // batch's b() list are then reported as EVENT_MESSAGE_SENT updates. On failure, the
        // handler's a() gets only the exception.
        if (loadResult instanceof AE0.a) {
            collection.onMessageListChanged();
            KH1 batch = (KH1) ((AE0.a) loadResult).c();
            final class SuccessCallbackInit extends Gz1 implements G41 {
                public SuccessCallbackInit() {
                    super(1);
                }

                public final void invoke(nb2 it) {
                    it.a(batch.a(), null);
                }

                @Override
                public Object invoke(Object o1) {
                    invoke((nb2) o1);
                    return Zk4.a;
                }
            }
            V50.d(handler, new SuccessCallbackInit());
            List sentMessages = batch.b();
            if (!sentMessages.isEmpty()) {
                notifyMessagesUpdated$default(collection, NS.EVENT_MESSAGE_SENT, sentMessages, false, 4, null);
            }
        } else if (loadResult instanceof AE0.b && handler != null) {
            final class FailureCallbackInit extends Gz1 implements G41 {
                public FailureCallbackInit() {
                    super(1);
                }

                public final void invoke(nb2 it) {
                    it.a(null, (SendbirdException) ((AE0.b) loadResult).c());
                }

                @Override
                public Object invoke(Object o1) {
                    invoke((nb2) o1);
                    return Zk4.a;
                }
            }
            V50.d(handler, new FailureCallbackInit());
        }
        // These run on every path, whether the cache and data-source loads worked or not, so
        // changelogs and the channel refresh do not depend on the initial load succeeding.
        collection.requestChangeLogs();
        collection.refreshChannelIfNeeded(cacheHitResult);
        return Zk4.a;
    }

    /**
     * Runs on hugeGapExecutor. If C() throws, it stops silently. With an empty list it does a
     * blocking fill around startingPoint. Otherwise it compares the list's edges with the trackers
     * and either just prefetches, reports a huge gap, or merges the gap messages and schedules
     * next and previous gap fills.
     */
    public static final Zk4 checkHugeGapAndFillGap(BaseMessageCollection collection)
            throws InterruptedException, ExecutionException {
        try {
            collection.C();
        } catch (SendbirdException e) {
            return Zk4.a;
        }
        // An empty list has no edges to compare, so it does a fresh blocking load from
        // startingPoint, which also sets both paging flags.
        if (collection.messageList.r() <= 0) {
            collection.fillPreviousAndNextBlocking(collection.startingPoint);
            return Zk4.a;
        }
        long syncedOldestTs = collection.oldestTsTracker.a();
        long syncedLatestTs = collection.latestTsTracker.a();
        // The list is not empty here, so j() and i() are used without null checks. When hasNext is
        // false the newest edge is taken as Long.MAX_VALUE, so the "synced" test below can only
        // pass while hasNext is true.
        hq oldestMessage = collection.messageList.j();
        long oldestTs = oldestMessage.x();
        long latestTs;
        if (collection.hasNext) {
            hq latestMessage = collection.messageList.i();
            latestTs = latestMessage.x();
        } else {
            latestTs = Long.MAX_VALUE;
        }
        // Example: the trackers hold 100 and 900 and the list spans 150 to 800 with hasNext true.
        // Both edges lie inside the synced range, so no gap query is made, and at most one
        // prefetch page is requested from 900 when prefetchOnReconnect is set.
        if (collection.hasNext && syncedOldestTs <= oldestTs && syncedLatestTs >= latestTs) {
            HK1.b("internalCheckHugeGapAndFillGap(). messages synced. prefetching");
            if (collection.prefetchOnReconnect) {
                collection.fillNextGap(true, syncedLatestTs, latestTs);
            }
            return Zk4.a;
        }
        try {
            // The query parameters are the list's oldest and newest x() values, the trackers'
            // values, and the counts that messageList.h and g return around each tracker value.
            Q51 hugeGapParams = new Q51(collection.channel.Y(), collection.channel.E(), oldestTs, syncedOldestTs,
                    collection.messageList.h(syncedOldestTs, true), syncedLatestTs, latestTs,
                    collection.messageList.g(syncedLatestTs, true));
            bK2 gapCheck = collection.dataSource.e(hugeGapParams);
            boolean hugeGap = (Boolean) gapCheck.a();
            R51 gapResult = (R51) gapCheck.b();
            StringBuilder builder = new StringBuilder().append("internalCheckHugeGapAndFillGap(). hugeGap: ")
                    .append(hugeGap).append(", hasMore: [");
            Integer nextSize = null;
            HK1.e(builder.append(gapResult != null ? Boolean.valueOf(gapResult.c()) : null).append(", ")
                    .append(gapResult != null ? Boolean.valueOf(gapResult.a()) : null).append(']').toString());
            StringBuilder sizeBuilder = new StringBuilder().append("size: [");
            List prevMessages;
            Integer prevSize;
            if (gapResult != null && (prevMessages = gapResult.d()) != null) {
                prevSize = prevMessages.size();
            } else {
                prevSize = null;
            }
            StringBuilder sizeBuilder2 = sizeBuilder.append(prevSize).append(", ");
            if (gapResult != null) {
                List nextMessages = gapResult.b();
                if (nextMessages != null) {
                    nextSize = nextMessages.size();
                }
            }
            HK1.e(sizeBuilder2.append(nextSize).append(']').toString());
            collection.appendLocalCacheEventStat(aI1.GAP_CHECK, ZH1.CACHE_FETCH);
            // A huge gap stops everything else here. The callback reaches notifyHugeGapDetected
            // through onMessagesCleared, and no messages are merged and no gap fills are
            // scheduled.
            if (hugeGap) {
                final class ReconnectHugeGapCallback extends Gz1 implements G41 {
                    public ReconnectHugeGapCallback() {
                        super(1);
                    }

                    public final void invoke(BaseMessageCollection it) {
                        BaseMessageCollection.onMessagesCleared(collection);
                    }

                    @Override
                    public Object invoke(Object o1) {
                        invoke((BaseMessageCollection) o1);
                        return Zk4.a;
                    }
                }
                V50.d(collection, new ReconnectHugeGapCallback());
                return Zk4.a;
            }
            // A null result without a huge gap leaves the list and trackers as they are.
            if (gapResult == null) {
                return Zk4.a;
            }
            // The trackers move outward to the edges of the returned messages before the merge:
            // Dq.b of the earlier list is passed to d() on the oldest tracker, and Dq.a of the
            // later list to c() on the newest tracker.
            if (!gapResult.d().isEmpty()) {
                long prevOldestTs = Dq.b(gapResult.d());
                collection.oldestTsTracker.d(prevOldestTs);
            }
            if (!gapResult.b().isEmpty()) {
                long nextLatestTs = Dq.a(gapResult.b());
                collection.latestTsTracker.c(nextLatestTs);
            }
            // Both sides are merged in one call. Listeners get only what messageList.l returns,
            // minus messages that the upserts report as sent. Those sent messages are reported
            // separately as EVENT_MESSAGE_SENT updates.
            ArrayList gapMessages = new ArrayList<>();
            gapMessages.addAll(gapResult.b());
            gapMessages.addAll(gapResult.d());
            if (!gapMessages.isEmpty()) {
                List added = collection.excludeSentMessages(collection.messageList.l(gapMessages), gapResult.e());
                if (!added.isEmpty()) {
                    final class FillCallbackHuge extends Gz1 implements G41 {
                        public FillCallbackHuge() {
                            super(1);
                        }

                        public final void invoke(BaseMessageCollection it) {
                            BaseMessageCollection.notifyMessagesAdded$default(collection, NS.MESSAGE_FILL, added, false, 4,
                                    null);
                        }

                        @Override
                        public Object invoke(Object o1) {
                            invoke((BaseMessageCollection) o1);
                            return Zk4.a;
                        }
                    }
                    V50.d(collection, new FillCallbackHuge());
                }
                List sentMessages = GG1.a(gapResult.e());
                if (!sentMessages.isEmpty()) {
                    final class SentCallbackHuge extends Gz1 implements G41 {
                        public SentCallbackHuge() {
                            super(1);
                        }

                        public final void invoke(BaseMessageCollection it) {
                            BaseMessageCollection.notifyMessagesUpdated$default(collection, NS.EVENT_MESSAGE_SENT,
                                    sentMessages, false, 4, null);
                        }

                        @Override
                        public Object invoke(Object o1) {
                            invoke((BaseMessageCollection) o1);
                            return Zk4.a;
                        }
                    }
                    V50.d(collection, new SentCallbackHuge());
                }
            }
            // Passes !gapResult.a() as the prefetch flag. When gapResult.a() is true the next side
            // is filled in a loop. When only prefetchOnReconnect triggers it, one prefetch page is
            // requested, and only while hasNext is still true. The lower bound is the newest
            // tracker value just updated above.
            if (gapResult.a() || collection.prefetchOnReconnect) {
                collection.fillNextGap(!gapResult.a(), collection.latestTsTracker.a(), latestTs);
            }
            // fillPreviousGap receives (list oldest, tracker oldest), and the loop pages back from
            // the tracker value towards the list's oldest message. Example: list oldest 100 and
            // tracker 400 page back from 400 towards 100.
            if (gapResult.c()) {
                collection.fillPreviousGap(oldestTs, collection.oldestTsTracker.a());
            }
        } catch (SendbirdException e) {
            // When the gap query throws, both sides are filled by paging instead, with the same
            // bounds as the non-exception path. The next side is filled only when
            // prefetchOnReconnect is set.
            HK1.e("hugegap exception: " + Log.getStackTraceString(e));
            HK1.e("Manually filling gap.");
            if (collection.prefetchOnReconnect) {
                collection.fillNextGap(true, collection.latestTsTracker.a(), latestTs);
            }
            collection.fillPreviousGap(oldestTs, collection.oldestTsTracker.a());
        }
        return Zk4.a;
    }

    /**
     * Queued from the constructor. The channel and chunk lookup runs only when context.w() is
     * true. The call on channelManager.J() with the channel URL runs in every case.
     */
    public static final Zk4 prepareStartingPoint(Kz3 context, BaseMessageCollection collection, PL channelManager) {
        if (context.w()) {
            cb2 chunk = null;
            zo fetchedChannel;
            try {
                if (false) {
                    throw (SendbirdException) null;
                }
                fetchedChannel = PL.I(collection.f(), collection.channel.E(), true, collection.channel.Y(), true, false,
                        false, 48, null);
            } catch (SendbirdException e) {
                HK1.e("get channel failed: " + e);
                fetchedChannel = null;
            }
            if (fetchedChannel != null) {
                chunk = (cb2) tT0.a(fetchedChannel, ChunkSelector2.INSTANCE);
            }
            HK1.b("startingPoint: " + collection.startingPoint + ", messageChunk: " + chunk);
            // Starts a CONSTRUCTOR back sync when there is no chunk, or when startingPoint lies
            // beyond chunk.e(). Example: with chunk.e() at 1000, a startingPoint of 1500 triggers
            // it and 800 does not.
            if (chunk == null || collection.startingPoint > chunk.e()) {
                collection.runBackSync(
                        new Vd2(collection.channel, he2.CONSTRUCTOR, collection.startingPoint, 0, 0, 24, null));
            }
        }
        channelManager.J().J(collection.channel.Y());
        return Zk4.a;
    }

    public static final void applyMutedState(BaseMessageCollection collection, hn2 mutedState) {
        collection.checkMuted(mutedState);
    }

    public static final String classNameOf(BaseMessageCollection collection) {
        return collection.getClassName();
    }

    public static final void triggerCacheRefresh(BaseMessageCollection collection) {
        collection.onMessageListChanged();
    }

    /**
     * Runs on writeExecutor. The finally block always posts LoadNextCallback, even on the early
     * return when hasNext is false and on any exception. So the handler always gets exactly one
     * answer: either the result's a() list or the wrapped exception.
     */
    public static final Zk4 loadNextInBackground(BaseMessageCollection collection, Xr handler) {
        AtomicReference error = new AtomicReference<>();
        AtomicReference result = new AtomicReference<>();
        final class LoadNextCallback extends Gz1 implements G41 {
            public LoadNextCallback() {
                super(1);
            }

            public final void invoke(BaseMessageCollection it) {
                SendbirdException exception = (SendbirdException) error.get();
                if (exception == null) {
                    BaseMessageCollection.triggerCacheRefresh(collection);
                    if (handler != null) {
                        handler.a(((KH1) result.get()).a(), null);
                    }
                    List sentMessages = ((KH1) result.get()).b();
                    if (!sentMessages.isEmpty()) {
                        HK1.b("notify updated (SENT)");
                        BaseMessageCollection.notifyMessagesUpdated$default(collection, NS.EVENT_MESSAGE_SENT,
                                sentMessages, false, 4, null);
                    }
                } else {
                    if (handler != null) {
                        handler.a(null, exception);
                    }
                }
            }

            @Override
            public Object invoke(Object o1) {
                invoke((BaseMessageCollection) o1);
                return Zk4.a;
            }
        }
        try {
            collection.C();
            // No further pages: the result is a KH1 built with its defaults, and the finally block
            // still delivers it.
            if (!collection.getHasNext()) {
                result.set(new KH1(null, null, 3, null));
                return Zk4.a;
            }
            hq latestMessage = collection.messageList.i();
            // An empty list gives Long.MIN_VALUE, so hasNoGap is true and the page base falls back
            // to the newest tracker value. Example: newest message 500 with tracker 700 also gives
            // hasNoGap true, while 800 against 700 gives false.
            long latestTs = latestMessage != null ? latestMessage.x() : Long.MIN_VALUE;
            long syncedLatestTs = collection.latestTsTracker.a();
            boolean hasNoGap;
            if (latestTs <= syncedLatestTs) {
                hasNoGap = true;
            } else {
                hasNoGap = false;
            }
            long baseTs = latestMessage != null ? latestMessage.x() : collection.latestTsTracker.a();
            HK1.b(new StringBuilder().append(">> ").append(collection.getClassName()).append("::loadNext(). latestMessage: ")
                    .append(latestMessage != null ? Long.valueOf(latestMessage.M()) : null).append(", hasNoGap: ")
                    .append(hasNoGap).append(", ts: ").append(baseTs).toString());
            bf3 loadResult = nd2.m(collection.dataSource, baseTs, 0, collection.hasNext, A71.EXTERNAL_COLLECTION, 2, null);
            aI1 measuredOn = aI1.LOAD_NEXT;
            // Each load records a hit or a miss from loadResult.e(). A miss where f() is also true
            // records an extra CACHE_FETCH.
            collection.appendLocalCacheEventStat(measuredOn, loadResult.e() ? ZH1.CACHE_HIT : ZH1.CACHE_MISS);
            if (!loadResult.e() && loadResult.f()) {
                collection.appendLocalCacheEventStat(measuredOn, ZH1.CACHE_FETCH);
            }
            z71 messages = loadResult.b();
            // The page is merged first. Sent messages are taken out of what the handler receives
            // and carried separately in the KH1, built through GG1.a from the upserts.
            List added = collection.excludeSentMessages(collection.messageList.l(messages.b()), loadResult.d());
            result.set(new KH1(added, GG1.a(loadResult.d())));
            LH1 source = loadResult.c();
            // The count from queryParams.x matters only when the data source gives no exact
            // hasNext. Example: with g() = 20 and 12 counted messages, hasNext becomes false.
            int messageCount = collection.queryParams.x(messages.b(), baseTs);
            HK1.e(">> " + collection.getClassName() + "::loadNext() result: " + messages + ". params size: "
                    + collection.queryParams.g() + ", count : " + messageCount);
            boolean prevHasNext = collection.hasNext;
            boolean newHasNext = true;
            Boolean exactHasNext = messages.a();
            if (exactHasNext != null) {
                newHasNext = exactHasNext;
            } else {
                HK1.b("manual hasNext");
                if (messageCount < collection.queryParams.g()) {
                    newHasNext = false;
                }
            }
            collection.hasNext = newHasNext;
            HK1.b(">> " + collection.getClassName() + "::loadNext(). source: " + source + ", messages: " + messages
                    + ", messageCount: " + messageCount + ", prevHasNext: " + prevHasNext + ", hasNext: "
                    + collection.hasNext);
            // When this load turns hasNext from true to false, loadNext will not schedule another
            // page. So anything newer from dataSource.n is merged now and added to the handler's
            // list.
            if (prevHasNext && !collection.hasNext) {
                hq cachedLatest = collection.messageList.i();
                Long cachedLatestTs;
                if (cachedLatest != null) {
                    cachedLatestTs = cachedLatest.x();
                } else {
                    cachedLatestTs = null;
                }
                if (cachedLatestTs != null) {
                    List cachedNext = collection.dataSource.n(cachedLatestTs);
                    List addedNext = collection.messageList.l(cachedNext);
                    if (!addedNext.isEmpty()) {
                        ((KH1) result.get()).a().addAll(addedNext);
                    }
                    HK1.b("-- list size = " + addedNext.size());
                }
            }
            HK1.b("source=" + source + ", hasNoGap=" + hasNoGap);
            // The newest tracker moves to the list's new newest message only when the load
            // source's a() is true and there was no gap before the load. Otherwise the synced
            // range stays where it was.
            if (source.a() && hasNoGap) {
                hq cachedLatest = collection.messageList.i();
                if (cachedLatest != null) {
                    collection.latestTsTracker.c(cachedLatest.x());
                }
            }
            StringBuilder builder = new StringBuilder().append("cached latest=");
            hq cachedLatest = collection.messageList.i();
            HK1.b(builder.append(cachedLatest != null ? Long.valueOf(cachedLatest.x()) : null).append(", syncedLatest=")
                    .append(collection.latestTsTracker.a()).toString());
        } catch (Exception e) {
            // Any failure, including one from C(), is wrapped in a SendbirdException. The callback
            // checks the error before reading the result, so a result that was never set is not
            // read.
            error.set(new SendbirdException(e, 0, 2, null));
        } finally {
            V50.d(collection, new LoadNextCallback());
        }
        return Zk4.a;
    }

    public static final void onLocalEventHandled(BaseMessageCollection collection, NS source) {
        collection.onMessageListChangedBy(source);
    }

    public static final void onMessagesCleared(BaseMessageCollection collection) {
        collection.notifyHugeGapDetected();
    }

    public static final void notifyCollectionEvent(BaseMessageCollection collection, NS source, II0 detail) {
        collection.refreshChannel(source, detail);
    }

    /**
     * Counterpart of loadNextInBackground for older pages, also always answered from the finally
     * block. Unlike loadNext there is no count-based fallback: hasPrevious changes only when the
     * data source returns an exact value.
     */
    public static final Zk4 loadPreviousInBackground(BaseMessageCollection collection, Xr handler) {
        AtomicReference error = new AtomicReference<>();
        AtomicReference result = new AtomicReference<>();
        final class LoadPreviousCallback extends Gz1 implements G41 {
            public LoadPreviousCallback() {
                super(1);
            }

            public final void invoke(BaseMessageCollection it) {
                SendbirdException exception = (SendbirdException) error.get();
                if (exception == null) {
                    BaseMessageCollection.triggerCacheRefresh(collection);
                    if (handler != null) {
                        handler.a(((KH1) result.get()).a(), null);
                    }
                    List sentMessages = ((KH1) result.get()).b();
                    if (!sentMessages.isEmpty()) {
                        BaseMessageCollection.notifyMessagesUpdated$default(collection, NS.EVENT_MESSAGE_SENT,
                                sentMessages, false, 4, null);
                    }
                } else {
                    if (handler != null) {
                        handler.a(null, exception);
                    }
                }
            }

            @Override
            public Object invoke(Object o1) {
                invoke((BaseMessageCollection) o1);
                return Zk4.a;
            }
        }
        try {
            collection.C();
            if (!collection.getHasPrevious()) {
                result.set(new KH1(null, null, 3, null));
                return Zk4.a;
            }
            hq oldestMessage = collection.messageList.j();
            boolean hasNoGap;
            // An empty list gives Long.MAX_VALUE, so hasNoGap is true and the base falls back to
            // the oldest tracker value. Example: oldest message 300 with tracker 200 gives true;
            // 150 against 200 gives false.
            if ((oldestMessage != null ? oldestMessage.x() : Long.MAX_VALUE) >= collection.oldestTsTracker.a()) {
                hasNoGap = true;
            } else {
                hasNoGap = false;
            }
            long baseTs = oldestMessage != null ? oldestMessage.x() : collection.oldestTsTracker.a();
            HK1.b(new StringBuilder().append(">> ").append(collection.getClassName())
                    .append("::loadPrevious(). oldestMessage: ")
                    .append(oldestMessage != null ? Long.valueOf(oldestMessage.M()) : null).append(", hasNoGap: ")
                    .append(hasNoGap).append(", ts: ").append(baseTs).toString());
            bf3 loadResult = nd2.q(collection.dataSource, baseTs, 0, A71.EXTERNAL_COLLECTION, 2, null);
            z71 messages = loadResult.b();
            LH1 source = loadResult.c();
            int messageCount = collection.queryParams.x(messages.b(), baseTs);
            HK1.e(">> " + collection.getClassName() + "::loadPrevious(). params size: " + collection.queryParams.h()
                    + ", count : " + messageCount);
            Boolean exactHasPrevious = loadResult.a();
            if (exactHasPrevious != null) {
                collection.hasPrevious = exactHasPrevious;
            }
            HK1.b(">> " + collection.getClassName() + "::loadPrevious(). source: " + source + ", messages: "
                    + messages.b().size() + ", messageCount: " + messageCount + ", hasPrevious: "
                    + collection.hasPrevious);
            List added = collection.excludeSentMessages(collection.messageList.l(messages.b()), loadResult.d());
            result.set(new KH1(added, GG1.a(loadResult.d())));
            aI1 measuredOn = aI1.LOAD_PREV;
            collection.appendLocalCacheEventStat(measuredOn, loadResult.e() ? ZH1.CACHE_HIT : ZH1.CACHE_MISS);
            if (!loadResult.e() && loadResult.f()) {
                collection.appendLocalCacheEventStat(measuredOn, ZH1.CACHE_FETCH);
            }
            HK1.b("source=" + source + ", hasNoGap=" + hasNoGap);
            // The oldest tracker moves to the new oldest message only when the source's a() is
            // true and there was no gap before the load.
            if (source.a() && hasNoGap) {
                hq cachedOldest = collection.messageList.j();
                if (cachedOldest != null) {
                    collection.oldestTsTracker.d(cachedOldest.x());
                }
            }
        } catch (Exception e) {
            error.set(new SendbirdException(e, 0, 2, null));
        } finally {
            V50.d(collection, new LoadPreviousCallback());
        }
        return Zk4.a;
    }

    /**
     * Runs on writeExecutor for a pending message whose Y() is positive. The parent is looked up
     * first in messageList and then, only when g().w() is true, through f().J().u. The pending
     * message is reported as LOCAL_MESSAGE_PENDING_CREATED whether or not a parent was found.
     */
    public static final Zk4 fetchParentMessage(BaseMessageCollection collection, hq childMessage) {
        hq parent = collection.messageList.f(childMessage.Y());
        StringBuilder builder = new StringBuilder().append("parent from mem: ");
        HK1.e(builder.append(parent != null ? parent.I() : null).toString());
        if (parent == null && collection.g().w()) {
            parent = collection.f().J().u(childMessage.v(), childMessage.Y(), collection.channel.X());
            HK1.e(new StringBuilder().append("parent from db: ").append(parent != null ? parent.I() : null).toString());
        }
        // A found parent is attached to the child through h() before the notification, so
        // listeners get the message with its parent already set.
        if (parent != null) {
            childMessage.h(parent);
        }
        final class ParentMessageCallback extends Gz1 implements G41 {
            public ParentMessageCallback() {
                super(1);
            }

            public final void invoke(BaseMessageCollection it) {
                BaseMessageCollection.notifyMessagesAdded$default(collection, NS.LOCAL_MESSAGE_PENDING_CREATED,
                        WS.e(childMessage), false, 4, null);
            }

            @Override
            public Object invoke(Object o1) {
                invoke((BaseMessageCollection) o1);
                return Zk4.a;
            }
        }
        V50.d(collection, new ParentMessageCallback());
        return Zk4.a;
    }

    /**
     * Runs on writeExecutor from checkChanges. The callback acts only when the fetched channel is
     * a wa1 handled by tT0.a. A failed fetch is logged and does nothing.
     */
    public static final Zk4 checkChannelChanges(BaseMessageCollection collection) {
        zo fetchedChannel;
        try {
            if (false) {
                throw (SendbirdException) null;
            }
            fetchedChannel = PL.I(collection.f(), collection.channel.E(), true, collection.channel.Y(), true, false, false,
                    48, null);
        } catch (SendbirdException e) {
            HK1.e("get channel failed: " + e);
            fetchedChannel = null;
        }
        if (fetchedChannel != null) {
            final class CheckChangesCallback extends Gz1 implements G41 {
                public CheckChangesCallback() {
                    super(1);
                }

                public final void invoke(wa1 groupChannel) {
                    HK1.e(">> " + BaseMessageCollection.classNameOf(collection) + "::checkChanges(), memberState: "
                            + groupChannel.T1());
                    W92 memberState = groupChannel.T1();
                    W92 joined = W92.JOINED;
                    // For a JOINED member state, the channel is refreshed first through
                    // refreshChannel. T1() is then read again, and changelogs and the huge-gap
                    // check run only if it still reports JOINED.
                    if (memberState == joined) {
                        BaseMessageCollection.notifyCollectionEvent(collection, NS.CHANNEL_CHANGELOG, II0.a.a);
                        HK1.e(">> " + BaseMessageCollection.classNameOf(collection)
                                + "::checkChanges(), memberState after refresh: " + groupChannel.T1());
                        if (groupChannel.T1() == joined) {
                            collection.requestChangeLogs();
                            collection.internalCheckHugeGapAndFillGap();
                        }
                        return;
                    }
                    // Any other member state is handed to CheckChangesCallback2 through V50.d, and
                    // neither changelogs nor the gap check run.
                    V50.d(collection, new CheckChangesCallback2(collection, groupChannel));
                }

                @Override
                public Object invoke(Object o1) {
                    invoke((wa1) o1);
                    return Zk4.a;
                }
            }
            tT0.a(fetchedChannel, new CheckChangesCallback());
        }
        return Zk4.a;
    }

    /**
     * Runs on writeExecutor. An unavailable channel ends the check. If U() throws, mutedInfo is
     * null, which under an UNMUTED expectation counts as not muted.
     */
    public static final Zk4 checkMutedState(BaseMessageCollection collection, hn2 expectedMutedState, zo channel) {
        zo fetchedChannel;
        try {
            if (false) {
                throw (SendbirdException) null;
            }
            fetchedChannel = PL.I(collection.f(), collection.channel.E(), true, collection.channel.Y(), true, false, false,
                    48, null);
        } catch (SendbirdException e) {
            HK1.e("get channel failed: " + e);
            fetchedChannel = null;
        }
        zo groupChannel = (wa1) fetchedChannel;
        if (groupChannel == null) {
            return Zk4.a;
        }
        Lm2 mutedInfo;
        try {
            mutedInfo = groupChannel.U();
        } catch (SendbirdException e) {
            HK1.f(e);
            mutedInfo = null;
        }
        HK1.e("mutedResult: " + mutedInfo + ", isActive: " + collection.g().x());
        // Expecting MUTED: a timer is set only when mutedInfo.e() holds and c() is positive. When
        // it fires, checkMuted(UNMUTED) runs, so the state is checked again rather than assumed.
        if (expectedMutedState == hn2.MUTED) {
            if (mutedInfo != null && mutedInfo.e() && mutedInfo.c() > 0L) {
                collection.createTimeoutScheduler(mutedInfo.c(), result -> unmuteOnMutedResult(collection, result));
            }
        } else if (mutedInfo == null || !mutedInfo.e()) {
            // Expecting UNMUTED and finding no mute: u3(user, false) is called on the given
            // channel and the fetched channel goes to PL.J0. The EVENT_USER_UNMUTED notice goes
            // out only when g().x() is true. If the channel still reports muted, nothing happens.
            User user = collection.g().j();
            if (user != null) {
                ((wa1) channel).u3(user, false);
            }
            PL.J0(collection.f(), groupChannel, null, 2, null);
            if (collection.g().x()) {
                User currentUser = collection.g().j();
                if (currentUser != null) {
                    collection.notifyChannelUpdated(NS.EVENT_USER_UNMUTED, new II0.E(currentUser));
                }
            }
        }
        return Zk4.a;
    }

    public static final void unmuteOnMutedResult(BaseMessageCollection collection, Object result) {
        collection.checkMuted(hn2.UNMUTED);
    }

    /**
     * Default-argument helper. A non-null marker throws. When bit 4 of mask is set, updateState
     * becomes true whatever was passed. Example: (false, 4) gives true. Every caller in this class
     * passes 4, so each notification through it also runs onMessageListChangedBy.
     */
    public static void notifyMessagesAdded$default(BaseMessageCollection collection, NS source, List messages,
            boolean updateState, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: notifyMessagesAdded");
        }
        collection.notifyMessagesAdded(source, messages, (mask & 4) != 0 ? true : updateState);
    }

    /**
     * Runs on the single-use executor created in d(). The call on f().J().J with the channel URL
     * follows the dispose jobs, as it does at the end of prepareStartingPoint.
     */
    public static final Zk4 runPostDispose(BaseMessageCollection collection, boolean wasInitialized) {
        collection.runPostDisposeJobs(wasInitialized);
        collection.f().J().J(collection.channel.Y());
        return Zk4.a;
    }

    /**
     * Orders by x(). Example: 10 against 20 gives -1, or 1 when queryParams.j() is true, so
     * sorting follows the DESC direction of messageList.
     */
    public static final int compareMessages(BaseMessageCollection collection, hq first, hq second) {
        long firstTs = first.x();
        long secondTs = second.x();
        int order;
        if (firstTs < secondTs) {
            order = -1;
        } else if (firstTs == secondTs) {
            order = 0;
        } else {
            order = 1;
        }
        if (collection.queryParams.j()) {
            return -order;
        }
        return order;
    }

    public static void notifyMessagesDeleted$default(BaseMessageCollection collection, NS source, List messages,
            boolean updateState, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: notifyMessagesDeleted");
        }
        collection.notifyMessagesDeleted(source, messages, (mask & 4) != 0 ? true : updateState);
    }

    /**
     * The field is cleared before the handler runs, so a createTimeoutScheduler called from inside
     * the handler finds no previous scheduler to call h(true) on.
     */
    public static final void onTimeoutScheduled(BaseMessageCollection collection, bc4.b handler, Object result) {
        HK1.e("timeout handler timed out");
        collection.timeoutScheduler = null;
        handler.a(null);
    }

    public static void notifyMessagesUpdated$default(BaseMessageCollection collection, NS source, List messages,
            boolean updateState, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: notifyMessagesUpdated");
        }
        collection.notifyMessagesUpdated(source, messages, (mask & 4) != 0 ? true : updateState);
    }

    public static final void unmuteOnTimeout(BaseMessageCollection collection, Object result) {
        collection.checkMuted(hn2.UNMUTED);
    }

    /**
     * Runs on nextGapExecutor. Pages forward from baseTs in pages of queryParams.g() when
     * prefetchOnce is true and 100 otherwise. It stops as soon as the source's a() is false, after
     * one page in prefetch mode, or when Dq.d finds the target reached. Any exception ends the
     * loop after HK1.f.
     */
    public static final Zk4 fillNextGapLoop(long baseTs, boolean prefetchOnce, BaseMessageCollection collection,
            long targetTs) {
        try {
            while (true) {
                List fetched = new ArrayList<>();
                List upsertResults = new ArrayList<>();
                int fetchSize = prefetchOnce ? collection.queryParams.g() : 100;
                bf3 loadResult = collection.dataSource.k(baseTs, fetchSize, collection.hasNext, A71.INTERNAL_FILL_GAP);
                z71 messages = loadResult.b();
                HK1.b(">> " + collection.getClassName() + "::fillNextGap(). fillNextGap source: " + loadResult.c()
                        + ", continuous: " + loadResult.c().a() + ", size: " + loadResult.b());
                if (!loadResult.c().a()) {
                    HK1.b(">> " + collection.getClassName() + "::fillNextGap() not continuous. stopping.");
                    return Zk4.a;
                }
                // Only the LH1.a.a source counts as a cache fetch for the GAP_CHECK stat.
                if (Objects.equals(loadResult.c(), LH1.a.a)) {
                    collection.appendLocalCacheEventStat(aI1.GAP_CHECK, ZH1.CACHE_FETCH);
                }
                fetched.addAll(collection.excludeSentMessages(messages.b(), loadResult.d()));
                upsertResults.addAll(loadResult.d());
                // An exact hasNext always wins. Without one, hasNext can only turn false, when
                // queryParams.x counts fewer than g() messages; it never turns back to true here.
                if (loadResult.b().a() != null) {
                    collection.hasNext = loadResult.b().a();
                } else if (collection.hasNext) {
                    HK1.b("manual hasNext in fillNextGap");
                    if (collection.queryParams.x(messages.b(), baseTs) < collection.queryParams.g()) {
                        collection.hasNext = false;
                    }
                }
                // The next page starts at Dq.a of this page, and the newest tracker is moved with
                // c() to the same value, so the synced range grows as each page lands.
                baseTs = Dq.a(fetched);
                collection.latestTsTracker.c(baseTs);
                boolean shouldLoadMore;
                // Prefetch mode never loops. Otherwise Dq.d gets the page, the requested size and
                // targetTs, and its answer decides whether another page is fetched.
                if (!prefetchOnce && Dq.d(fetched, fetchSize, targetTs)) {
                    shouldLoadMore = true;
                } else {
                    shouldLoadMore = false;
                }
                HK1.b("fillNextGap. prefetchOnce: " + prefetchOnce + " baseTs: " + baseTs + ", targetTs: " + targetTs
                        + ", shouldLoadMore: " + shouldLoadMore);
                // Sent messages were already taken out before the merge. They are taken out again
                // from messageList.l's return, so listeners get MESSAGE_FILL only for newly
                // merged, unsent messages; the sent ones go out as EVENT_MESSAGE_SENT.
                List added = collection.excludeSentMessages(collection.messageList.l(fetched), upsertResults);
                if (!added.isEmpty()) {
                    final class NextGapFillCallback extends Gz1 implements G41 {
                        public NextGapFillCallback() {
                            super(1);
                        }

                        public final void invoke(BaseMessageCollection it) {
                            BaseMessageCollection.notifyMessagesAdded$default(collection, NS.MESSAGE_FILL, added, false, 4,
                                    null);
                        }

                        @Override
                        public Object invoke(Object o1) {
                            invoke((BaseMessageCollection) o1);
                            return Zk4.a;
                        }
                    }
                    V50.d(collection, new NextGapFillCallback());
                }
                List sentMessages = GG1.a(upsertResults);
                if (!sentMessages.isEmpty()) {
                    final class NextGapSentCallback extends Gz1 implements G41 {
                        public NextGapSentCallback() {
                            super(1);
                        }

                        public final void invoke(BaseMessageCollection it) {
                            BaseMessageCollection.notifyMessagesUpdated$default(collection, NS.EVENT_MESSAGE_SENT,
                                    sentMessages, false, 4, null);
                        }

                        @Override
                        public Object invoke(Object o1) {
                            invoke((BaseMessageCollection) o1);
                            return Zk4.a;
                        }
                    }
                    V50.d(collection, new NextGapSentCallback());
                }
                if (!shouldLoadMore) {
                    break;
                }
            }
        } catch (Exception e) {
            HK1.f(e);
        }
        return Zk4.a;
    }

    /**
     * Runs on prevGapExecutor. Pages back from baseTs, always 100 at a time. It stops when the
     * source's a() is false or when Dq.d(fetched, 100, targetTs) says no more are needed.
     * Exceptions end it after HK1.f.
     */
    public static final Zk4 fillPreviousGapLoop(long baseTs, BaseMessageCollection collection, long targetTs) {
        try {
            while (true) {
                ArrayList fetched = new ArrayList<>();
                List upsertResults = new ArrayList<>();
                bf3 loadResult = collection.dataSource.o(baseTs, 100, A71.INTERNAL_FILL_GAP);
                z71 messages = loadResult.b();
                HK1.b(">> " + collection.getClassName() + "::fillPreviousGap(). fillPreviousGap source: "
                        + loadResult.c() + ", continuous: " + loadResult.c().a() + ", size: " + loadResult.b());
                if (!loadResult.c().a()) {
                    HK1.b(">> " + collection.getClassName() + "::fillPreviousGap() not continuous. stopping.");
                    return Zk4.a;
                }
                if (Objects.equals(loadResult.c(), LH1.a.a)) {
                    collection.appendLocalCacheEventStat(aI1.GAP_CHECK, ZH1.CACHE_FETCH);
                }
                fetched.addAll(messages.b());
                upsertResults.addAll(loadResult.d());
                boolean shouldLoadMore = Dq.d(fetched, 100, targetTs);
                // hasPrevious is decided only on the last page and only while it is still true.
                // Example: a final page of 37 messages sets it to false, and a full page of 100
                // keeps it true.
                if (!shouldLoadMore && collection.hasPrevious) {
                    collection.hasPrevious = fetched.size() >= 100;
                    HK1.b("hasPrevious: " + collection.hasPrevious + ", prevSize: " + fetched.size() + ", param size: "
                            + collection.queryParams.h());
                }
                // The base and the oldest tracker move only for a non-empty page, so an empty page
                // does not pass an empty list to Dq.b.
                if (!fetched.isEmpty()) {
                    baseTs = Dq.b(fetched);
                    collection.oldestTsTracker.d(baseTs);
                }
                List added = collection.excludeSentMessages(collection.messageList.l(fetched), upsertResults);
                if (!added.isEmpty()) {
                    final class PrevGapFillCallback extends Gz1 implements G41 {
                        public PrevGapFillCallback() {
                            super(1);
                        }

                        public final void invoke(BaseMessageCollection it) {
                            BaseMessageCollection.notifyMessagesAdded$default(collection, NS.MESSAGE_FILL, added, false, 4,
                                    null);
                        }

                        @Override
                        public Object invoke(Object o1) {
                            invoke((BaseMessageCollection) o1);
                            return Zk4.a;
                        }
                    }
                    V50.d(collection, new PrevGapFillCallback());
                }
                List sentMessages = GG1.a(upsertResults);
                if (!sentMessages.isEmpty()) {
                    final class PrevGapSentCallback extends Gz1 implements G41 {
                        public PrevGapSentCallback() {
                            super(1);
                        }

                        public final void invoke(BaseMessageCollection it) {
                            BaseMessageCollection.notifyMessagesUpdated$default(collection, NS.EVENT_MESSAGE_SENT,
                                    sentMessages, false, 4, null);
                        }

                        @Override
                        public Object invoke(Object o1) {
                            invoke((BaseMessageCollection) o1);
                            return Zk4.a;
                        }
                    }
                    V50.d(collection, new PrevGapSentCallback());
                }
                if (!shouldLoadMore) {
                    break;
                }
            }
        } catch (Exception e) {
            HK1.f(e);
        }
        return Zk4.a;
    }

    /**
     * Default-argument helper. A non-null marker throws. When bit 1 of mask is set, force becomes
     * false. Example: refreshChannel passes (false, 1), so the blocking refresh runs with force
     * false.
     */
    public static zo refreshChannelByApiBlocking$default(BaseMessageCollection collection, boolean force, int mask,
            Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshChannelByApiBlocking");
        }
        return collection.refreshChannelByApiBlocking((mask & 1) != 0 ? false : force);
    }

    public final String getClassName() {
        Object value = classNameLazy.getValue();
        return (String) value;
    }

    public final void onPendingMessagesChanged() {}

    /**
     * Returns XS.p() until initialization has started. Otherwise only the channel's failed
     * messages that match queryParams.a are kept, and they are passed to hT.i1 with
     * messageComparator.
     */
    public final List getFailedMessages() {
        if (!i().initializeStarted$sendbird_release()) {
            HK1.O("Collection is not initialized.");
            return XS.p();
        }
        Iterable messages = f().J().w(channel);
        Collection filtered = new ArrayList<>();
        for (Object message : messages) {
            if (queryParams.a((hq) message)) {
                filtered.add(message);
            }
        }
        return hT.i1(filtered, messageComparator);
    }

    /**
     * The state is checked on the calling thread so that errors are reported right away through
     * ApiErrorCallback. The deletion itself is queued on writeExecutor and checks the state again
     * there.
     */
    public final void removeFailedMessages(List failedMessages, Dd3 handler) {
        HK1.b(">> " + getClassName() + "::removeFailedMessages(). size: " + failedMessages.size() + ". lifecycle: "
                + i());
        try {
            checkIsInitialized();
        } catch (SendbirdException e) {
            V50.d(handler, new ApiErrorCallback(e));
            return;
        }
        BaseMessageCollection collection = this;
        zK0.j(writeExecutor, () -> deleteFailedMessages(collection, failedMessages, handler));
    }

    /**
     * False until the cache stage has completed, whatever the field holds. loadNext relies on this
     * to refuse paging during early initialization.
     */
    public final boolean getHasNext() {
        if (!i().initializeCache$sendbird_release()) {
            HK1.O("Collection is not initialized.");
            return false;
        }
        return hasNext;
    }

    /**
     * Gated the same way as getHasNext. loadPrevious depends on this gate.
     */
    public final boolean getHasPrevious() {
        if (!i().initializeCache$sendbird_release()) {
            HK1.O("Collection is not initialized.");
            return false;
        }
        return hasPrevious;
    }

    /**
     * Does nothing unless n() is true. The Fc4 supplies the stored token and a base value: the
     * oldest message's x(), or g().g() when the list is empty. Its c() hook clears the token. The
     * result is handled by handleChangelogResult.
     */
    public void requestChangeLogs() {
        HK1.b(">> " + getClassName() + "::requestChangeLogs()");
        if (!n()) {
            return;
        }
        BaseMessageCollection collection = this;
        dataSource.t(new Fc4() {
            @Override
            public String a() {
                return BaseMessageCollection.this.getChangelogToken();
            }

            @Override
            public Long b() {
                hq oldestMessage = BaseMessageCollection.this.getMessageList().j();
                if (oldestMessage != null) {
                    HK1.e("oldestMessage=" + oldestMessage.M() + ", ts=" + oldestMessage.x());
                    return oldestMessage.x();
                }
                HK1.e("changelogBaseTs=" + BaseMessageCollection.this.g().g());
                return BaseMessageCollection.this.g().g();
            }

            @Override
            public void c() {
                BaseMessageCollection.this.setChangelogToken(null);
            }
        }, result -> handleChangelogResult(collection, result));
    }

    public final Yo1 getEventHandler() {
        return eventHandler;
    }

    public final String getChangelogToken() {
        return changelogToken;
    }

    /**
     * The back sync goes through f().J().v0().G. When it completes, only a stat is recorded,
     * through onBackSyncCompleted.
     */
    public final void runBackSync(ae2 syncParams) {
        HK1.b("runBackSync: " + syncParams);
        f().J().v0().G(syncParams, result -> onBackSyncCompleted(this, (be2) result));
    }

    /**
     * Same filtering and ordering as getFailedMessages, but it starts from the channel's list
     * returned by k0.
     */
    public final List getPendingMessages() {
        if (!i().initializeStarted$sendbird_release()) {
            HK1.O("Collection is not initialized.");
            return XS.p();
        }
        Iterable messages = f().J().k0(channel);
        Collection filtered = new ArrayList<>();
        for (Object message : messages) {
            if (queryParams.a((hq) message)) {
                filtered.add(message);
            }
        }
        return hT.i1(filtered, messageComparator);
    }

    public final nd2 getDataSource() {
        return dataSource;
    }

    /**
     * Runs only when g().w() is true and the collection was initialized, and only if the list has
     * a newest message. Its x() value decides whether a DISPOSE back sync creates a chunk or
     * extends one.
     */
    public final void runPostDisposeJobs(boolean wasInitialized) {
        HK1.b(">> " + getClassName() + "::runPostDisposeJobs(" + wasInitialized + ")");
        if (g().w() && wasInitialized) {
            StringBuilder builder = new StringBuilder().append("Message count: ").append(messageList.r())
                    .append(", Oldest message: ");
            hq oldestMessage = messageList.j();
            zo fetchedChannel = null;
            StringBuilder builder1 = builder.append(oldestMessage != null ? oldestMessage.d1() : null)
                    .append(", latest message: ");
            hq latestMessage = messageList.i();
            HK1.b(builder1.append(latestMessage != null ? latestMessage.d1() : null).toString());
            hq cachedLatest = messageList.i();
            if (cachedLatest != null) {
                long latestTs = cachedLatest.x();
                try {
                    if (false) {
                        throw (SendbirdException) null;
                    }
                    fetchedChannel = PL.I(f(), channel.E(), true, channel.Y(), true, false, false, 48, null);
                } catch (SendbirdException e) {
                    HK1.e("get channel failed: " + e);
                }
                if (fetchedChannel != null) {
                    cb2 chunk = (cb2) tT0.a(fetchedChannel, DisposeChunkSelector.INSTANCE);
                    HK1.b("Previous chunk: " + chunk + ". latest messages ts : " + latestTs);
                    // Example: with no chunk, a Vd2 back sync starts from the newest value. With
                    // chunk.e() at 1000 and a newest value of 1200, a ge2 extends it to 1200. With
                    // 900, nothing is started.
                    if (chunk == null) {
                        HK1.b("Didn't have chunk. create new chunk from " + latestTs);
                        runBackSync(new Vd2(fetchedChannel, he2.DISPOSE, latestTs, 0, 0, 24, null));
                    } else if (latestTs > chunk.e()) {
                        HK1.b("Extend chunk to " + latestTs);
                        runBackSync(new ge2(fetchedChannel, he2.DISPOSE, -1L, latestTs));
                    }
                }
            }
        }
    }

    public final long getStartingPoint() {
        return startingPoint;
    }

    public final void setChangelogToken(String token) {
        changelogToken = token;
    }

    public final PG getWriteExecutor() {
        return writeExecutor;
    }

    public final void setCollectionHandler(Cq handler) {
        collectionHandler = handler;
    }

    public final zo getChannel() {
        return channel;
    }

    /**
     * Decides whether a message fits the loaded range. The edges come from the list, or from the
     * trackers when the list is empty. A message fits when it lies between the edges, lies before
     * the oldest edge with no older pages left, or lies after the newest edge with no newer pages
     * left.
     */
    public final boolean shouldAddMessageToView(hq message) {
        long messageTs = message.x();
        hq oldestMessage = messageList.j();
        long oldestTs;
        if (oldestMessage != null) {
            oldestTs = oldestMessage.x();
        } else {
            oldestTs = oldestTsTracker.a();
        }
        hq latestMessage = messageList.i();
        long latestTs;
        if (latestMessage != null) {
            latestTs = latestMessage.x();
        } else {
            latestTs = latestTsTracker.a();
        }
        boolean shouldAdd;
        // Example: the list spans 100 to 500, hasPrevious is true and hasNext is false. 300 fits,
        // 50 does not (older pages remain), and 700 fits (nothing newer remains).
        if (oldestTs <= messageTs && messageTs <= latestTs || messageTs <= oldestTs && !hasPrevious
                || messageTs >= latestTs && !hasNext) {
            shouldAdd = true;
        } else {
            shouldAdd = false;
        }
        StringBuilder builder = new StringBuilder().append("shouldAddMessageToView(). message: ").append(message.d1())
                .append(", oldestMessage: ");
        hq cachedOldest = messageList.j();
        HK1.e(builder.append(cachedOldest != null ? cachedOldest.d1() : null).append(", oldest/latestTs: [")
                .append(oldestTs).append('/').append(latestTs).append("], shouldAdd: ").append(shouldAdd).toString());
        return shouldAdd;
    }

    /**
     * Ignored for other channels. Otherwise the canceled message is reported as a
     * LOCAL_MESSAGE_CANCELED update.
     */
    public final void onLocalMessageCanceled(hq canceledMessage) {
        if (!isCurrentChannel(canceledMessage.v())) {
            return;
        }
        notifyMessagesUpdated$default(this, NS.LOCAL_MESSAGE_CANCELED, WS.e(canceledMessage), false, 4, null);
        onPendingMessagesChanged();
    }

    /**
     * Calls h(true) on the current scheduler, if any, and always clears the field, so a later
     * createTimeoutScheduler has nothing to cancel.
     */
    public final void stopTimeoutScheduler() {
        HK1.b("stopTimeoutScheduler. " + timeoutScheduler);
        bc4 scheduler = timeoutScheduler;
        if (scheduler != null) {
            scheduler.h(true);
        }
        timeoutScheduler = null;
    }

    /**
     * Handles one local upsert. It returns early when hq.Companion.d gives null, when the channel
     * differs, when the type is NOTHING, or when the message fails queryParams.a. The first switch
     * sends the notification for the type. The second switch calls the pending and failed hooks
     * for it.
     */
    public final void onLocalMessageUpserted(Gf2 upsertResult) {
        HK1.b("onLocalMessageUpserted(" + upsertResult + ")");
        hq upsertedMessage = hq.Companion.d(upsertResult.e());
        if (upsertedMessage != null) {
            hq previousMessage = upsertResult.c();
            if (!isCurrentChannel(upsertedMessage.v())) {
                HK1.b("doesn't belong to current channel. current: " + channel.Y() + ", upserted channel: "
                        + upsertedMessage.v());
                return;
            }
            if (upsertResult.d() == Gf2.a.NOTHING) {
                HK1.e("result type NOTHING");
                return;
            }
            if (!queryParams.a(upsertedMessage)) {
                HK1.b("message(" + upsertedMessage.d1() + ") doesn't belong to param");
                return;
            }
            switch (upsertResult.d()) {
                case PENDING_CREATED:
                    // A message with a positive Y() has its parent fetched on writeExecutor first.
                    // The notification then comes from fetchParentMessage.
                    if (upsertedMessage.Y() > 0L) {
                        setParentAndNotifyPending(upsertedMessage);
                        break;
                    }
                    notifyMessagesAdded$default(this, NS.LOCAL_MESSAGE_PENDING_CREATED, WS.e(upsertedMessage), false, 4,
                            null);
                    break;
                // A failure is reported only when the upsert has a previous message.
                case PENDING_TO_FAILED:
                    if (previousMessage != null) {
                        notifyMessagesUpdated$default(this, NS.LOCAL_MESSAGE_FAILED, WS.e(upsertedMessage), false, 4,
                                null);
                    }
                    break;
                case FAILED_TO_PENDING:
                    notifyMessagesUpdated$default(this, NS.LOCAL_MESSAGE_RESEND_STARTED, WS.e(upsertedMessage), false, 4,
                            null);
                    break;
                case PENDING_TO_SUCCEEDED:
                case FAILED_TO_SUCCEEDED:
                    // With hasNext false the list reaches the newest end, so the sent message is
                    // merged and reported as EVENT_MESSAGE_SENT. Otherwise it lies beyond the
                    // loaded range and is not merged; only the earlier local copy is reported
                    // deleted, under the same source.
                    if (!hasNext) {
                        List added = messageList.l(WS.e(upsertedMessage));
                        if (!added.isEmpty()) {
                            notifyMessagesUpdated$default(this, NS.EVENT_MESSAGE_SENT, added, false, 4, null);
                        }
                        break;
                    }
                    if (previousMessage != null) {
                        notifyMessagesDeleted$default(this, NS.EVENT_MESSAGE_SENT, WS.e(previousMessage), false, 4, null);
                    }
                    break;
                // A translation is reported only when messageList.u accepts the message.
                case TRANSLATED:
                    if (messageList.u(upsertedMessage)) {
                        notifyMessagesUpdated$default(this, NS.EVENT_MESSAGE_UPDATED, WS.e(upsertedMessage), false, 4,
                                null);
                    }
                    break;
                default:
                    break;
            }
            switch (upsertResult.d()) {
                case PENDING_CREATED:
                case PENDING_TO_SUCCEEDED:
                    onPendingMessagesChanged();
                    return;
                case PENDING_TO_FAILED:
                case FAILED_TO_PENDING:
                    onPendingMessagesChanged();
                    onFailedMessagesChanged();
                    return;
                case FAILED_TO_SUCCEEDED:
                    onFailedMessagesChanged();
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * Only DISPOSED (800600) and CREATED (800100) throw. INITIALIZE_STARTED and every later
     * non-disposed state pass, so this check alone does not require initialization to have
     * finished.
     */
    public final void checkIsInitialized() throws SendbirdException {
        Po1 state = i();
        switch (state) {
            case DISPOSED:
                throw new SendbirdException("Collection has been disposed.", 800600);
            case CREATED:
                throw new SendbirdException("Collection has not been initialized.", 800100);
            default:
                return;
        }
    }

    /**
     * Acts only on the current channel when tT0.a hands it over as a wa1. The value from Q1().e()
     * goes to messageList.n, and whatever that returns is reported as deleted with
     * EVENT_CHANNEL_CHANGED.
     */
    public final void onMessageOffsetTimestampChanged(zo channel) {
        if (!isCurrentChannel(channel.Y())) {
            return;
        }
        final class OffsetCallback extends Gz1 implements G41 {
            public OffsetCallback() {
                super(1);
            }

            public final void invoke(wa1 groupChannel) {
                long offset = groupChannel.Q1().e();
                HK1.b("onMessageOffsetTimestampChanged. offset: " + offset);
                List removed = BaseMessageCollection.this.getMessageList().n(offset);
                BaseMessageCollection.notifyMessagesDeleted$default(BaseMessageCollection.this, NS.EVENT_CHANNEL_CHANGED,
                        removed, false, 4, null);
            }

            @Override
            public Object invoke(Object o1) {
                invoke((wa1) o1);
                return Zk4.a;
            }
        }
        tT0.a(channel, new OffsetCallback());
    }

    /**
     * Sets both flags from counts around startingPoint. Example: with h() = 30 and 30 messages
     * before startingPoint, hasPrevious is true. With g() = 30, 12 messages after it and no exact
     * value, hasNext becomes false.
     */
    public final void updateHasMore(Boolean exactHasNext) {
        bR3 cachedMessages = messageList;
        long startingPoint = this.startingPoint;
        boolean fallback = false;
        int prevCount = cachedMessages.h(startingPoint, false);
        int nextCount = messageList.g(this.startingPoint, false);
        HK1.e("params size: [" + queryParams.h() + "," + queryParams.g() + "], exactHasNext: " + exactHasNext);
        HK1.b("count before/after: [" + prevCount + " / " + nextCount + "]");
        hasPrevious = prevCount >= queryParams.h();
        boolean newHasNext;
        if (exactHasNext != null) {
            newHasNext = exactHasNext;
        } else {
            HK1.b("manual hasNext");
            newHasNext = nextCount >= queryParams.g() ? true : fallback;
        }
        hasNext = newHasNext;
        HK1.b("++ hasPrevious=" + hasPrevious + ", hasNext=" + hasNext);
    }

    public final void onMessageUpdated(zo channel, hq message) {
        if (!isCurrentChannel(channel.Y())) {
            return;
        }
        z(NS.EVENT_MESSAGE_UPDATED, channel, WS.e(message));
    }

    /**
     * Only non-null edges are passed to b(), so with an empty list both trackers keep their
     * values.
     */
    public final void updateSyncedTsWithCachedMessages() {
        HK1.b("cachedMessages empty: " + messageList.m());
        hq oldestMessage = messageList.j();
        if (oldestMessage != null) {
            oldestTsTracker.b(oldestMessage.x());
        }
        hq latestMessage = messageList.i();
        if (latestMessage != null) {
            latestTsTracker.b(latestMessage.x());
        }
    }

    /**
     * Synchronized so two init calls cannot both pass the guards. A disposed collection (m())
     * answers COLLECTION_DISPOSED. A second init answers INVALID_INITIALIZATION. Otherwise the
     * policy is stored and INITIALIZE_STARTED is set before runInitialization is queued, and an
     * eI1 stat is recorded through j().k.
     */
    public final synchronized void init(ob2 initPolicy, nb2 handler) {
        HK1.b(">> " + getClassName() + "::init(), startingPoint=" + startingPoint);
        if (m()) {
            if (handler != null) {
                Dq.c(handler, vl1.COLLECTION_DISPOSED);
            }
            return;
        }
        if (i().initializeStarted$sendbird_release()) {
            if (handler != null) {
                Dq.c(handler, vl1.INVALID_INITIALIZATION);
            }
            return;
        }
        this.initPolicy = initPolicy;
        B(Po1.INITIALIZE_STARTED);
        j().k(new eI1(g().w(), new eI1.a(null, Boolean.TRUE, initPolicy.toString(), 1, null), 0L, 4, null));
        BaseMessageCollection collection = this;
        zK0.j(writeExecutor, () -> runInitialization(collection, handler, initPolicy));
    }

    /**
     * Groups the messages by classifyMessage and drops NONE. It then adds, updates and deletes in
     * that order on messageList. The returned Ra2 carries the grouped lists, meaning every message
     * classified ADD, not only those that messageList.l actually inserted.
     */
    public final Ra2 computeUpsertResults(NS source, List messages) {
        HK1.e("source: " + source + ", messages: " + messages.size());
        Map grouped = new LinkedHashMap<>();
        Iterator iterator = messages.iterator();
        while (iterator.hasNext()) {
            Object message = iterator.next();
            tm4 upsertType = classifyMessage((hq) message);
            Object group = grouped.get(upsertType);
            if (group == null) {
                group = new ArrayList<>();
                grouped.put(upsertType, group);
            }
            ((List) group).add(message);
        }
        List added = (List) grouped.get(tm4.ADD);
        if (added == null) {
            added = XS.p();
        }
        List updatedGroup = (List) grouped.get(tm4.UPDATE);
        List updated;
        if (updatedGroup == null || (updated = hT.x1(updatedGroup)) == null) {
            updated = new ArrayList<>();
        }
        List deleted = (List) grouped.get(tm4.DELETE);
        if (deleted == null) {
            deleted = XS.p();
        }
        // queryParams.e().e() is called only when queryParams.A() is not Be3.NONE, and always
        // before messageList changes.
        if (queryParams.A() != Be3.NONE) {
            queryParams.e().e();
        }
        messageList.l(added);
        messageList.t(updated);
        messageList.p(deleted);
        return new Ra2(source, added, updated, deleted);
    }

    /**
     * A cache hit returns the whole merged list with XS.p() as the sent list, and uses the cache's
     * hasNext. A miss loads through loadInitialFromApi and uses the exact hasNext from that load,
     * or calls handleApiFailure on error. INITIALIZED is set on both paths before returning.
     */
    public final AE0 resolveInitialMessages(ob2 initPolicy, cb2 chunk, YC cacheHitResult, Boolean cacheHasNext) {
        HK1.b("initPolicy=" + initPolicy + ", cacheHitResult=" + cacheHitResult + ", cacheHasNext=" + cacheHasNext);
        AE0 result;
        if (cacheHitResult instanceof YC.a) {
            KH1 batch = new KH1(messageList.e(), XS.p());
            finishInitialLoad(cacheHasNext, batch);
            result = new AE0.a(batch);
        } else {
            // Any YC that is neither YC.a nor YC.b throws NoWhenBranchMatchedException, and then
            // INITIALIZED is not set.
            if (!(cacheHitResult instanceof YC.b)) {
                throw new NoWhenBranchMatchedException();
            }
            AE0 apiResult = loadInitialFromApi();
            if (apiResult instanceof AE0.a) {
                bf3 loadResult = (bf3) ((AE0.a) apiResult).c();
                KH1 batch = handleApiResult(initPolicy, loadResult);
                finishInitialLoad(loadResult.b().a(), batch);
                result = new AE0.a(batch);
            } else {
                if (!(apiResult instanceof AE0.b)) {
                    throw new NoWhenBranchMatchedException();
                }
                SendbirdException exception = (SendbirdException) ((AE0.b) apiResult).c();
                handleApiFailure(chunk, exception);
                result = new AE0.b(exception);
            }
        }
        B(Po1.INITIALIZED);
        return result;
    }

    /**
     * The finally block sets INITIALIZED_CACHE even when loading fails or the collection is
     * disposed. This opens getHasNext and getHasPrevious, and runInitialization's guard rejects
     * any later run. A disposed collection gives a failure with 800600 wrapped.
     */
    public final AE0 loadInitialFromCache() {
        AE0 result;
        try {
            if (m()) {
                throw new SendbirdException("Collection has been disposed.", 800600);
            }
            z71 cached = dataSource.r(startingPoint, true);
            result = new AE0.a(cached);
        } catch (Exception e) {
            HK1.Q(e);
            result = new AE0.b(new SendbirdException(e, 0, 2, null));
        } finally {
            B(Po1.INITIALIZED_CACHE);
        }
        return result;
    }

    /**
     * Scheduled only when n0() on hugeGapExecutor and n() are both true. Otherwise the check is
     * skipped without notice.
     */
    public final void internalCheckHugeGapAndFillGap() {
        HK1.b("internalCheckHugeGapAndFillGap(). cachedMessages size=" + messageList.r() + ", hasNext: " + hasNext
                + ", prefetchMessagesOnReconnect: " + prefetchOnReconnect);
        if (hugeGapExecutor.n0() && n()) {
            BaseMessageCollection collection = this;
            zK0.j(hugeGapExecutor, () -> checkHugeGapAndFillGap(collection));
        }
    }

    /**
     * Uses Objects.equals, so a null URL matches only when the channel's own Y() is null too.
     */
    public final boolean isCurrentChannel(String channelUrl) {
        return Objects.equals(channelUrl, channel.Y());
    }

    /**
     * These four sources may still notify while n() is false, once initialization has started, and
     * they never trigger onMessageListChanged through onMessageListChangedBy.
     */
    public final boolean isLocalSource(NS source) {
        return NI3.j(new NS[]{NS.LOCAL_MESSAGE_PENDING_CREATED, NS.LOCAL_MESSAGE_FAILED, NS.LOCAL_MESSAGE_CANCELED,
                NS.LOCAL_MESSAGE_RESEND_STARTED}).contains(source);
    }

    /**
     * Loads around startingPoint with the current hasNext. Any exception, including the disposed
     * check, becomes a failed AE0 carrying a wrapped SendbirdException.
     */
    public final AE0 loadInitialFromApi() {
        try {
            if (m()) {
                throw new SendbirdException("Collection has been disposed.", 800600);
            }
            bf3 loadResult = dataSource.s(startingPoint, hasNext, A71.EXTERNAL_COLLECTION);
            return new AE0.a(loadResult);
        } catch (Exception e) {
            HK1.Q(e);
            return new AE0.b(new SendbirdException(e, 0, 2, null));
        }
    }

    /**
     * Schedules a page only when getHasNext() and n() are both true. Otherwise the handler gets an
     * answer that depends on the state: "not initialized" (800100) before INITIALIZED, "disposed"
     * (800600) after dispose, and in any other state XS.p() with no error, as when there are no
     * more pages.
     */
    public final void loadNext(Xr handler) {
        HK1.b(">> " + getClassName() + "::loadNext(). hasNext: " + hasNext + ", isLive: " + n());
        if (getHasNext() && n()) {
            BaseMessageCollection collection = this;
            zK0.j(writeExecutor, () -> loadNextInBackground(collection, handler));
            return;
        }
        final class LoadNextFailCallback extends Gz1 implements G41 {
            public LoadNextFailCallback() {
                super(1);
            }

            public final void invoke(Xr it) {
                Po1 state = BaseMessageCollection.this.i();
                switch (state) {
                    case CREATED:
                    case INITIALIZE_STARTED:
                    case INITIALIZED_CACHE:
                        it.a(null, new SendbirdException("Collection has not been initialized.", 800100));
                        return;
                    case DISPOSED:
                        it.a(null, new SendbirdException("Collection has been disposed.", 800600));
                        return;
                    default:
                        it.a(XS.p(), null);
                        return;
                }
            }

            @Override
            public Object invoke(Object o1) {
                invoke((Xr) o1);
                return Zk4.a;
            }
        }
        V50.d(handler, new LoadNextFailCallback());
    }

    /**
     * Starts from the newest message's x(), or 0 with an empty list. It merges what dataSource.n
     * returns and gives back only what messageList.l added.
     */
    public final List loadNextFromCache() {
        hq latestMessage = messageList.i();
        long latestTs = latestMessage != null ? latestMessage.x() : 0L;
        List cached = dataSource.n(latestTs);
        List added = messageList.l(cached);
        HK1.b("-- list size = " + added.size());
        return added;
    }

    /**
     * Mirror of loadNext for older pages, gated on getHasPrevious() and n(), with the same
     * state-based failure answers.
     */
    public final void loadPrevious(Xr handler) {
        HK1.b(">> " + getClassName() + "::loadPrevious(). hasPrevious: " + hasPrevious + ", isLive: " + n());
        if (getHasPrevious() && n()) {
            BaseMessageCollection collection = this;
            zK0.j(writeExecutor, () -> loadPreviousInBackground(collection, handler));
            return;
        }
        final class LoadPreviousFailCallback extends Gz1 implements G41 {
            public LoadPreviousFailCallback() {
                super(1);
            }

            public final void invoke(Xr it) {
                Po1 state = BaseMessageCollection.this.i();
                switch (state) {
                    case CREATED:
                    case INITIALIZE_STARTED:
                    case INITIALIZED_CACHE:
                        it.a(null, new SendbirdException("Collection has not been initialized.", 800100));
                        return;
                    case DISPOSED:
                        it.a(null, new SendbirdException("Collection has been disposed.", 800600));
                        return;
                    default:
                        it.a(XS.p(), null);
                        return;
                }
            }

            @Override
            public Object invoke(Object o1) {
                invoke((Xr) o1);
                return Zk4.a;
            }
        }
        V50.d(handler, new LoadPreviousFailCallback());
    }

    /**
     * Synchronized on j_2. wasInitialized is read before super.d, which may change the state. Then
     * the timer stops, the handler is dropped, all four executors are shut down, dataSource.f()
     * runs, and both flags go false.
     */
    @Override
    public void d(boolean skipPostDisposeJobs) {
        synchronized (j_2) {
            boolean wasInitialized = i().initializeDone$sendbird_release();
            HK1.e(">> " + getClassName() + "::cleanUp(" + skipPostDisposeJobs + "). hasBeenInitialized: "
                    + wasInitialized);
            super.d(skipPostDisposeJobs);
            stopTimeoutScheduler();
            collectionHandler = null;
            writeExecutor.shutdownNow();
            nextGapExecutor.shutdownNow();
            prevGapExecutor.shutdownNow();
            hugeGapExecutor.shutdownNow();
            dataSource.f();
            hasNext = false;
            hasPrevious = false;
            // The collection's own executors were just shut down, so the post-dispose job gets a
            // single-use executor. shutdown() on it accepts no new work but lets the submitted job
            // finish.
            if (!skipPostDisposeJobs) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                BaseMessageCollection collection = this;
                zK0.i(executor, () -> runPostDispose(collection, wasInitialized));
                executor.shutdown();
            }
        }
    }

    /**
     * Records nothing unless g().w() is true. Each stat carries the channel URL, startingPoint,
     * the step and event, the value from g().o().g().f(), the init policy name (null before init)
     * and randomUuid.
     */
    public final void appendLocalCacheEventStat(aI1 measuredOn, ZH1 event) {
        boolean useCache = g().w();
        HK1.e("appendLocalCacheEventStat(measuredOn: " + measuredOn + ", event: " + event + ", useCache: " + useCache
                + ").");
        if (!useCache) {
            return;
        }
        ob2 policy;
        bI1 stat = new bI1(channel.Y(), startingPoint, measuredOn, event, g().o().g().f(),
                (policy = initPolicy) != null ? policy.name() : null, true, randomUuid);
        j().k(stat);
    }

    /**
     * Does nothing without a handler. While n() is false, only local sources pass, and only after
     * initialization has started. Added, updated and deleted lists go out in that order, each only
     * if non-empty, with updateState false. When upsertResults.f() is true, onLocalEventHandled
     * follows through a callback.
     */
    public final void notifyCacheUpsertResults(Ra2 upsertResults) {
        HK1.D(">> " + getClassName() + "::notifyCacheUpsertResults(). live: " + n());
        if (collectionHandler != null) {
            if (!n()) {
                if (!i().initializeStarted$sendbird_release() || !isLocalSource(upsertResults.c())) {
                    return;
                }
                HK1.e("init started. local source: " + upsertResults.c());
            }
            HK1.e(">> " + getClassName() + "::notifyCacheUpsertResults(). context: " + upsertResults.c() + ", added: "
                    + upsertResults.b().size() + ", updated: " + upsertResults.e().size() + ", deleted: "
                    + upsertResults.d().size());
            List added = upsertResults.b();
            if (!added.isEmpty()) {
                notifyMessagesAdded(upsertResults.c(), added, false);
            }
            List updated = upsertResults.e();
            if (!updated.isEmpty()) {
                notifyMessagesUpdated(upsertResults.c(), updated, false);
            }
            List deleted = upsertResults.d();
            if (!deleted.isEmpty()) {
                notifyMessagesDeleted(upsertResults.c(), deleted, false);
            }
            if (upsertResults.f()) {
                final class NotifyCacheCallback extends Gz1 implements G41 {
                    public NotifyCacheCallback() {
                        super(1);
                    }

                    public final void invoke(BaseMessageCollection it) {
                        BaseMessageCollection.onLocalEventHandled(BaseMessageCollection.this, upsertResults.c());
                    }

                    @Override
                    public Object invoke(Object o1) {
                        invoke((BaseMessageCollection) o1);
                        return Zk4.a;
                    }
                }
                V50.d(this, new NotifyCacheCallback());
            }
        }
    }

    /**
     * Queued on writeExecutor because the parent may have to be read through f().J().u, which
     * fetchParentMessage does off the caller's thread.
     */
    public final void setParentAndNotifyPending(hq message) {
        HK1.e("messageId: " + message.M() + ", parentMessageId: " + message.Y());
        BaseMessageCollection collection = this;
        zK0.j(writeExecutor, () -> fetchParentMessage(collection, message));
    }

    /**
     * f().J().q0 with the channel URL runs even when n() is false. The flag passed comes from
     * ChannelFlagSelector, and is false when that gives null. Only the listener callback depends
     * on n().
     */
    public final void notifyChannelDeleted(NS collectionEventSource, II0 eventDetail, String channelUrl) {
        HK1.e("source: " + collectionEventSource + ", detail: " + eventDetail);
        Boolean channelFlag = (Boolean) tT0.a(channel, ChannelFlagSelector.INSTANCE);
        boolean flagValue = channelFlag != null ? channelFlag.booleanValue() : false;
        f().J().q0(channel.Y(), flagValue);
        if (!n()) {
            return;
        }
        V50.d(collectionHandler, new ChannelEventCallback(collectionEventSource, eventDetail, channelUrl));
    }

    /**
     * A refresh error is treated as a deletion. Otherwise a wa1 channel whose T1() is NONE is also
     * treated as deleted. Any other state is reported as updated, and a MUTED U1() starts
     * checkMuted(MUTED), which can schedule the unmute check.
     */
    public final void handleChannelRefreshResult(NS collectionEventSource, II0 eventDetail, SendbirdException exception) {
        if (exception != null) {
            notifyChannelDeleted(collectionEventSource, eventDetail, channel.Y());
            return;
        }
        final class ChannelLoadCallback extends Gz1 implements G41 {
            public ChannelLoadCallback() {
                super(1);
            }

            public final void invoke(wa1 groupChannel) {
                if (groupChannel.T1() == W92.NONE) {
                    BaseMessageCollection.this.notifyChannelDeleted(collectionEventSource, eventDetail, groupChannel.Y());
                    return;
                }
                BaseMessageCollection.this.notifyChannelUpdated(collectionEventSource, eventDetail);
                hn2 mutedState = groupChannel.U1();
                hn2 muted = hn2.MUTED;
                if (mutedState == muted) {
                    BaseMessageCollection.applyMutedState(BaseMessageCollection.this, muted);
                }
            }

            @Override
            public Object invoke(Object o1) {
                invoke((wa1) o1);
                return Zk4.a;
            }
        }
        tT0.a(channel, new ChannelLoadCallback());
    }

    /**
     * With an empty list every matching message is ADD. Otherwise a message that matches and is in
     * view is UPDATE if present, else ADD. A present message that no longer matches or is out of
     * view is DELETE, and anything else is NONE. Example: an edited message that now fails
     * queryParams.a but sits in the list becomes DELETE.
     */
    public final tm4 classifyMessage(hq message) {
        boolean belongsTo = queryParams.a(message);
        if (messageList.m()) {
            if (belongsTo) {
                return tm4.ADD;
            }
            return tm4.NONE;
        }
        boolean contains = messageList.d(message);
        HK1.e("++ contains = " + contains + ", belongsTo = " + belongsTo);
        if (belongsTo && shouldAddMessageToView(message)) {
            if (contains) {
                return tm4.UPDATE;
            }
            return tm4.ADD;
        }
        if (contains) {
            return tm4.DELETE;
        }
        return tm4.NONE;
    }

    /**
     * Sends nothing while n() is false. The channel is read once into a local, so the callback
     * keeps the instance current at call time even if refreshChannel replaces the field later.
     */
    public final void notifyChannelUpdated(NS collectionEventSource, II0 eventDetail) {
        HK1.e("source: " + collectionEventSource + ", detail: " + eventDetail);
        if (!n()) {
            return;
        }
        zo currentChannel = channel;
        V50.d(collectionHandler, new ChannelUpdatedCallback(currentChannel, collectionEventSource, eventDetail));
    }

    /**
     * A miss without a refresh comes from: no chunk, a chunk whose b() rejects the list, or too
     * few older messages when chunk.g() is false. Too few newer messages cause a forced channel
     * refresh, and ChunkRefresher decides hit or miss. The first boolean given to YC.a or YC.b is
     * true only on that refresh path.
     */
    public final YC checkCacheHitResult(cb2 chunk, List cachedMessages) {
        StringBuilder builder = new StringBuilder().append("chunk: ").append(chunk).append(", cacheList: [");
        hq firstMessage = (hq) hT.z0(cachedMessages);
        StringBuilder builder1 = builder.append(firstMessage != null ? Long.valueOf(firstMessage.x()) : null)
                .append(", ");
        hq lastMessage = (hq) hT.K0(cachedMessages);
        HK1.b(builder1.append(lastMessage != null ? Long.valueOf(lastMessage.x()) : null).append(']').toString());
        if (chunk == null) {
            return new YC.b(false, null, 2, null);
        }
        if (!chunk.b(cachedMessages)) {
            return new YC.b(false, null, 2, null);
        }
        int prevCount = messageList.h(startingPoint, false);
        HK1.b("prevCount: " + prevCount + ", prevSize: " + queryParams.h());
        // Example: with h() = 30, only 10 messages before startingPoint and chunk.g() false, the
        // cache cannot fill the older side, so it is a miss.
        if (!chunk.g() && prevCount < queryParams.h()) {
            return new YC.b(false, null, 2, null);
        }
        int nextCount = messageList.g(startingPoint, false);
        HK1.b("nextCount: " + nextCount + ", nextSize: " + queryParams.g());
        // Example: with g() = 20, 20 or more messages after startingPoint are a plain hit. With 5,
        // the channel is refreshed to decide, and that refresh replaces the channel field.
        if (nextCount < queryParams.g()) {
            YC result;
            try {
                if (false) {
                    throw (SendbirdException) null;
                }
                Boolean hasLatest = (Boolean) tT0.a(channel = refreshChannelByApiBlocking(true), new ChunkRefresher(chunk));
                boolean hasLatestMessage;
                if (hasLatest != null) {
                    hasLatestMessage = hasLatest;
                } else {
                    hasLatestMessage = false;
                }
                HK1.b("hasLatestMessage: " + hasLatestMessage + ", latest: "
                        + tT0.a(channel, LatestMessageSelector.INSTANCE));
                // A null answer from ChunkRefresher counts as false, so it gives a miss that is
                // marked as already refreshed.
                result = hasLatestMessage ? new YC.a(true) : new YC.b(true, null, 2, null);
            } catch (SendbirdException e) {
                HK1.e(">> " + getClassName() + "::refreshChannel(). e: " + e.a());
                result = new YC.b(true, e);
            }
            return result;
        }
        return new YC.a(false);
    }

    public final void onMessageListChanged() {
        onMessageListChanged(false);
    }

    /**
     * Skipped when n() is false. Otherwise checkChannelChanges runs on writeExecutor.
     */
    public final void checkChanges() {
        if (!n()) {
            return;
        }
        BaseMessageCollection collection = this;
        zK0.j(writeExecutor, () -> checkChannelChanges(collection));
    }

    public final void onMessageListChanged(boolean fromCache) {}

    /**
     * Local sources are skipped, so pending, failed, canceled and resend events never reach
     * onMessageListChanged through this path.
     */
    public final void onMessageListChangedBy(NS source) {
        if (isLocalSource(source)) {
            return;
        }
        onMessageListChanged();
    }

    /**
     * Only a wa1 channel is checked. The channel is captured before queueing, so the job works on
     * the instance current at call time.
     */
    public final void checkMuted(hn2 expectedMutedState) {
        HK1.b("checkMuted. expectedMutedState: " + expectedMutedState);
        zo currentChannel = channel;
        if (!(currentChannel instanceof wa1)) {
            return;
        }
        BaseMessageCollection collection = this;
        zK0.j(writeExecutor, () -> checkMutedState(collection, expectedMutedState, currentChannel));
    }

    /**
     * Sends ChannelClearedCallback only while n() is true.
     */
    public final void notifyHugeGapDetected() {
        if (!n()) {
            return;
        }
        V50.d(collectionHandler, ChannelClearedCallback.INSTANCE);
    }

    /**
     * Empty lists are ignored. The n() and local-source gate matches notifyCacheUpsertResults.
     * applyParamsToMessages runs on each message before listeners get the list.
     */
    public final void notifyMessagesAdded(NS source, List messages, boolean updateState) {
        HK1.e("source: " + source + ", messages: " + messages.size());
        if (!messages.isEmpty()) {
            if (!n()) {
                if (!i().initializeStarted$sendbird_release() || !isLocalSource(source)) {
                    return;
                }
                HK1.e("init started. local source: " + source);
            }
            applyParamsToMessages(messages);
            zo currentChannel = channel;
            V50.d(collectionHandler, new MessagesAddedCallback(currentChannel, source, messages));
            if (updateState) {
                onMessageListChangedBy(source);
            }
        }
    }

    /**
     * Same gate as notifyMessagesAdded, but deleted messages do not go through
     * applyParamsToMessages.
     */
    public final void notifyMessagesDeleted(NS source, List messages, boolean updateState) {
        HK1.e("source: " + source + ", messages: " + messages.size());
        if (!messages.isEmpty()) {
            if (!n()) {
                if (!i().initializeStarted$sendbird_release() || !isLocalSource(source)) {
                    return;
                }
                HK1.e("init started. local source: " + source);
            }
            zo currentChannel = channel;
            V50.d(collectionHandler, new MessagesDeletedCallback(currentChannel, source, messages));
            if (updateState) {
                onMessageListChangedBy(source);
            }
        }
    }

    /**
     * Without prefetchOnReconnect, hasNext is forced to true, so later paging goes outward again
     * instead of trusting the old flag. checkChanges then compares the channel and may start the
     * gap check.
     */
    @Override
    public void o() {
        HK1.D(">> BaseMessageCollection::onAuthenticated()");
        HK1.b("prefetchMessagesOnReconnect: " + prefetchOnReconnect + ", hasNext: " + hasNext);
        if (!prefetchOnReconnect) {
            hasNext = true;
        }
        checkChanges();
    }

    @Override
    public void p(boolean fromReconnect) {
        HK1.D(">> BaseMessageCollection::onAuthenticating(), fromReconnect" + fromReconnect);
    }

    /**
     * Same gate and ordering as notifyMessagesAdded, with applyParamsToMessages run before the
     * callback.
     */
    public final void notifyMessagesUpdated(NS collectionEventSource, List messages, boolean updateState) {
        HK1.e("source: " + collectionEventSource + ", messages: " + messages.size());
        if (!messages.isEmpty()) {
            if (!n()) {
                if (!i().initializeStarted$sendbird_release() || !isLocalSource(collectionEventSource)) {
                    return;
                }
                HK1.e("init started. local source: " + collectionEventSource);
            }
            applyParamsToMessages(messages);
            zo currentChannel = channel;
            V50.d(collectionHandler, new MessagesUpdatedCallback(currentChannel, collectionEventSource, messages));
            if (updateState) {
                onMessageListChangedBy(collectionEventSource);
            }
        }
    }

    /**
     * Acts only on this collection's channel. The mute timer is stopped before the deletion is
     * reported, so no unmute check runs for a removed channel.
     */
    @Override
    public void q(NS collectionEventSource, II0 eventDetail, String channelUrl, AN channelType) {
        HK1.b(">> " + getClassName() + "::onChannelDeleted() source=" + collectionEventSource + ", detail="
                + eventDetail);
        if (isCurrentChannel(channelUrl)) {
            stopTimeoutScheduler();
            notifyChannelDeleted(collectionEventSource, eventDetail, channelUrl);
        }
    }

    /**
     * Calls h(true) on any previous scheduler before the new one is built. The delay is the given
     * timeout plus 1000: a timeout of 5000 becomes 6000. d() is called on the new scheduler before
     * it is stored.
     */
    public final void createTimeoutScheduler(long timeout, bc4.b handler) {
        HK1.b("createTimeoutScheduler. timeout: " + timeout + ", previous: " + timeoutScheduler);
        bc4 previous = timeoutScheduler;
        if (previous != null) {
            previous.h(true);
        }
        BaseMessageCollection collection = this;
        bc4 scheduler = new bc4("bmc-auh", timeout + 1000, result -> onTimeoutScheduled(collection, handler, result));
        scheduler.d();
        timeoutScheduler = scheduler;
    }

    /**
     * Passes the channel's Y() and E() on to q(), so the current-channel check and the deletion
     * notice are the same.
     */
    @Override
    public void r(NS collectionEventSource, II0 eventDetail, zo channel) {
        q(collectionEventSource, eventDetail, channel.Y(), channel.E());
    }

    /**
     * Calls d(false), so the post-dispose jobs run.
     */
    public void dispose() {
        HK1.D(">> " + getClassName() + "::dispose()");
        d(false);
    }

    /**
     * Acts only on this collection's channel.
     */
    @Override
    public void s(NS collectionEventSource, II0 eventDetail, zo channel) {
        HK1.b(">> " + getClassName() + "::onChannelUpdated() source=" + collectionEventSource + ", detail: "
                + eventDetail);
        if (isCurrentChannel(channel.Y())) {
            notifyChannelUpdated(collectionEventSource, eventDetail);
        }
    }

    /**
     * Works on a copy from hT.x1, so the caller's list is not changed. Messages whose upsert type
     * is PENDING_TO_SUCCEEDED or FAILED_TO_SUCCEEDED are removed. Example: for [m1, m2, m3] with
     * m2 marked FAILED_TO_SUCCEEDED, [m1, m3] is returned.
     */
    public final List excludeSentMessages(List messages, List upsertResults) {
        List remaining = hT.x1(messages);
        for (Gf2 upsert : (List<Gf2>) upsertResults) {
            hq message = upsert.a();
            Gf2.a type = upsert.b();
            if (NI3.j(new Gf2.a[]{Gf2.a.PENDING_TO_SUCCEEDED, Gf2.a.FAILED_TO_SUCCEEDED}).contains(type)) {
                remaining.remove(message);
            }
        }
        return remaining;
    }

    /**
     * Does nothing with an empty list. If the chunk's b() accepts the cached list, the trackers
     * take the list's edges. Otherwise only the two special starting points set both trackers to
     * one edge, and other starting points leave them as they are.
     */
    public final void handleApiFailure(cb2 chunk, SendbirdException exception) {
        HK1.b("Failed from api: " + exception.a() + ", empty: " + messageList.m());
        if (!messageList.m()) {
            List cachedMessages = messageList.e();
            if (chunk != null && chunk.b(cachedMessages)) {
                HK1.e("expanding syncedTs");
                updateSyncedTsWithCachedMessages();
                return;
            }
            long startingPoint = this.startingPoint;
            // Example: startingPoint Long.MAX_VALUE with newest message 900 sets both trackers to
            // 900. startingPoint 0 with oldest message 100 sets both to 100.
            if (startingPoint == Long.MAX_VALUE) {
                StringBuilder builder = new StringBuilder().append("setting syncedTs to latest message[");
                hq latestMessage = messageList.i();
                HK1.e(builder.append(latestMessage != null ? Long.valueOf(latestMessage.x()) : null)
                        .append("]. (sp=Long.MAX_VALUE)").toString());
                hq cachedLatest = messageList.i();
                if (cachedLatest != null) {
                    latestTsTracker.b(cachedLatest.x());
                    oldestTsTracker.b(cachedLatest.x());
                    return;
                }
            } else if (startingPoint == 0L) {
                StringBuilder builder = new StringBuilder().append("setting syncedTs to oldest message[");
                hq oldestMessage = messageList.j();
                HK1.e(builder.append(oldestMessage != null ? Long.valueOf(oldestMessage.x()) : null)
                        .append("]. (sp=0)").toString());
                hq cachedOldest = messageList.j();
                if (cachedOldest != null) {
                    latestTsTracker.b(cachedOldest.x());
                    oldestTsTracker.b(cachedOldest.x());
                }
            }
        }
    }

    /**
     * Notifies once if any channel in the list has the current URL. An empty list sends nothing.
     */
    @Override
    public void t(NS collectionEventSource, II0 eventDetail, List channels) {
        HK1.b(">> " + getClassName() + "::onChannelsUpdated() source=" + collectionEventSource + ", detail: "
                + eventDetail);
        Iterator iterator = channels.iterator();
        Object match;
        do {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = iterator.next();
        } while (!isCurrentChannel(((zo) match).Y()));
        if (match != null) {
            notifyChannelUpdated(collectionEventSource, eventDetail);
        }
    }

    /**
     * CACHE_AND_REPLACE_BY_API clears the list so the loaded messages replace the cached ones.
     * Every other policy merges them with what the cache supplied.
     */
    public final KH1 handleApiResult(ob2 initPolicy, bf3 loadResult) {
        switch (initPolicy) {
            case CACHE_AND_REPLACE_BY_API:
                messageList.c();
                break;
            default:
                break;
        }
        z71 messages = loadResult.b();
        HK1.b("initialize::api result: " + messages.b() + ", policy: " + initPolicy);
        List added = excludeSentMessages(messageList.l(messages.b()), loadResult.d());
        return new KH1(added, GG1.a(loadResult.d()));
    }

    /**
     * A restriction with a positive b() sets a timer that checks the mute again when it fires. A
     * null restriction or a non-positive b() stops any running timer.
     */
    @Override
    public void u(nh3 restrictionInfo) {
        HK1.b("onCurrentUserMuteChanged. restrictionInfo: " + restrictionInfo);
        if (restrictionInfo != null && restrictionInfo.b() > 0L) {
            BaseMessageCollection collection = this;
            createTimeoutScheduler(restrictionInfo.b(), result -> unmuteOnTimeout(collection, result));
            return;
        }
        stopTimeoutScheduler();
    }

    /**
     * Returns without scheduling when n0() on nextGapExecutor is false. prefetchOnce is fixed at
     * call time: prefetch is asked for and hasNext is still true. Otherwise the loop pages in
     * steps of 100 until the target is reached.
     */
    public final void fillNextGap(boolean isPrefetch, long oldestTs, long targetTs) {
        HK1.b(">> " + getClassName() + "::fillNextGap(). isPrefetch: " + isPrefetch + ", oldestTs=" + oldestTs
                + ", targetTs=" + targetTs + ", hasNext: " + hasNext);
        if (!nextGapExecutor.n0()) {
            return;
        }
        boolean prefetchOnce = isPrefetch && hasNext;
        BaseMessageCollection collection = this;
        zK0.j(nextGapExecutor, () -> fillNextGapLoop(oldestTs, prefetchOnce, collection, targetTs));
    }

    /**
     * When the hit check already refreshed the channel, no second fetch is made: the result is
     * handled directly, and an error counts only if its code is in jK0.a(). Without that refresh,
     * refreshChannel fetches the channel now.
     */
    public final void refreshChannelIfNeeded(YC cacheHitResult) {
        if (cacheHitResult.a()) {
            if (cacheHitResult instanceof YC.a) {
                handleChannelRefreshResult(NS.CHANNEL_REFRESH, II0.b.a, null);
                return;
            }
            if (cacheHitResult instanceof YC.b) {
                SendbirdException exception = ((YC.b) cacheHitResult).b();
                if (exception == null) {
                    handleChannelRefreshResult(NS.CHANNEL_REFRESH, II0.b.a, null);
                    return;
                }
                if (jK0.a().contains(exception.a())) {
                    handleChannelRefreshResult(NS.CHANNEL_REFRESH, II0.b.a, exception);
                }
            }
            return;
        }
        refreshChannel(NS.CHANNEL_REFRESH, II0.b.a);
    }

    /**
     * Only the mute timer is stopped. The list and flags are kept.
     */
    @Override
    public void v(boolean logout) {
        HK1.D(">> BaseMessageCollection::onDisconnected(), logout: " + logout);
        stopTimeoutScheduler();
    }

    /**
     * Blocking load around baseTs on the calling thread, with a retry limit below. An empty result
     * sets both flags false. Otherwise the trackers take the result's edges, the messages are
     * merged, the flags are set again, and the added and sent messages are reported through
     * callbacks.
     */
    public final void fillPreviousAndNextBlocking(long baseTs) {
        HK1.b("fillPreviousAndNextBlocking(). baseTs: " + baseTs);
        // Stays null until a load returns, so an exception before the assignment leaves it null
        // and the loop tries again.
        List messages = null;
        int retryCount = 0;
        while (true) {
            try {
                bf3 loadResult = dataSource.s(baseTs, hasNext, A71.INTERNAL_FILL_GAP);
                appendLocalCacheEventStat(aI1.GAP_CHECK, ZH1.CACHE_FETCH);
                HK1.b("fillPreviousAndNextBlocking(). messages result: " + loadResult.b());
                messages = loadResult.b().b();
                if (messages.isEmpty()) {
                    hasPrevious = false;
                    hasNext = false;
                } else {
                    long oldestTs = Dq.b(messages);
                    long latestTs = Dq.a(messages);
                    HK1.e("fillPreviousAndNextBlocking(). oldestTS: " + oldestTs + ", latestTs: " + latestTs);
                    oldestTsTracker.d(oldestTs);
                    latestTsTracker.c(latestTs);
                    List added = excludeSentMessages(messageList.l(messages), loadResult.d());
                    int prevCount = messageList.h(baseTs, false);
                    int prevSize = queryParams.h();
                    boolean newHasNext = true;
                    // Example: with h() = 30 and 12 messages before baseTs, hasPrevious becomes
                    // false.
                    hasPrevious = prevCount >= prevSize;
                    // Without prefetchOnReconnect, hasNext comes from the exact value, or can only
                    // turn false from the count. With prefetchOnReconnect it is left alone, and
                    // when it is already false one prefetch page is requested from the newest
                    // message up to Long.MAX_VALUE.
                    if (!prefetchOnReconnect) {
                        if (loadResult.b().a() != null) {
                            hasNext = loadResult.b().a();
                        } else if (hasNext) {
                            HK1.b("manual hasNext");
                            if (messageList.g(baseTs, false) < queryParams.g()) {
                                newHasNext = false;
                            }
                            hasNext = newHasNext;
                        }
                    } else if (!hasNext) {
                        hq latestMessage = messageList.i();
                        if (latestMessage != null) {
                            fillNextGap(true, latestMessage.x(), Long.MAX_VALUE);
                        }
                    }
                    if (!added.isEmpty()) {
                        final class BlockingFillCallback extends Gz1 implements G41 {
                            public BlockingFillCallback() {
                                super(1);
                            }

                            public final void invoke(BaseMessageCollection it) {
                                BaseMessageCollection.notifyMessagesAdded$default(BaseMessageCollection.this,
                                        NS.MESSAGE_FILL, added, false, 4, null);
                            }

                            @Override
                            public Object invoke(Object o1) {
                                invoke((BaseMessageCollection) o1);
                                return Zk4.a;
                            }
                        }
                        V50.d(this, new BlockingFillCallback());
                    }
                    List sentMessages = GG1.a(loadResult.d());
                    if (!sentMessages.isEmpty()) {
                        final class BlockingSentCallback extends Gz1 implements G41 {
                            public BlockingSentCallback() {
                                super(1);
                            }

                            public final void invoke(BaseMessageCollection it) {
                                BaseMessageCollection.notifyMessagesUpdated$default(BaseMessageCollection.this,
                                        NS.EVENT_MESSAGE_SENT, sentMessages, false, 4, null);
                            }

                            @Override
                            public Object invoke(Object o1) {
                                invoke((BaseMessageCollection) o1);
                                return Zk4.a;
                            }
                        }
                        V50.d(this, new BlockingSentCallback());
                    }
                }
            } catch (Exception e) {
                HK1.f(e);
                retryCount++;
            }
            HK1.e(new StringBuilder().append("++ results size=").append(messages != null ? messages.size() : -1)
                    .append(", retry count=").append(retryCount).toString());
            // Retries only while no result list was obtained, at most three times.
            if (messages != null || retryCount >= 3) {
                return;
            }
        }
    }

    /**
     * updateHasMore runs first because the next step depends on hasNext. When there are no newer
     * pages, newer cached messages are merged and added to the batch. The trackers then take the
     * list's edges.
     */
    public final void finishInitialLoad(Boolean exactHasNext, KH1 result) {
        HK1.b("hasNext?: " + exactHasNext);
        updateHasMore(exactHasNext);
        if (!hasNext) {
            Collection cachedNext = loadNextFromCache();
            if (!cachedNext.isEmpty()) {
                result.a().addAll(cachedNext);
            }
        }
        updateSyncedTsWithCachedMessages();
    }

    /**
     * Returns without scheduling when n0() on prevGapExecutor is false. Equal bounds also schedule
     * nothing. Example: fillPreviousGap(100, 100) does nothing, while (100, 400) pages back from
     * 400 towards 100.
     */
    public final void fillPreviousGap(long oldestTs, long latestTs) {
        HK1.b(">> " + getClassName() + "::fillPreviousGap(). oldestTs=" + oldestTs + ", latestTs=" + latestTs);
        if (!prevGapExecutor.n0()) {
            return;
        }
        if (oldestTs == latestTs) {
            HK1.b(">> " + getClassName() + "::fillPreviousGap(). oldestTs is same as latestTs. stopping.");
            return;
        }
        BaseMessageCollection collection = this;
        zK0.j(prevGapExecutor, () -> fillPreviousGapLoop(latestTs, collection, oldestTs));
    }

    /**
     * A refresh error whose code is in jK0.a() is handled like a deletion. Other codes are only
     * logged. On success the new channel replaces the field before handleChannelRefreshResult
     * reads it.
     */
    public final void refreshChannel(NS source, II0 detail) {
        HK1.b("refreshChannel. " + source);
        zo refreshedChannel;
        try {
            if (false) {
                throw (SendbirdException) null;
            }
            refreshedChannel = refreshChannelByApiBlocking$default(this, false, 1, null);
        } catch (SendbirdException e) {
            HK1.e(">> " + getClassName() + "::refreshChannel(). e: " + e.a());
            int code = e.a();
            if (jK0.a().contains(code)) {
                handleChannelRefreshResult(source, detail, e);
            }
            return;
        }
        channel = refreshedChannel;
        handleChannelRefreshResult(source, detail, null);
    }

    /**
     * Acts only for this channel and only while hasNext is false. With newer pages still unloaded,
     * a new message would sit beyond the loaded range.
     */
    @Override
    public void x(NS collectionEventSource, zo channel, hq message) {
        HK1.D(">> " + getClassName() + "::onMessageAdded(" + collectionEventSource + ", " + channel.Y() + ", "
                + message.d1() + "). currentChannel: " + this.channel.Y() + ", hasNext: " + hasNext);
        if (isCurrentChannel(channel.Y()) && !hasNext) {
            notifyCacheUpsertResults(computeUpsertResults(collectionEventSource, WS.e(message)));
        }
    }

    /**
     * Supplied by subclasses. checkCacheHitResult calls it with force true, and refreshChannel
     * calls it with force false through the default helper.
     */
    public abstract zo refreshChannelByApiBlocking(boolean force);

    /**
     * Removes by id from messageList through q(). A deletion is reported only when that returned a
     * message, so unknown ids stay silent.
     */
    @Override
    public void y(NS collectionEventSource, zo channel, long messageId) {
        HK1.b(">> " + getClassName() + "::onMessageDeleted(" + collectionEventSource + ", " + channel.Y() + ", "
                + messageId + "). currentChannel: " + this.channel.Y());
        if (isCurrentChannel(channel.Y())) {
            hq removed = messageList.q(messageId);
            if (removed != null) {
                notifyMessagesDeleted$default(this, collectionEventSource, WS.e(removed), false, 4, null);
            }
        }
    }

    /**
     * Calls q() on every message with queryParams.e(), in place, on the same list that is then
     * passed to listeners.
     */
    public final void applyParamsToMessages(List messages) {
        for (hq message : (List<hq>) messages) {
            message.q(queryParams.e());
        }
    }

    /**
     * The d1() summaries only feed the log line. For the current channel, the messages are
     * classified again through computeUpsertResults and the outcome is reported through
     * notifyCacheUpsertResults.
     */
    @Override
    public void z(NS collectionEventSource, zo channel, List messages) {
        StringBuilder builder = new StringBuilder().append(">> ").append(getClassName()).append("::onMessageUpdated(")
                .append(collectionEventSource).append(", ").append(channel.Y()).append(", ");
        Collection summaries = new ArrayList<>(YS.A(messages, 10));
        Iterator iterator = messages.iterator();
        while (iterator.hasNext()) {
            summaries.add(((hq) iterator.next()).d1());
        }
        HK1.b(builder.append(summaries).append("). currentChannel: ").append(this.channel.Y()).toString());
        if (isCurrentChannel(channel.Y())) {
            notifyCacheUpsertResults(computeUpsertResults(collectionEventSource, messages));
        }
    }

    public final bR3 getMessageList() {
        return messageList;
    }

    public final void onFailedMessagesChanged() {}
}

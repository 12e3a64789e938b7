/*
 * Collects stat events into one collector per config type (daily, default, notification) and
 * uploads them through the sendStat callback. Most collector work is queued on a single-thread
 * worker, so appendStat, onLogin, onAuthenticated and setState return before that work runs. The
 * state field gates uploads: onCommand moves it on login and logout commands, and only ENABLED
 * lets sendStatsIfPossible2 and onStatFlushed go ahead. Collectors call back through the Flush*
 * function references into onStatFlushed, which builds the upload request, lets flushInterceptor
 * answer first and tracks consecutive failures in retryCount.
 */
package app.core;

import android.content.Context;

import com.google.gson.JsonObject;
import com.sendbird.android.exception.SendbirdException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class StatManager implements CommandListener {
    public final AppContext context;
    /**
     * Changed in place: applyAppInfoInWorker clears and refills this very instance, so the Set
     * passed in must support clear and addAll.
     */
    public final Set allowedStatTypes;
    public final UnaryCallback sendStat;
    /**
     * One named thread, so queued tasks (initial flush, appends, app info, state changes,
     * authenticated sends) run one at a time in submission order.
     */
    public final ExecutorService worker;
    /**
     * Built on the first getRepository call; onStatFlushed reads the user id from it.
     */
    public final LazyValue statRepository;
    /**
     * Called on the caller's thread with every stat appendStat receives, before any filtering.
     */
    public UnaryCallback statListener;
    /**
     * When set and returning non-null, its result takes the place of the sendStat call in
     * onStatFlushed.
     */
    public UnaryCallback flushInterceptor;
    public final Map repoByType;
    public final Map configByType;
    /**
     * Counts consecutive failed uploads; reset to 0 by a successful upload and by login.
     */
    public AtomicInteger retryCount;
    public StatState state;

    public StatManager(AppContext appContext, Set<StatType> set, UnaryCallback unaryCallback) {
        this.context = appContext;
        this.allowedStatTypes = set;
        this.sendStat = unaryCallback;
        this.worker = ExecutorProvider2.INSTANCE.newSingleThread("st-bw");
        final class repositoryFactory extends LambdaBase implements NoArgFunction {
            public repositoryFactory() {
                super(0);
            }

            @Override
            public final StatDatabaseRepository invoke() {
                return new StatDatabaseRepository(StatManager.contextOf(StatManager.this));
            }
        }
        this.statRepository = LazyFactory.lazy(new repositoryFactory());
        this.retryCount = new AtomicInteger(0);
        this.state = StatState.PENDING;
        // Each collector gets its own repository for this app id and a flush callback that routes
        // back into onStatFlushed; only DAILY is built with the boolean true.
        this.repoByType = MapUtils.toMap(new KeyValuePair[]{PairFactory2.pairOf(StatConfigType.DAILY, new StatCollector(StatConfigType.DAILY, new DailyStatRepository(this.getContext(), appContext.getAppId()), new FlushDaily(this), true)), PairFactory2.pairOf(StatConfigType.DEFAULT, new StatCollector(StatConfigType.DEFAULT, new DefaultStatRepository(this.getContext(), appContext.getAppId()), new FlushDefault(this), false, 8, null)), PairFactory2.pairOf(StatConfigType.NOTIFICATION, new StatCollector(StatConfigType.NOTIFICATION, new NotificationStatRepository(this.getContext(), appContext.getAppId()), new FlushNotification(this), false, 8, null))});
        // DAILY's config differs only in its second argument, one day in seconds (86400); DEFAULT
        // and NOTIFICATION use the same arguments as the getConfig fallback.
        this.configByType = MapUtils.toMap(new KeyValuePair[]{PairFactory2.pairOf(StatConfigType.DEFAULT, new StatConfig(0, 0L, 0, 0, 0L, 31, null)), PairFactory2.pairOf(StatConfigType.DAILY, new StatConfig(0, TimeUnit.DAYS.toSeconds(1L), 0, 0, 0L, 29, null)), PairFactory2.pairOf(StatConfigType.NOTIFICATION, new StatConfig(0, 0L, 0, 0, 0L, 31, null))});
        // Queued first on the worker, so repository data is flushed before any append task can
        // run.
        ExecutorsKt.submitSafely(this.worker, () -> {
            return flushAllRepos(this);
        });
    }

    // Bit 2 of the mask replaces allowedStatTypes with every mapped stat type.
    public StatManager(AppContext context, Set allowedStatTypes, UnaryCallback sendStat, int defaultMask, ConstructorMarker marker) {
        // Otherwise the given set is used as is; flattening every feature's list into a set turns
        // a type listed under several features into one entry.
        this(context, (defaultMask & 2) != 0 ? ListUtils3.toSet(CollectionUtils2.flatten((Iterable) StatTypeMapping.getStatTypesByFeature().values())) : allowedStatTypes, sendStat);
    }

    /**
     * Flushes each collector's repository in map order; returning VoidResult lets it serve as the
     * body of a worker task.
     */
    public static final VoidResult flushAllRepos(StatManager manager) {
        Iterator iterator = manager.repoByType.values().iterator();

        while(iterator.hasNext()) {
            StatCollector repo = (StatCollector)iterator.next();
            repo.getRepository().flush();
        }

        return VoidResult.INSTANCE;
    }

    /**
     * Lets the lazy repository factory reach the private getContext.
     */
    public static final Context contextOf(StatManager manager) {
        return manager.getContext();
    }

    public static final ApiResult2 delegateFlush(StatManager manager, List stats) {
        return manager.onStatFlushed(stats);
    }

    /**
     * Worker-side append: returns false when the stat type is not allowed or its config type has
     * no collector, and otherwise returns the collector's addStat result for the current state.
     */
    public static final Boolean appendStatInWorker(StatEvent stat, StatManager manager) {
        Logger4.debug("append(stat: " + stat + ") in worker. state: " + manager.state + ", allowedStatTypes: " + manager.allowedStatTypes);
        if (!manager.allowedStatTypes.contains(stat.getStatType())) {
            return false;
        } else {
            StatCollectorBase repo = (StatCollectorBase)manager.repoByType.get(stat.getStatType().getStatConfigType());
            boolean appended;
            if (repo != null) {
                appended = repo.addStat(manager.state, stat);
                Logger4.debug("append to repo: " + repo.getRepository().getClass().getSimpleName() + ", appended: " + appended);
                if (appended) {
                    StatConfig it = manager.getConfig(stat.getStatType().getStatConfigType());
                    // Each successful append tries an unforced send with delay 0, which
                    // sendStatsIfPossible2 drops unless the state is ENABLED.
                    manager.sendStatsIfPossible2(it, repo, false, 0L);
                }
            } else {
                appended = false;
            }

            return Boolean.valueOf(appended);
        }
    }

    private final Context getContext() {
        return this.context.getAndroidContext();
    }

    /**
     * Keeps only the stat types mapped to features present in both appInfo and the mapping.
     * Example: features a and b with only a mapped leave just a's types; an empty feature list
     * leaves the set empty, so appendStatInWorker rejects every stat.
     */
    public static final VoidResult applyAppInfoInWorker(StatManager manager, AppInfo appInfo) {
        manager.allowedStatTypes.clear();
        Set allowed = manager.allowedStatTypes;
        Iterable features = (Iterable)ListUtils3.intersect(appInfo.getFeatures(), (Iterable)StatTypeMapping.getStatTypesByFeature().keySet());
        Collection statTypeLists = new ArrayList();
        Iterator featureIterator = features.iterator();

        while(featureIterator.hasNext()) {
            String feature = (String)featureIterator.next();
            List list = (List)StatTypeMapping.getStatTypesByFeature().get(feature);
            // Guards the lookup even though the intersection already limits features to mapped
            // keys.
            if (list != null) {
                statTypeLists.add(list);
            }
        }

        allowed.addAll(CollectionUtils2.flatten(statTypeLists));
        Iterator entryIterator = manager.repoByType.entrySet().iterator();

        while(entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry)entryIterator.next();
            ((StatCollectorBase)entry.getValue()).setAllowedStatTypes(manager.allowedStatTypes);
        }

        return VoidResult.INSTANCE;
    }

    /**
     * Gives every collector the new state together with its config type's current config.
     */
    public static final VoidResult applyStateInWorker(StatManager manager, StatState value) {
        Iterator iterator = manager.repoByType.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            StatConfigType configType = (StatConfigType)entry.getKey();
            StatCollectorBase repo = (StatCollectorBase)entry.getValue();
            StatConfig config = manager.getConfig(configType);
            repo.onStatStatusChanged2(value, config);
        }

        return VoidResult.INSTANCE;
    }

    /**
     * Runs the send for every collector only if the state is ENABLED when this task runs, not when
     * it was queued.
     */
    public static final VoidResult onAuthenticatedInWorker(StatManager manager) {
        if (manager.state != StatState.ENABLED) {
            return VoidResult.INSTANCE;
        } else {
            Iterator iterator = manager.repoByType.keySet().iterator();

            while(iterator.hasNext()) {
                StatConfigType repo = (StatConfigType)iterator.next();
                StatConfig config = manager.getConfig(repo);
                StatCollectorBase it = (StatCollectorBase)manager.repoByType.get(repo);
                if (it != null) {
                    // Mask 12 sets bits 4 and 8, so the send is forced and the delay is null
                    // whatever the force and delay arguments say.
                    StatManager.sendStatsWithDefaults(manager, config, it, false, null, 12, null);
                }
            }

            return VoidResult.INSTANCE;
        }
    }

    // Bit 4 of the mask forces the send, bit 8 clears the delay.
    public static void sendStatsWithDefaults(StatManager manager, StatConfig config, StatCollectorBase repo, boolean force, Long delayMs, int mask, Object unused) {
        manager.sendStatsIfPossible2(config, repo, (mask & 4) != 0 ? true : force, (mask & 8) != 0 ? null : delayMs);
    }

    /**
     * LoginCommand resets to PENDING and LogoutCommand disables. A LoginEvent applies onLogin
     * before onAuthenticated queues its send, so state and configs are already set; EventInfo only
     * applies login info. Other commands are ignored, and the first matching instanceof wins.
     */
    @Override
    public void onCommand(Command command) {
        if (command instanceof LoginCommand) {
            this.setState(StatState.PENDING);
        } else if (command instanceof EventSource) {
            if (command instanceof LoginEvent) {
                this.onLogin(((LoginEvent)command).getLoginInfo());
            }

            this.onAuthenticated();
        } else if (command instanceof AuthEvents.EventInfo) {
            this.onLogin(((AuthEvents.EventInfo)command).getLoginInfo());
        } else if (command instanceof LogoutCommand) {
            this.setState(StatState.DISABLED);
        }

    }

    /**
     * The listener sees every stat, even ones dropped below. Local-cache stats are dropped when
     * the context turns local cache off. The returned future yields the worker's Boolean result.
     */
    public final Future appendStat(StatEvent stat) {
        Logger4.debug("append(stat: " + stat + ") state: " + this.state);
        UnaryCallback listener = this.statListener;
        if (listener != null) {
            listener.invoke(stat);
        }

        if (stat instanceof LocalCacheEventStat && !this.context.isUseLocalCache()) {
            Logger4.debug("ignoring local cache event stat because useLocalCache is false.");
            return StdlibTypeAliases.completedFuture(false);
        } else {
            Future future = ExecutorsKt.submitSafely(this.worker, () -> {
                return appendStatInWorker(stat, this);
            });
            // When submitSafely yields null, a completed false future is returned rather than
            // null.
            return future == null ? StdlibTypeAliases.completedFuture(false) : future;
        }
    }

    /**
     * shutdownNow drops queued worker tasks before each collector is destroyed on the calling
     * thread.
     */
    public final void destroy() {
        Logger4.debug("destroy");
        this.worker.shutdownNow();
        Iterator iterator = this.repoByType.values().iterator();

        while(iterator.hasNext()) {
            StatCollectorBase repo = (StatCollectorBase)iterator.next();
            repo.destroy();
        }

    }

    /**
     * A type missing from configByType gets a fresh default that is not stored, so login merges
     * never reach it; the constructor maps all three types.
     */
    public final StatConfig getConfig(StatConfigType type) {
        StatConfig config = (StatConfig)this.configByType.get(type);
        if (config == null) {
            config = new StatConfig(0, 0L, 0, 0, 0L, 31, null);
        }

        return config;
    }

    public final StatDatabaseRepository getRepository() {
        return (StatDatabaseRepository)this.statRepository.getValue();
    }

    /**
     * No enabled mapped feature gives DISABLED; otherwise ENABLED if the app info is enabled, else
     * COLLECT_ONLY. State, retry reset and config merges happen at once on the caller's thread,
     * while the allowed-type rebuild waits for the worker.
     */
    public final void onLogin(LoginInfo loginInfo) {
        AppInfo appInfo = loginInfo.getAppInfo();
        this.setState(StatTypeMapping.isAnyFeatureEnabled(appInfo.getFeatures()) ? (appInfo.isEnabled() ? StatState.ENABLED : StatState.COLLECT_ONLY) : StatState.DISABLED);
        this.retryCount.set(0);
        ExecutorsKt.submitSafely(this.worker, () -> {
            return applyAppInfoInWorker(this, appInfo);
        });
        Iterator iterator = this.configByType.keySet().iterator();

        while(iterator.hasNext()) {
            StatConfigType type = (StatConfigType)iterator.next();
            // Configs from login are looked up by each type's value and merged into the existing
            // StatConfig in place; types without one keep their settings.
            StatConfig newConfig = (StatConfig)loginInfo.getStatConfigs().get(type.getValue());
            if (newConfig != null) {
                StatConfig config = (StatConfig)this.configByType.get(type);
                if (config != null) {
                    config.merge(newConfig);
                }
            }
        }

    }

    public final void dispatchState(StatState value) {
        ExecutorsKt.submitSafely(this.worker, () -> {
            return applyStateInWorker(this, value);
        });
    }

    public final void onAuthenticated() {
        Logger4.debug("onAuthenticated. state: " + this.state);
        ExecutorsKt.submitSafely(this.worker, () -> {
            return onAuthenticatedInWorker(this);
        });
    }

    /**
     * Synchronized with setState and runs on whichever thread the collector flushes from. A state
     * other than ENABLED fails without sending and leaves retryCount alone.
     */
    public final synchronized ApiResult2 onStatFlushed(List stats) {
        Logger4.info(">> onStatFlushed() stats: " + stats.size() + ", retryCount: " + this.retryCount);
        if (this.state != StatState.ENABLED) {
            return new ApiResult2.FetchError(new SendbirdException("The upload request failed due to the state is not enabled", 800220), false, 2, null);
        } else if (this.retryCount.get() > 20) {
            this.setState(StatState.COLLECT_ONLY);
            return new ApiResult2.FetchError(new SendbirdException("The upload request failed due to the retry count being exceeded.", 800270), false, 2, null);
        } else {
            // The first stat picks the request type, so every stat in one flush is treated as
            // sharing its config type.
            StatEvent first = (StatEvent)ListUtils3.first(stats);
            StatUploadRequest request;
            StatConfigType statConfigType = first.getStatType().getStatConfigType();
            String userId = this.getRepository().getUserId();
            if (statConfigType == StatConfigType.NOTIFICATION) {
                List<JsonObject> jsonStats = new ArrayList<>(CollectionUtils2.capacityFor(stats, 10));
                Iterator iterator = stats.iterator();

                while(iterator.hasNext()) {
                    StatEvent stat = (StatEvent)iterator.next();
                    jsonStats.add(stat.toJsonObject());
                }

                request = new NotificationUploadRequest(userId, jsonStats);
            } else {
                List<JsonObject> jsonStats = new ArrayList<>(CollectionUtils2.capacityFor(stats, 10));
                Iterator iterator = stats.iterator();

                while(iterator.hasNext()) {
                    StatEvent stat = (StatEvent)iterator.next();
                    jsonStats.add(stat.toJsonObject());
                }

                request = new StatUploadRequest(userId, jsonStats);
            }

            UnaryCallback interceptor = this.flushInterceptor;
            // A missing interceptor, or a null result from it, falls through to sendStat.
            ApiResult2 result = interceptor != null ? (ApiResult2) interceptor.invoke(stats) : null;
            if (result == null) {
                result = (ApiResult2)this.sendStat.invoke(request);
            }

            // Every FetchError adds to retryCount, and error code 403200 also switches to
            // COLLECT_ONLY at once; any other result clears the count.
            if (result instanceof ApiResult2.FetchError) {
                if (((ApiResult2.FetchError)result).getError().a() == 403200) {
                    this.setState(StatState.COLLECT_ONLY);
                }

                this.retryCount.incrementAndGet();
            } else {
                this.retryCount.set(0);
            }

            return result;
        }
    }

    /**
     * Does nothing outside ENABLED; otherwise the collector decides whether to send, given the
     * config, a set built from the allowed types, force and delay.
     */
    public final void sendStatsIfPossible2(StatConfig config, StatCollectorBase repo, boolean force, Long delayMs) {
        Logger4.info(">> sendStatsIfPossible() state: " + this.state + ", statConfig: " + config + ", delayMs: " + delayMs);
        if (this.state != StatState.ENABLED) {
            return;
        }

        repo.trySendStats2(config, ListUtils3.copyToSet((Iterable)this.allowedStatTypes), force, delayMs);
    }

    /**
     * Only a real change queues a state task, so setting the same state again does not notify the
     * collectors again.
     */
    public final synchronized void setState(StatState value) {
        boolean valueChanged = this.state != value;
        this.state = value;
        if (valueChanged) {
            this.dispatchState(value);
        }

    }

    /**
     * PENDING until login decides; DISABLED on logout or with no mapped feature; COLLECT_ONLY when
     * the app is not enabled, when retries run out or when an upload returns 403200.
     */
    public enum StatState {
        PENDING,
        ENABLED,
        DISABLED,
        COLLECT_ONLY;
    }
}

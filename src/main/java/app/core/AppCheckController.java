/*
 * Manages App Check tokens around a pluggable provider. Construction starts loading any persisted
 * token on the blocking executor. getToken waits for that load, then either serves the cached
 * token or asks the installed provider for a new one. A successful fetch runs through updateToken,
 * which persists the token, caches it and schedules the next refresh. getToken resolves with a
 * TaskResults value holding either the token or an error. installProvider or setProvider must run
 * before a fetch can happen; until then getToken reports that no provider is installed.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class AppCheckController extends AppCheckBase {

    /**
     * Holds the last token loaded from storage or fetched. It is written on the blocking executor
     * during the initial load and on the background executor after a fetch, and read on the
     * lightweight executor in getToken.
     */
    public TimestampedLabel cachedToken;

    public final Executor backgroundExecutor;

    public final Executor blockingExecutor;

    public final Executor lightweightExecutor;

    public Creator provider;

    /**
     * In-flight fetch, kept so that overlapping getToken callers reuse one provider request
     * instead of each starting their own.
     */
    public Task<TimestampedLabel> pendingTokenTask;

    public final TokenRefreshScheduler refresher;

    public final ValueProvider settings;

    public final TokenStorage storage;

    public AppCheckProvider tokenProvider;

    public final List tokenListeners = new ArrayList();

    public final List internalListeners = new ArrayList();

    public final ConfigSource firebaseApp;

    public final Task<Void> initialization;

    public final Clock4 clock;

    public AppCheckController(@NonNull ConfigSource app, @NonNull ValueProvider valueProvider, @Background Executor backgroundExecutor, @Lightweight Executor lightweightExecutor, @Blocking Executor blockingExecutor, @Scheduled ScheduledExecutorService scheduledExecutorService) {
        Preconditions4.checkNotNull(app);
        Preconditions4.checkNotNull(valueProvider);
        this.firebaseApp = app;
        this.settings = valueProvider;
        ConfigSource configSource = this.firebaseApp;
        // Storage must be assigned before loadCachedToken runs, because the load reads it from
        // another thread.
        this.storage = new TokenStorage(configSource.getApplicationContext(), configSource.getPersistenceKey());
        this.refresher = new TokenRefreshScheduler(app.getApplicationContext(), this, lightweightExecutor, scheduledExecutorService);
        this.backgroundExecutor = backgroundExecutor;
        this.lightweightExecutor = lightweightExecutor;
        this.blockingExecutor = blockingExecutor;
        this.initialization = loadCachedToken(blockingExecutor);
        this.clock = new Clock4.SystemClock2();
    }

    @Override // app.core.AppCheckBase
    public Task getToken(boolean forceRefresh) {
        // Every request first waits for the initial storage load, so a persisted token is visible
        // before the cache is checked.
        return this.initialization.continueWithTask(this.lightweightExecutor, task -> {
            // Example: with the clock at 1,000,000 and a cached timestamp of 1,400,000, the gap is
            // 400,000 ms, which is over 300,000, so the cached token is returned without a fetch.
            // With a timestamp of 1,250,000 the request goes on to the provider.
            if (!forceRefresh && isTokenNearExpiry()) {
                return Tasks.forResult(TaskResults.fromToken(this.cachedToken));
            }
            if (this.tokenProvider == null) {
                return Tasks.forResult(TaskResults.fromError(new FirebaseException("No AppCheckProvider installed.")));
            }
            // A finished task, whether it succeeded or failed, is replaced; only a task still
            // running is shared.
            if (this.pendingTokenTask == null || this.pendingTokenTask.isComplete() || this.pendingTokenTask.isCanceled()) {
                this.pendingTokenTask = refreshToken();
            }
            // A failed fetch becomes a successful task carrying an error result, with the cause's
            // message and the cause itself wrapped in a FirebaseException.
            return this.pendingTokenTask.continueWithTask(this.lightweightExecutor, tokenTask -> {
                if (tokenTask.isSuccessful()) {
                    return Tasks.forResult(TaskResults.fromToken(tokenTask.getResult()));
                }
                return Tasks.forResult(TaskResults.fromError(new FirebaseException(tokenTask.getException().getMessage(), tokenTask.getException())));
            });
        });
    }

    @Override // app.core.AppCheckBase
    public void installProvider(Creator creator) {
        // Auto refresh follows the app's setting as it stands when the provider is installed.
        setProvider(creator, this.firebaseApp.isAutoRefreshEnabled());
    }

    public Task<TimestampedLabel> refreshToken() {
        return this.tokenProvider.getToken().onSuccessTask(this.backgroundExecutor, result -> {
            final TimestampedLabel timestampedLabel = (TimestampedLabel) result;
            updateToken(timestampedLabel);
            // Any registered listener ends in a NullPointerException here.
            Iterator iterator = this.tokenListeners.iterator();
            if (iterator.hasNext()) {
                TypeChecks.check(iterator.next());
                throw null;
            }
            TaskResults.fromToken(timestampedLabel);
            Iterator iterator2 = this.internalListeners.iterator();
            if (iterator2.hasNext()) {
                TypeChecks.check(iterator2.next());
                throw null;
            }
            return Tasks.forResult(timestampedLabel);
        });
    }

    public ValueProvider getSettings() {
        return this.settings;
    }

    public final boolean isTokenNearExpiry() {
        TimestampedLabel timestampedLabel = this.cachedToken;
        // True only when a token is cached and its timestamp lies more than 300000 ms, five
        // minutes, after the current clock time. A null cache or a nearer timestamp gives false.
        return timestampedLabel != null && timestampedLabel.getTimestamp() - this.clock.currentTimeMillis() > 300000;
    }

    public void setProvider(Creator creator, boolean autoRefresh) {
        Preconditions4.checkNotNull(creator);
        this.provider = creator;
        // Replaces any earlier provider, and later fetches go to the new one. A task still pending
        // from the old provider can be reused until it completes.
        this.tokenProvider = creator.create(this.firebaseApp);
        this.refresher.setEnabled(autoRefresh);
    }

    public final Task<Void> loadCachedToken(Executor executor) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        // Completes with null after the read whether or not a token was found, so an empty store
        // does not hold getToken back.
        executor.execute(() -> {
            TimestampedLabel token = this.storage.load();
            if (token != null) {
                setCachedToken(token);
            }
            taskCompletionSource.setResult(null);
        });
        return taskCompletionSource.getTask();
    }

    public void setCachedToken(TimestampedLabel timestampedLabel) {
        this.cachedToken = timestampedLabel;
    }

    public final void updateToken(TimestampedLabel timestampedLabel) {
        // The write is queued on the blocking executor while the cache and refresh schedule update
        // at once, so for a moment the in-memory token can be newer than the stored one.
        this.blockingExecutor.execute(() -> this.storage.save(timestampedLabel));
        setCachedToken(timestampedLabel);
        this.refresher.scheduleRefresh(timestampedLabel);
    }
}

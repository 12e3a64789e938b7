/*
 * Runs database work for a cache layer and falls back to a default value whenever the cache or the
 * database can't be used. Callers pass a DbJob to addDbJob, addDbJobSync or addDbJobForced. Each
 * of these checks session and database state, may move the work onto the single-thread dbExecutor
 * while still waiting for its answer, and then calls runJob. runJob hands the subclass's
 * getDatabase() to the job. A failure inside a job goes to handleCacheError, which turns caching
 * off for the session and can wipe cached data.
 */
package app.core;

import android.database.sqlite.SQLiteFullException;
import android.util.Log;

import com.sendbird.android.exception.SendbirdException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public abstract class BaseDataSource {

    public final SessionState2 session;
    public final UserDatabase dbState;
    public final ExecutorService dbExecutor;

    public BaseDataSource(SessionState2 session, UserDatabase dbState, DefaultConstructorMarker marker) {
        this(session, dbState);
    }

    public BaseDataSource(SessionState2 session, UserDatabase dbState) {
        super();
        this.session = session;
        this.dbState = dbState;
        this.dbExecutor = ExecutorProvider2.INSTANCE.createSingleThreadExecutor("bds-db");
    }

    /**
     * Whatever this returns is passed to each DbJob; returning null makes runJob skip the job and
     * keep its default.
     */
    public abstract Clearable getDatabase();

    public SessionState2 getSession() {
        return this.session;
    }

    public UserDatabase getDbState() {
        return this.dbState;
    }

    /**
     * Synchronized on this so failures reported from the worker thread and from caller threads are
     * handled one at a time. Cached data is cleared only when tryToggleCaching(false) returns true
     * and clearCache is set; otherwise only the warning is logged.
     */
    public final void handleCacheError(Throwable error, boolean clearCache) {
        synchronized (this) {
            Logger5.warn("++ Changing to useLocalCache=false mode from exception:\n%s", Log.getStackTraceString(error));
            if (this.getSession().tryToggleCaching(false)) {
                Logger5.debug("clearCachedData: " + clearCache);
                if (clearCache) {
                    SendbirdException exception = ChatCacheManager.clearCachedData$default(ChatCacheManager.INSTANCE, this.getSession().getContext(), null, 2, null);
                    Logger5.info("++ clearing cached data finished.");
                    Logger5.debug("++ clearing cached data error: " + Log.getStackTraceString(exception));
                }
            }
        }
    }

    // Returns defaultValue when the db is closed, the job yields null or fails.
    public final Object runJob(DbJob job, Object defaultValue) {
        try {
            Logger5.debug("BaseDataSource::run(). db opened: " + this.getDbState().isOpen());

            if (this.getDbState().isOpen()) {
                Clearable database = this.getDatabase();

                if (database != null) {
                    Object result = job.run(database);

                    if (result != null) {
                        defaultValue = result;
                    }
                }
            }
        } catch (SQLiteFullException e) {
            this.handleCacheError(e, false);
        } catch (Throwable e) {
            this.handleCacheError(e, true);
        }

        return defaultValue;
    }

    /**
     * Runs the job only when caching is ready, a current user exists and the database is open;
     * otherwise it returns defaultValue without running it. With async=true the call still waits,
     * because future.get() blocks; async only moves the work onto dbExecutor.
     */
    public final Object addDbJob(final Object defaultValue, boolean async, final DbJob job) {
        Logger5.debug("BaseDataSource::addDbJob(). useCaching: " + this.getSession().isCacheReady() + ", currentUser: " + this.getSession().getCurrentUser() + ", db opened: " + this.getDbState().isOpen());

        if (this.getSession().isCacheReady() && !this.getSession().isUserMissing() && this.getDbState().isOpen()) {
            if (async) {
                try {
                    Future future = ExecutorUtils.submitSafely(this.dbExecutor, new Callable() {
                        public Object call() {
                            return BaseDataSource.this.runJob(job, defaultValue);
                        }
                    });

                    if (future != null) {
                        Object result = future.get();
                        if (result != null)
                            return result;
                    }

                    // Reached when submitSafely gives no Future or the result is null; the catch
                    // below logs this and control falls through to the synchronous run on the
                    // calling thread.
                    throw new RejectedExecutionException("dbWorker is not enabled!");
                } catch (Throwable e) {
                    Logger5.error(e);
                }
            }

            return this.runJob(job, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public final Object addDbJobSync(final Object defaultValue, final DbJob job) {
        Intrinsics.checkNotNullParameter(job, "job");

        return this.addDbJob(defaultValue, false, job);
    }

    /**
     * Skips the isCacheReady and isUserMissing checks that addDbJob makes; only a closed database
     * returns defaultValue without running the job.
     */
    public final Object addDbJobForced(final Object defaultValue, boolean async, final DbJob job) {
        Intrinsics.checkNotNullParameter(job, "job");
        Logger5.debug("BaseDataSource::addDbJobForced(). db opened: " + this.getDbState().isOpen());

        if (!this.getDbState().isOpen()) {
            return defaultValue;
        } else if (async) {
            try {
                Future future = ExecutorUtils.submitSafely(this.dbExecutor, new Callable() {
                    public Object call() {
                        return BaseDataSource.this.runJob(job, defaultValue);
                    }
                });

                if (future != null) {
                    Object result = future.get();
                    if (result != null)
                        return result;
                }

                throw new RejectedExecutionException("dbWorker is not enabled!!");
            } catch (Throwable e) {
                Logger5.error(e);
            }
        }

        return this.runJob(job, defaultValue);
    }

    /**
     * The argument is the Clearable from getDatabase() passed as Object; a null return keeps the
     * default.
     */
    public interface DbJob {
        Object run(Object database);
    }
}

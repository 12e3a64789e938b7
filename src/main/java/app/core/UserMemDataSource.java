/*
 * Keeps users in an in-memory map and forwards writes to a user DAO taken from the database,
 * choosing memory, database or both by a UserUpsertType. Memory writes run under one
 * ReentrantLock, so each lookup-then-put is atomic against other locked calls. Database writes run
 * as synchronous jobs through the base class helpers. Update methods only replace existing cached
 * entries, upsert methods also insert absent ones, and both return the users they stored. Reads,
 * deletes and clear share the same lock.
 */
package app.core;

import com.sendbird.android.user.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.NoWhenBranchMatchedException;

public final class UserMemDataSource extends BaseDataSource
        <UserCacheDao, UserCacheParams, UserDatabase>
        implements UserRepository
{
    public final SessionState2 context;
    public final UserDatabase db;

    /**
     * Guards every compound read-modify-write on memCache; the concurrent map alone would not keep
     * a get followed by a put atomic.
     */
    public final ReentrantLock memLock;
    /**
     * Entries are keyed by n() of each cached user, while getUser and deleteUsersFromMemCache look
     * up by the caller's id string, so lookups match only when those ids equal the n() values.
     */
    public final Map<String/*userId*/, UserCacheParams> memCache;

    public UserMemDataSource(SessionState2 context, UserDatabase db) {
        super(context, db, null);

        this.context = context;
        this.db = db;

        memLock = new ReentrantLock();
        memCache = new ConcurrentHashMap<>();
    }

    @Override
    public UserDatabase getDbState() {
        return db;
    }

    @Override
    public UserCacheDao getDatabase() {
        // Fetches the DAO from the database on each call instead of keeping it in a field.
        return getDbState().getUserDao();
    }

    //==============================================================================================
    /**
     * Replaces cached entries that are older than the given ones and whose o() differs.
     * Returns the users that were replaced.
     **/
    public final List<User> updateUsersToMemCache2(List<UserCacheParams> users) {
        Logger5.debug(">> UserDataSource::updateUsersToMemCache()");
        Lock lock = memLock;
        lock.lock();
        try{
            final List<User> updatedUsers = new ArrayList<>();
            for(UserCacheParams i : users){
                // Incoming entries with no cached match are skipped here; only
                // upsertUsersToMemCache inserts new users.
                UserCacheParams e = memCache.get(i.getUser().n());
                /*user is present*/
                if(e != null){
                    /*cached user is older and differs in o()*/
                    if(e.getUpdatedAt() < i.getUpdatedAt() &&
                       !(i.getUser().o() == e.getUser().o())){
                        // The timestamp comparison is strict: cached updatedAt 100 with incoming
                        // 150 replaces the entry, while incoming 100 keeps it. The stored value is
                        // built by UserCacheParams.copy from the incoming entry.
                        memCache.put(
                                i.getUser().n(),
                                UserCacheParams.copy(i, i.getUser().b(), 0L, 2, null));
                        // The incoming user is returned, not the previously cached one.
                        updatedUsers.add(i.getUser());
                    }
                }
            }
            return updatedUsers;
        }finally{
            lock.unlock();
        }
    }

    public final List<User> updateUsersToDb2(List<UserCacheParams> users){
        Logger5.debug(">> UserDataSource::updateUsersToDb()");
        // The DAO's updateUsers result becomes the return value when the job runs.
        return addDbJobSync(/*default*/EmptyLists.<User>emptyList(), (dao/*<UserCacheDao>*/) -> {
            return dao.updateUsers(users);
        });
    }

    /**
     * Adds users missing from memCache and replaces cached entries that are older
     * than the given ones and whose o() differs. Returns the users that were stored.
     **/
    public final List<User> upsertUsersToMemCache(List<UserCacheParams> users) {
        Logger5.debug(">> UserDataSource::upsertUserToMemCache()");
        Lock lock = memLock;
        lock.lock();
        try{
            final List<User> updatedUsers = new ArrayList<>();
            for(UserCacheParams i : users){
                UserCacheParams e = memCache.get(i.getUser().n());
                /*user is absent*/
                if(e == null){
                    // Absent users are inserted unconditionally, with no timestamp or o() check.
                    memCache.put(
                            i.getUser().n(),
                            UserCacheParams.copy(i, i.getUser().b(), 0L, 2, null));
                    updatedUsers.add(i.getUser());
                    continue;
                }
                /*cached user is older and differs in o()*/
                if(e.getUpdatedAt() < i.getUpdatedAt() &&
                   !(i.getUser().o() == e.getUser().o())){
                    // Same rule as in updateUsersToMemCache2, so an equal or older timestamp
                    // leaves the cached entry untouched.
                    memCache.put(
                            i.getUser().n(),
                            UserCacheParams.copy(i, i.getUser().b(), 0L, 2, null));
                    updatedUsers.add(i.getUser());
                }
            }
            return updatedUsers;
        }finally{
            lock.unlock();
        }
    }

    public final List<User> upsertUsersToDb2(List<UserCacheParams> users){
        Logger5.debug(">> UserDataSource::upsertUsersToDb()");
        return addDbJobSync(/*default*/EmptyLists.<User>emptyList(), (dao) -> {
            // Insert-or-update is delegated to the DAO's upsertUsers inside a synchronous database
            // job.
            return dao.upsertUsers(users);
        });
    }

    @Override
    public List<User> getUsersWithPolicy(
            List<UserCacheParams> userCacheParamsList,
            UserUpsertType userUpsertType
    ){
        Logger5.info(">> UserDataSource::updateUsers(), userUpsertType: " + userUpsertType);
        switch(userUpsertType){
            case MEMORY:
                return updateUsersToMemCache2(userCacheParamsList);
            case DB:
                return updateUsersToDb2(userCacheParamsList);
            case MEMORY_AND_DB:
                // The memory result is discarded; callers get only the list produced by the
                // database job.
                updateUsersToMemCache2(userCacheParamsList);
                return updateUsersToDb2(userCacheParamsList);
        }
        // Reached only when userUpsertType matches none of the three handled constants.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public List<User> upsertUsers2(
            List<UserCacheParams> userCacheParamsList,
            UserUpsertType userUpsertType
    ) {
        Logger5.debug(">> UserDataSource::upsertUsers(), userUpsertType: " + userUpsertType);
        switch(userUpsertType){
            case MEMORY:
                return upsertUsersToMemCache(userCacheParamsList);
            case DB:
                return upsertUsersToDb2(userCacheParamsList);
            case MEMORY_AND_DB:
                // As in getUsersWithPolicy, the memory cache is written first and its returned
                // list is dropped.
                upsertUsersToMemCache(userCacheParamsList);
                return upsertUsersToDb2(userCacheParamsList);
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public List<User> deleteUsersFromMemCache(List<String> userIds){
        Logger5.debug(">> UserDataSource::deleteUsersFromMemCache()");
        Lock lock = memLock;
        lock.lock();
        try{
            final List<User> removedUsers = new ArrayList<>();
            for(String i : userIds){
                // Ids not present in the cache are ignored, so the result may be shorter than
                // userIds or empty.
                UserCacheParams removed = memCache.remove(i);
                if(removed != null) removedUsers.add(removed.getUser());
            }
            return removedUsers;
        }finally{
            lock.unlock();
        }
    }

    @Override
    public SessionState2 getSession() {
        return context;
    }

    @Override
    public User getUser(String userId) {
        Logger5.debug(">> UserDataSource::getUserFromMemCache()");
        Lock lock = memLock;
        lock.lock();
        try{
            // Only the memory cache is consulted; an unknown id yields null, with no database
            // fallback.
            UserCacheParams user = memCache.get(userId);
            return user != null ? user.getUser() : null;
        }finally{
            lock.unlock();
        }
    }

    @Override
    public void clear() {
        Logger5.debug(">> UserDataSource::clearMemoryCache()");
        Lock lock = memLock;
        lock.lock();
        try{
            // Empties only the memory map; database rows stay until clearDbSync runs.
            memCache.clear();
        }finally{
            lock.unlock();
        }
    }

    //==============================================================================================
    @Override
    public boolean clearDbSync(){
        Logger5.debug(">> UserDataSource::clearDb()");
        // The job reports true once dao.clear() has completed.
        return addDbJobSyncForced(true, true, dao -> {
            dao.clear();
            return true;
        });
    }
}

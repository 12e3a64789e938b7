/*
 * Holds the local database. open3 creates a SendbirdDatabaseHelper, takes one writable and one
 * readable SQLiteDatabase from it, and builds channel, message and user DAOs that share both
 * connections. The opened flag makes repeated open3 calls return at once after reporting
 * completion. open3 and close are synchronized on the instance, so they never interleave. close
 * closes the helper and clears the flag, but the DAO fields keep their last values.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager implements UserDatabase {
    public SendbirdDatabaseHelper helper;

    public CacheStore firstDao;
    public MessageLookup secondDao;
    public UserCacheDao thirdDao;

    public boolean opened = false;

    public DatabaseManager() {
    }

    @Override
    public CacheStore getFirstDao() {
        return firstDao;
    }

    @Override
    public MessageLookup getSecondDao() {
        return secondDao;
    }

    @Override
    public UserCacheDao getThirdDao() {
        return thirdDao;
    }

    public void setFirstDao(CacheStore dao) {
        firstDao = dao;
    }

    public void setSecondDao(MessageLookup dao) {
        secondDao = dao;
    }

    public void setThirdDao(UserCacheDao dao) {
        thirdDao = dao;
    }

    public void setOpen(boolean opened) {
        this.opened = opened;
    }

    @Override
    public boolean isOpen() {
        return opened;
    }

    /**
     * Overridable factory, so a subclass can supply a different helper for the same context and
     * config.
     */
    public SendbirdDatabaseHelper createHelper(final Context context, final DatabaseConfig handler) {
        return new SendbirdDatabaseHelper(context, handler);
    }

    @Override
    public synchronized UserDatabase open3(Context context, DatabaseConfig handler) {
        Logger5.H(LogCategory.DB, ">> DB::open(), isOpened: " + isOpen());

        // Called on every open3 call, before the already-open check.
        handler.c();

        if (isOpen()) {
            Logger5.H(LogCategory.DB, "++ database is already opened");
            handler.onCompleted();
            return this;
        }

        final SendbirdDatabaseHelper helper = createHelper(context, handler);
        // If either call throws, the flag stays false and onCompleted is never called.
        final SQLiteDatabase writer = helper.getWritableDatabase();
        final SQLiteDatabase reader = helper.getReadableDatabase();

        // All three DAOs get the same writer and reader pair.
        setFirstDao(new ChannelDaoImpl(writer, reader));
        setSecondDao(new MessageDaoImpl(writer, reader));
        setThirdDao(new UserDaoImpl(writer, reader));

        this.helper = helper;

        // The flag is set only after the DAOs and helper are assigned, so isOpen() being true
        // implies they are present.
        setOpen(true);
        handler.onCompleted();

        return this;
    }

    @Override
    public synchronized void close() {
        Logger5.H(LogCategory.DB, ">> DB::close()");

        if (helper != null) {
            helper.close();
        }

        // The flag is cleared even if no helper was ever created; a later open3 replaces the
        // helper and DAOs.
        setOpen(false);
    }
}

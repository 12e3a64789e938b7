/*
 * Creates and migrates a local SQLite cache with channel, message and user tables, built on
 * SQLiteOpenHelper. A new database gets all three tables in onCreate. onUpgrade runs version-gated
 * steps in ascending order, but any database older than 4005 instead has its channel and message
 * tables dropped and rebuilt and skips the later steps. The DatabaseConfig gives the database name
 * and version and is told of each create, open and upgrade.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import kotlin.jvm.internal.Intrinsics;

public class SendbirdDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Supplies the name and version to the superclass and receives the lifecycle callbacks.
     */
    public final DatabaseConfig handler;

    public SendbirdDatabaseHelper(final Context context, final DatabaseConfig handler) {
        // The application context is kept instead of the passed one, so the helper does not hold
        // on to an Activity.
        super(context.getApplicationContext(), handler.getName(), (SQLiteDatabase.CursorFactory) null, handler.getVersion());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(handler, "handler");

        this.handler = handler;
    }

    public final void deleteFeedMessages(SQLiteDatabase database) {
        // Deletes every cached message row whose channel_type equals the value of
        // ChannelType.FEED.
        database.delete("sendbird_message_table", "channel_type = '" + ChannelType.FEED.getValue() + "'", null);
    }

    public final void resetChannelSync(SQLiteDatabase database) {
        // Clears the recorded synced range on every channel row and sets synced_range_prev_done
        // back to 0.
        database.execSQL("UPDATE sendbird_channel_table SET synced_range_oldest = NULL, synced_range_latest = NULL, synced_range_prev_done = 0");
    }

    public final void addNotificationStatusColumn(SQLiteDatabase database) {
        // SQLite fills existing rows with the default, so older messages read 'NONE'.
        database.execSQL("ALTER TABLE sendbird_message_table ADD notification_message_status TEXT DEFAULT 'NONE'");
    }

    public final void updateLastMessageTimestamps(SQLiteDatabase database) {
        // Uses integer division, so created_at 5000 gives 5; rows that have a last message are
        // left alone.
        database.execSQL("UPDATE sendbird_channel_table SET last_message_ts = created_at / 1000 WHERE has_last_message = 0");
    }

    public void onConfigure(final SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        super.onConfigure(db);
        Logger5.debug(LogCategory.DB, ">> SendbirdDataBaseHelper::onConfigure()");
        // Runs on every open, before onCreate or onUpgrade, so the database always uses the
        // rollback journal rather than write-ahead logging.
        db.disableWriteAheadLogging();
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        Logger5.debug(LogCategory.DB, ">> SendbirdDataBaseHelper::onCreate()");
        // The config is told before the tables exist.
        handler.onCreate();

        // These CREATE statements are repeated word for word in recreateChannelAndMessageTables
        // and createUserTable. A schema change has to be made in every copy, or fresh and upgraded
        // databases will differ. IF NOT EXISTS lets the statements run over existing tables
        // without error.
        db.execSQL("CREATE TABLE IF NOT EXISTS sendbird_channel_table (channel_url TEXT PRIMARY KEY, created_at INTEGER, channel_type TEXT, has_last_message INTEGER DEFAULT 0, is_frozen INTEGER DEFAULT 0, is_super INTEGER DEFAULT 0, is_broadcast INTEGER DEFAULT 0, is_exclusive INTEGER DEFAULT 0, is_public INTEGER DEFAULT 0, custom_type TEXT, member_count INTEGER, member_state TEXT, channel_name TEXT, last_message_ts INTEGER, synced_range_oldest INTEGER, synced_range_latest INTEGER, synced_range_prev_done INTEGER DEFAULT 0, serialized_data BLOB)");
        db.execSQL("CREATE TABLE IF NOT EXISTS sendbird_message_table (channel_url TEXT, channel_type TEXT, message_id INTEGER, request_id INTEGER, created_at INTEGER NOT NULL, updated_at INTEGER DEFAULT 0, sending_status TEXT DEFAULT 'none', custom_type TEXT, sender_user_id TEXT, message_type TEXT, notification_message_status TEXT DEFAULT 'NONE', parent_message_id INTEGER DEFAULT 0, is_reply_to_channel INTEGER DEFAULT 0, poll_id INTEGER DEFAULT 0, serialized_data BLOB, auto_resend_registered INTEGER DEFAULT 0, PRIMARY KEY (channel_url, message_id, request_id))");
        db.execSQL("CREATE TABLE IF NOT EXISTS sendbird_user_table (user_id TEXT PRIMARY KEY, user_nickname TEXT, user_plain_profile_url TEXT, user_require_auth BOOLEAN DEFAULT FALSE, user_hash INTEGER, user_updated_at INTEGER DEFAULT 0, serialized_data BLOB)");
    }

    public void onOpen(final SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        super.onOpen(db);
        Logger5.debug(LogCategory.DB, ">> SendbirdDataBaseHelper::onOpen()");
        handler.onOpen();
    }

    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        Logger5.debug(LogCategory.DB, ">> SendbirdDataBaseHelper::onUpgrade oldVersion=" + oldVersion + ", newVersion=" + newVersion);
        handler.onUpgrade(oldVersion, newVersion);
        // For example, oldVersion 4003 runs only this block and returns, 4005 runs the 4006, 4007
        // and 4008 steps in that order, and 4007 runs only the 4008 step. The return is needed
        // because the rebuilt message table already has notification_message_status, and adding
        // that column again would fail.
        if (oldVersion < 4005) {
            recreateChannelAndMessageTables(db);
            createUserTable(db);
            resetChannelSync(db);
            return;
        }
        if (oldVersion < 4006) {
            // The ALTER must stay gated to versions below 4006, because SQLite throws if the
            // column already exists.
            addNotificationStatusColumn(db);
            deleteFeedMessages(db);
        }
        if (oldVersion < 4007) {
            // The user table is created with IF NOT EXISTS, so an existing user table is kept.
            createUserTable(db);
            resetChannelSync(db);
        }
        if (oldVersion < 4008) {
            updateLastMessageTimestamps(db);
        }
    }

    /**
     * Drops and recreates both tables, so every cached channel and message row is lost, then
     * resets PreferenceStore.INSTANCE.
     */
    public final void recreateChannelAndMessageTables(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS sendbird_channel_table");
        database.execSQL("CREATE TABLE IF NOT EXISTS sendbird_channel_table (channel_url TEXT PRIMARY KEY, created_at INTEGER, channel_type TEXT, has_last_message INTEGER DEFAULT 0, is_frozen INTEGER DEFAULT 0, is_super INTEGER DEFAULT 0, is_broadcast INTEGER DEFAULT 0, is_exclusive INTEGER DEFAULT 0, is_public INTEGER DEFAULT 0, custom_type TEXT, member_count INTEGER, member_state TEXT, channel_name TEXT, last_message_ts INTEGER, synced_range_oldest INTEGER, synced_range_latest INTEGER, synced_range_prev_done INTEGER DEFAULT 0, serialized_data BLOB)");
        database.execSQL("DROP TABLE IF EXISTS sendbird_message_table;");
        database.execSQL("CREATE TABLE IF NOT EXISTS sendbird_message_table (channel_url TEXT, channel_type TEXT, message_id INTEGER, request_id INTEGER, created_at INTEGER NOT NULL, updated_at INTEGER DEFAULT 0, sending_status TEXT DEFAULT 'none', custom_type TEXT, sender_user_id TEXT, message_type TEXT, notification_message_status TEXT DEFAULT 'NONE', parent_message_id INTEGER DEFAULT 0, is_reply_to_channel INTEGER DEFAULT 0, poll_id INTEGER DEFAULT 0, serialized_data BLOB, auto_resend_registered INTEGER DEFAULT 0, PRIMARY KEY (channel_url, message_id, request_id))");
        PreferenceStore.INSTANCE.reset();
    }

    public final void createUserTable(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS sendbird_user_table (user_id TEXT PRIMARY KEY, user_nickname TEXT, user_plain_profile_url TEXT, user_require_auth BOOLEAN DEFAULT FALSE, user_hash INTEGER, user_updated_at INTEGER DEFAULT 0, serialized_data BLOB)");
    }
}

/*
 * Room read access to profile_skill rows for one owner. getSkills makes a read-only,
 * non-transactional blocking call and passes the connection to querySkills. querySkills binds the
 * owner id, resolves column positions by name and maps each row into a ProfileSkill.
 */
package app.core;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ProfileSkillDao implements ProfileSkillQueries {
    public static final Companion Companion = new Companion(null);
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;

    public ProfileSkillDao(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        database = __db;
        insertAdapter = new ProfileSkillInsertAdapter();
    }

    public static final List querySkills(String sql, long ownerId, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statement = _connection.prepare(sql);
        List list;
        try {
            statement.bindLong(1, ownerId);
            // Column positions are looked up by name once, before stepping; a result missing _id,
            // ownerId or name throws instead of returning rows.
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int ownerIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ownerId");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            list = new ArrayList<>();
            // Each step advances one row; when nothing matches, the result is an empty list rather
            // than null.
            while (statement.step()) {
                long id = statement.getLong(idIndex);
                long owner = statement.getLong(ownerIdIndex);
                // A NULL name column becomes a null name rather than an empty string.
                String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                list.add(new ProfileSkill(id, owner, name));
            }
        } finally {
            // Closed in finally so the statement is released even when a column lookup throws.
            statement.close();
        }
        return list;
    }

    @Override
    public List getSkills(long ownerId) {
        // Read-only true and transaction false, because this only selects.
        return (List) DBUtil.performBlocking(database, true, false,
                connection -> querySkills("SELECT * FROM profile_skill WHERE ownerId = ?", ownerId, connection));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final List emptyList() {
            return CollectionsKt.emptyList();
        }
    }
}

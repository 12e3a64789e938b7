/*
 * Reads an owner's profile interest rows from a Room database. getInterests runs queryInterests
 * through DBUtil.performBlocking as a read-only call outside a transaction; queryInterests binds
 * the owner id to the single placeholder, looks up the four columns by name and steps through the
 * result, building one InterestModel per row.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class ProfileInterestDao_Impl implements ProfileInterestDao {

    public static final Companion Companion = new Companion(null);

    public final RoomDatabase database;

    public final EntityInsertAdapter<InterestModel> insertAdapter;

    public ProfileInterestDao_Impl(RoomDatabase roomDatabase) {
        Intrinsics.checkNotNullParameter(roomDatabase, "__db");
        this.database = roomDatabase;
        this.insertAdapter = new ProfileInterestInsertAdapter();
    }

    public static final List<InterestModel> queryInterests(final String sql, final long ownerId, final SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindLong(1, ownerId);
            // Throws if the result lacks a named column, so renaming a table column breaks this
            // read until these names match.
            int seqNoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seqNo");
            int ownerIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ownerId");
            int relatedIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relatedId");
            int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "otherInterestDescription");
            ArrayList<InterestModel> interests = new ArrayList<>();
            while (true) {
                // step returns false after the last row, so a query with no matching rows gives an
                // empty list.
                if (!statement.step()) {
                    break;
                }
                long seqNo = statement.getLong(seqNoIndex);
                long owner = statement.getLong(ownerIdIndex);
                long relatedId = statement.getLong(relatedIdIndex);
                // Only the description column is read as nullable; the other three are read as
                // longs.
                String description = statement.isNull(descriptionIndex) ? null : statement.getText(descriptionIndex);
                interests.add(new InterestModel(seqNo, owner, relatedId, description));
            }
            return interests;
        } finally {
            // Closing in finally releases the statement even when binding, a column lookup or a
            // row read throws.
            statement.close();
        }
    }

    @Override
    public List<InterestModel> getInterests(long ownerId) {
        return (List) DBUtil.performBlocking(this.database, true, false,
                connection -> queryInterests("SELECT * FROM profile_interest WHERE ownerId = ?", ownerId,
                        (SQLiteConnection) connection));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Returns Kotlin's shared immutable empty list.
         */
        public final List emptyList() {
            return CollectionsKt.emptyList();
        }
    }
}

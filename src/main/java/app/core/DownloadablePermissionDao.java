/*
 * Data-access object for the downloadable_permission table. The constructor prepares an insert
 * adapter and a delete adapter, each binding PassDescriptor fields to the positional parameters of
 * its SQL. savePermissions runs the insert adapter over the whole list inside
 * DBUtil.performBlocking on the given database. The Companion only supplies an empty list.
 */
package app.core;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadablePermissionDao implements DownloadablePermissionStore {
    public static final Companion COMPANION = new Companion(null);
    public final RoomDatabase db;

    /**
     * Binds seqNo, ownerId and relatedId to parameters 1, 2 and 3, in the same order as the column
     * list of its INSERT.
     */
    public final EntityInsertAdapter<PassDescriptor> insertPermissions;
    public final EntityDeleteOrUpdateAdapter<PassDescriptor> deletePermissions;

    public DownloadablePermissionDao(RoomDatabase db) {
        Intrinsics.checkNotNullParameter(db, "__db");
        this.db = db;

        this.insertPermissions = new EntityInsertAdapter<PassDescriptor>() {
            @Override
            public void bind(SQLiteStatement statement, PassDescriptor entity) {
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity, "entity");
                statement.bindLong(1, entity.getSeqNo());
                statement.bindLong(2, entity.getOwnerId());
                statement.bindLong(3, entity.getRelatedId());
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that collides with an existing key is replaced
                // instead of failing the save.
                return "INSERT OR REPLACE INTO `downloadable_permission` (`seqNo`,`ownerId`,`relatedId`) VALUES (?,?,?)";
            }
        };

        this.deletePermissions = new EntityDeleteOrUpdateAdapter<PassDescriptor>() {
            @Override
            public void bind(SQLiteStatement statement, PassDescriptor entity) {
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity, "entity");
                // The parameter order is ownerId then seqNo, matching the WHERE clause, unlike the
                // insert's seqNo-first order. Swapping them would match rows by the wrong columns.
                statement.bindLong(1, entity.getOwnerId());
                statement.bindLong(2, entity.getSeqNo());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `downloadable_permission` WHERE `ownerId` = ? AND `seqNo` = ?";
            }
        };
    }

    @Override
    public void savePermissions(List<PassDescriptor> downloadablePermissions) {
        Intrinsics.checkNotNullParameter(downloadablePermissions, "downloadablePermissions");
        // The false and true arguments request a writable connection inside a transaction, so the
        // list is written as one unit and the caller blocks until it finishes.
        DBUtil.performBlocking(this.db, false, true, (_connection) -> {
            Intrinsics.checkNotNullParameter(_connection, "_connection");
            insertPermissions.insert(_connection, downloadablePermissions);
            return Unit.INSTANCE;
        });
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            // The marker is ignored and the no-argument constructor runs.
            this();
        }

        public Companion() {
        }

        public final List emptyList() {
            return CollectionsKt.emptyList();
        }
    }
}

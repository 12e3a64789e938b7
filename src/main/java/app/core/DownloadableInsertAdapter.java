/*
 * Room insert adapter for DownloadableEntity. createQuery supplies an INSERT OR REPLACE statement
 * for the downloadable table and bind fills its nine placeholders from one entity, so a row whose
 * key conflicts with an existing one replaces it rather than making the insert fail.
 */
package app.core;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadableInsertAdapter extends EntityInsertAdapter {
    public void bind(SQLiteStatement statement, DownloadableEntity entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Placeholder indexes are 1-based and follow the column order in createQuery, so adding or
        // reordering a column means changing both methods together.
        statement.bindLong(1, entity.getId());
        String name = entity.getName();
        // Each nullable field is written as SQL NULL when absent instead of being passed to
        // bindText or bindLong.
        if (name == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, name);
        }
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, downloadUrl);
        }
        String fullDescription = entity.getFullDescription();
        if (fullDescription == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, fullDescription);
        }
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, thumbnailUrl);
        }
        String fileType = entity.getFileType();
        if (fileType == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, fileType);
        }
        Long size = entity.getSize();
        if (size == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, size.longValue());
        }
        String fileName = entity.getFileName();
        if (fileName == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, fileName);
        }
        Long bonaEventId = entity.getBonaEventId();
        if (bonaEventId == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, bonaEventId.longValue());
        }
    }

    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        // Untyped entry point used by the base class; passing an object that is not a
        // DownloadableEntity throws ClassCastException.
        bind(statement, (DownloadableEntity) entity);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `downloadable` (`_id`,`name`,`downloadUrl`,`fullDescription`,`thumbnailUrl`,`fileType`,`size`,`fileName`,`bonaEventId`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
}

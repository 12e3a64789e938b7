/*
 * Maps a PassTypeEntity onto the nine placeholders of an INSERT OR REPLACE into pass_type, for use
 * by EntityInsertAdapter's insert.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class PassTypeInsertAdapter extends EntityInsertAdapter<PassTypeEntity> {
    @Override
    public void bind(SQLiteStatement statement, PassTypeEntity entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getName());
        statement.bindLong(3, entity.getExclusion() ? 1L : 0L);
        statement.bindLong(4, entity.getFastTrack() ? 1L : 0L);
        statement.bindLong(5, entity.getCanBeUpgrade() ? 1L : 0L);
        String parameters = entity.getParameters();
        if (parameters == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, parameters);
        }
        String nameEn = entity.getNameEn();
        if (nameEn == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, nameEn);
        }
        String nameEs = entity.getNameEs();
        if (nameEs == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, nameEs);
        }
        String nameZh = entity.getNameZh();
        if (nameZh == null) {
            statement.bindNull(9);
        } else {
            statement.bindText(9, nameZh);
        }
    }

    @Override
    public String createQuery() {
        // OR REPLACE makes a row with an existing _id replace the stored row instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `pass_type` (`_id`,`name`,`exclusion`,`fastTrack`,`canBeUpgrade`,`parameters`,`nameEn`,`nameEs`,`nameZh`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
}

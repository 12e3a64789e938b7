/*
 * Room insert adapter that writes campaign_location rows with INSERT OR REPLACE, so a row whose
 * _id already exists is replaced rather than causing a conflict error. bind fills the three
 * placeholders in the column order _id, name, linkScreen.
 */
package app.core;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

/**
 * INSERT adapter implementation for [CampaignLocation].
 */
@SuppressWarnings("unchecked")
public final class InsertAdapter extends EntityInsertAdapter<CampaignLocation> {
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `campaign_location` (`_id`,`name`,`linkScreen`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SQLiteStatement statement, CampaignLocation entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindLong(1, entity.getId());
        String name = entity.getName();
        // A missing name or linkScreen is bound explicitly as SQL NULL instead of text, so both
        // columns accept null.
        if (name == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, name);
        }

        String linkScreen = entity.getLinkScreen();
        if (linkScreen == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, linkScreen);
        }

    }
}

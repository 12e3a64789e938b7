/*
 * Room delete adapter that removes one campaign_location row by its _id primary key. bind fills
 * the single placeholder with the entity's id, so no other column affects which row is deleted.
 */
package app.core;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

/**
 * DELETE adapter implementation for [CampaignLocation].
 */
@SuppressWarnings("unchecked")
public final class DeleteAdapter extends EntityDeleteOrUpdateAdapter<CampaignLocation> {
    @Override
    public String createQuery() {
        return "DELETE FROM `campaign_location` WHERE `_id` = ?";
    }

    @Override
    public void bind(SQLiteStatement statement, CampaignLocation entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Index 1 is the only placeholder in the statement from createQuery.
        statement.bindLong(1, entity.getId());
    }
}

/*
 * Room insert adapter for UpcomingEventEntity. createQuery gives the statement, and bind fills its
 * ten placeholders from one entity. Nullable texts bind as text or SQL NULL. Nullable flags bind
 * as 1, 0 or NULL, so a missing flag stays distinct from false.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * Writes one UpcomingEventEntity per row. Bind positions 1 to 10 must follow the column order in
 * createQuery.
 */
public final class UpcomingEventInsertAdapter extends EntityInsertAdapter<UpcomingEventEntity> {
    @Override
    public void bind(SQLiteStatement statement, UpcomingEventEntity entity) {
        // A null statement or entity throws here, before anything is bound.
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // id and parentEventId are primitives, so these positions never get NULL.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getParentEventId());
        String title = entity.getTitle();
        // A null title binds SQL NULL rather than an empty string; the same holds for the four
        // texts after it.
        if (title == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, title);
        }
        String imageUrl = entity.getImageUrl();
        if (imageUrl == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, imageUrl);
        }
        String registrationUrl = entity.getRegistrationUrl();
        if (registrationUrl == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, registrationUrl);
        }
        String location = entity.getLocation();
        if (location == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, location);
        }
        String date = entity.getDate();
        if (date == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, date);
        }
        Boolean showAgenda = entity.getShowAgenda();
        // SQLite has no boolean type, so true binds 1 and false 0; for example, showAgenda = FALSE
        // binds 0 at position 8 and null binds NULL.
        Integer showAgendaValue = showAgenda != null ? Integer.valueOf(showAgenda.booleanValue() ? 1 : 0) : null;
        if (showAgendaValue == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, showAgendaValue.intValue());
        }
        Boolean showExhibitors = entity.getShowExhibitors();
        Integer showExhibitorsValue = showExhibitors != null ? Integer.valueOf(showExhibitors.booleanValue() ? 1 : 0) : null;
        if (showExhibitorsValue == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, showExhibitorsValue.intValue());
        }
        Boolean showSpeakers = entity.getShowSpeakers();
        Integer showSpeakersValue = showSpeakers != null ? Integer.valueOf(showSpeakers.booleanValue() ? 1 : 0) : null;
        if (showSpeakersValue == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, showSpeakersValue.intValue());
        }
    }

    @Override
    public String createQuery() {
        // OR REPLACE first removes any row the new one clashes with on a unique or primary key and
        // then inserts, so writing the same event again replaces it instead of failing.
        return "INSERT OR REPLACE INTO `upcoming_event` (`_id`,`parentEventId`,`title`,`imageUrl`,`registrationUrl`,`location`,`date`,`showAgenda`,`showExhibitors`,`showSpeakers`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
}

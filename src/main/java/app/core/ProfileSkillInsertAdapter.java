/*
 * Room insert adapter for profile_skill that replaces conflicting rows and treats an id of 0 as no
 * id.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class ProfileSkillInsertAdapter extends EntityInsertAdapter<ProfileSkill> {
    @Override
    public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a new skill with id 0 gets a key from SQLite
        // when _id is an integer primary key, while a nonzero id replaces the row with that id.
        return "INSERT OR REPLACE INTO `profile_skill` (`_id`,`ownerId`,`name`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public void bind(SQLiteStatement statement, ProfileSkill profileSkill) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(profileSkill, "entity");
        statement.bindLong(1, profileSkill.getId());
        statement.bindLong(2, profileSkill.getOwnerId());
        String name = profileSkill.getName();
        // A null name is bound as SQL NULL, because bindText takes a non-null string.
        if (name == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, name);
        }
    }
}

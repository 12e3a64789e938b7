package app.core;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

/** Seeds rows for the database tests: one statement, its Long and String arguments bound in order. */
public final class TestDatabase {
    private TestDatabase() {
    }

    public static void exec(RoomDatabase db, String sql, Object... args) {
        DBUtil.performBlocking(db, false, true, connection -> {
            SQLiteStatement statement = connection.prepare(sql);
            try {
                for (int i = 0; i < args.length; i++) {
                    if (args[i] instanceof Long) {
                        statement.bindLong(i + 1, (Long) args[i]);
                    } else {
                        statement.bindText(i + 1, (String) args[i]);
                    }
                }
                statement.step();
            } finally {
                statement.close();
            }
            return null;
        });
    }
}

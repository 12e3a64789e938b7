/*
 * Gives the Room DAO implementations one set of statement runners and row mappers. A DAO builds
 * its SQL (with in for IN lists) and passes a Binder that fills the placeholders. For reads it
 * also passes a Reader that turns the current row into an entity. write, writeEach, list, first
 * and flow each prepare, run and close the statement. The nullable bind and read helpers map Java
 * null to SQL NULL and back, and booleans to 1 and 0.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

/**
 * Statement helpers and row readers shared by the Room implementations of MWCDatabase's DAOs. Writes run blocking in
 * a transaction, reads blocking and read-only, observed reads as flows over the tables they name. Rows are read by
 * column name, so a query may select its columns in any order.
 */
final class DaoSupport {
    /**
     * Fills every placeholder of a prepared statement before it runs; use NONE when the SQL has
     * none.
     */
    interface Binder {
        void bind(SQLiteStatement statement);
    }

    /**
     * Binds one item's values; writeEach calls it again on the same statement for each item.
     */
    interface ItemBinder<T> {
        void bind(SQLiteStatement statement, T item);
    }

    /**
     * Maps the row the statement currently points at; query calls it once for each step that
     * returns true.
     */
    interface Reader<T> {
        T read(SQLiteStatement statement);
    }

    static final Binder NONE = statement -> { };

    private DaoSupport() {
    }

    /**
     * Runs one statement blocking in a write transaction; the finally closes it even when bind or
     * step throws, and the exception then leaves the transaction block.
     */
    static void write(RoomDatabase db, String sql, Binder binder) {
        DBUtil.performBlocking(db, false, true, connection -> {
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare(sql);
            try {
                binder.bind(statement);
                // A write returns no rows, so the single step's result is ignored.
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        });
    }

    /** Runs sql once per item, in one transaction. */
    static <T> void writeEach(RoomDatabase db, String sql, List<T> items, ItemBinder<T> binder) {
        // One prepared statement serves every item; an empty list runs nothing but still opens the
        // transaction.
        DBUtil.performBlocking(db, false, true, connection -> {
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare(sql);
            try {
                for (T item : items) {
                    binder.bind(statement, item);
                    statement.step();
                    // reset rewinds the statement for the next item, and clearBindings sets every
                    // placeholder back to NULL, so a value the binder leaves unset never carries
                    // over from the previous item.
                    statement.reset();
                    statement.clearBindings();
                }
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        });
    }

    static <T> List<T> list(RoomDatabase db, String sql, Binder binder, Reader<T> reader) {
        // Read-only and outside a transaction (true, false); the whole result is collected before
        // the call returns.
        return DBUtil.performBlocking(db, true, false, connection -> query((SQLiteConnection) connection, sql, binder, reader));
    }

    static <T> T first(RoomDatabase db, String sql, Binder binder, Reader<T> reader) {
        // Reads all matching rows and keeps the first; with no match it returns null, and extra
        // rows are read and then dropped.
        List<T> rows = list(db, sql, binder, reader);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static <T> Flow<List<T>> flow(RoomDatabase db, String[] tables, String sql, Binder binder, Reader<T> reader) {
        // Room re-runs the query and emits again when one of the named tables changes; a table the
        // SQL reads but that is not listed triggers no re-run.
        return FlowUtil.createFlow(db, false, tables, connection -> query(connection, sql, binder, reader));
    }

    /**
     * Binds, steps until no row is left and maps each row; the finally closes the statement on
     * success and on error, so callers never hold it.
     */
    static <T> List<T> query(SQLiteConnection connection, String sql, Binder binder, Reader<T> reader) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            binder.bind(statement);
            List<T> rows = new ArrayList<>();
            while (statement.step()) {
                rows.add(reader.read(statement));
            }
            return rows;
        } finally {
            statement.close();
        }
    }

    /** Typed text as SearchApi asks the full-text index (FTS MATCH): dashes as spaces, quotes doubled, trimmed, a prefix "*". */
    static String prefixQuery(String text) {
        // Example: "wi-fi 6" becomes "wi fi 6*", and a"b becomes a""b*; trimming happens after
        // dashes become spaces, so " 5g-" gives "5g*", and empty text gives "*".
        return text.replace("-", " ").replace("\"", "\"\"").trim() + "*";
    }

    /** head + "(?,?,…)" with one placeholder per value + tail. */
    static String in(String head, int count, String tail) {
        // Example: head "DELETE FROM t WHERE id IN ", count 3 and tail "" give "DELETE FROM t
        // WHERE id IN (?,?,?)"; a count of 0 gives "()".
        StringBuilder sql = new StringBuilder(head).append("(");
        StringUtil.appendPlaceholders(sql, count);
        return sql.append(")").append(tail).toString();
    }

    /** Binds the values as longs from index start on; returns the next free index. */
    static int bindLongs(SQLiteStatement statement, int start, Collection<?> values) {
        int index = start;
        for (Object value : values) {
            // Each value must be a Number: a null throws NullPointerException and a String throws
            // ClassCastException. Example: start 2 with [7, 8] binds ?2=7 and ?3=8 and returns 4.
            statement.bindLong(index++, ((Number) value).longValue());
        }
        return index;
    }

    static int bindTexts(SQLiteStatement statement, int start, Collection<?> values) {
        int index = start;
        for (Object value : values) {
            // String.valueOf turns a null element into the text "null", not SQL NULL.
            statement.bindText(index++, String.valueOf(value));
        }
        return index;
    }

    static Binder longs(Collection<?> values) {
        // Binding starts at index 1, so the values must fill the statement's first placeholders.
        return statement -> bindLongs(statement, 1, values);
    }

    static void bindText(SQLiteStatement statement, int index, String value) {
        // Null becomes SQL NULL instead of failing; bindLong and bindFlag follow the same rule.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }

    static void bindLong(SQLiteStatement statement, int index, Number value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value.longValue());
        }
    }

    static void bindFlag(SQLiteStatement statement, int index, Boolean value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value ? 1L : 0L);
        }
    }

    static String text(SQLiteStatement statement, String column) {
        // Columns are found by name in the result; a name the query did not select throws
        // IllegalArgumentException.
        int index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, column);
        return statement.isNull(index) ? null : statement.getText(index);
    }

    static long num(SQLiteStatement statement, String column) {
        // No null check: under SQLite's conversion a NULL column reads as 0, so a missing value
        // looks like a real 0.
        return statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, column));
    }

    static Long optLong(SQLiteStatement statement, String column) {
        int index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, column);
        return statement.isNull(index) ? null : statement.getLong(index);
    }

    static Integer optInt(SQLiteStatement statement, String column) {
        Long value = optLong(statement, column);
        // intValue narrows the long, so a stored value outside int range wraps; 4294967297 reads
        // as 1.
        return value == null ? null : value.intValue();
    }

    static Double optDouble(SQLiteStatement statement, String column) {
        int index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, column);
        return statement.isNull(index) ? null : statement.getDouble(index);
    }

    static Boolean optFlag(SQLiteStatement statement, String column) {
        Long value = optLong(statement, column);
        // Any non-zero value is true (2 reads as true); NULL stays null rather than false.
        return value == null ? null : value != 0;
    }

    static SessionEntity session(SQLiteStatement s) {
        // Arguments follow SessionEntity's constructor order; only _id goes through num, so every
        // other missing column stays null.
        return new SessionEntity(num(s, "_id"), text(s, "nameEN"), text(s, "sessionType"), optLong(s, "trackId"),
                text(s, "fullDescriptionEN"), text(s, "addToAgendaMessage"), optLong(s, "eventDayId"), optLong(s, "runningTimeFrom"),
                optLong(s, "runningTimeTo"), text(s, "feedbackUrl"), text(s, "shareUrl"), text(s, "image"), optLong(s, "cbaSession"),
                optLong(s, "parentId"), optFlag(s, "live"), optLong(s, "level"), optLong(s, "themeId"), text(s, "doorsOpen"),
                text(s, "presentedByEN"), text(s, "pasRegUrl"), optLong(s, "bonaEventId"), optFlag(s, "featured"));
    }

    static SpeakerEntity speaker(SQLiteStatement s) {
        // visitor and totalPlayerPoints are narrowed through optInt, and the flags keep null
        // through optFlag.
        return new SpeakerEntity(num(s, "_id"), text(s, "lastNames"), text(s, "firstNames"), text(s, "title"), text(s, "companyNameEN"),
                text(s, "department"), text(s, "jobTitleEN"), text(s, "mugShotUrl"), optFlag(s, "mugShot"), text(s, "addressAddress1"),
                text(s, "addressAddress2"), text(s, "addressAddress3"), text(s, "addressTown"), text(s, "addressCounty"),
                text(s, "addressPostCode"), optLong(s, "addressCountry"), text(s, "contactTelephone"), text(s, "contactTelephone2"),
                text(s, "contactFax"), text(s, "contactEmail"), text(s, "contactWww"), text(s, "contactBlogUrl"), text(s, "contactYoutubeUrl"),
                text(s, "contactLinkedIn"), text(s, "contactFacebook"), text(s, "contactTwitter"), text(s, "descriptionEN"), optInt(s, "visitor"),
                text(s, "shareUrl"), text(s, "nickname"), optFlag(s, "loginEmailSent"), optFlag(s, "activeGamePlayer"),
                optInt(s, "totalPlayerPoints"), optLong(s, "bonaEventId"));
    }

    static ExhibitorRow exhibitor(SQLiteStatement s) {
        // modifiedDate is read with num, so unlike most columns here a NULL value becomes 0, not
        // null.
        return new ExhibitorRow(num(s, "_id"), optFlag(s, "featured"), text(s, "publicCompanyContactTwitter"),
                text(s, "publicCompanyContactLinkedIn"), text(s, "publicCompanyContactEmail"), text(s, "publicCompanyContactFacebook"),
                text(s, "publicCompanyContactWww"), text(s, "publicCompanyContactTelephone"), text(s, "publicCompanyContactBlogUrl"),
                text(s, "publicCompanyContactInstagram"), text(s, "contactUserId"), text(s, "fullDescription"), text(s, "name"),
                text(s, "logoUrl"), text(s, "addressCounty"), text(s, "addressTown"), optInt(s, "addressCountry"), text(s, "shareUrl"),
                optFlag(s, "gsmaMember"), optFlag(s, "partnerApp"), optFlag(s, "partnerAppStyleActive"), text(s, "partnerAppUrl"),
                text(s, "partnerAppBC"), text(s, "partnerAppFC"), text(s, "partnerAppHeader"), text(s, "partnerAppProdImg"),
                text(s, "partnerAppDbImg"), text(s, "partnerAppEventImg"), text(s, "partnerEventsTitle"), text(s, "partnerProductsTitle"),
                text(s, "partnerDigitalBagTitle"), text(s, "boothType"), optInt(s, "originType"), optFlag(s, "hasTeamMembers"),
                num(s, "modifiedDate"), optLong(s, "bonaEventId"), text(s, "tags"), optFlag(s, "startUp"), text(s, "foundingYear"),
                text(s, "stage"));
    }

    static PointOfInterestEntity poi(SQLiteStatement s) {
        // The type text becomes a PoiType by enum name, as in Converters.toPoiType: NULL gives
        // null, and an unknown name makes valueOf throw IllegalArgumentException.
        String type = text(s, "type");
        return new PointOfInterestEntity(num(s, "_id"), text(s, "code"), num(s, "idCategory"), type == null ? null : PoiType.valueOf(type),
                text(s, "description"), optDouble(s, "latitude"), optDouble(s, "longitude"), optDouble(s, "altitude"), text(s, "size"),
                text(s, "floor"), optLong(s, "buildingId"), text(s, "nameEN"), text(s, "originId"), text(s, "imageUrl"), text(s, "icon"),
                text(s, "phone"), text(s, "shopSchedule"), optInt(s, "orderScore"), optLong(s, "bonaEventId"), optFlag(s, "meetingEligible"));
    }

    static InterestRow interest(SQLiteStatement s) {
        // isParent uses num compared to 0, so NULL reads as false, while isFreeText keeps null
        // through optFlag.
        return new InterestRow(num(s, "_id"), optLong(s, "termId"), text(s, "label"), num(s, "isParent") != 0, optInt(s, "maxChild"),
                optFlag(s, "isFreeText"), text(s, "icon"), text(s, "originId"), text(s, "nameEn"), text(s, "nameEs"), text(s, "nameZh"),
                text(s, "ordering"), optLong(s, "bonaEventId"));
    }

    static DownloadableEntity downloadable(SQLiteStatement s) {
        return new DownloadableEntity(num(s, "_id"), text(s, "name"), text(s, "downloadUrl"), text(s, "fullDescription"),
                text(s, "thumbnailUrl"), text(s, "fileType"), optLong(s, "size"), text(s, "fileName"), optLong(s, "bonaEventId"));
    }

    static PassTypeEntity passType(SQLiteStatement s) {
        // The three flags use num != 0, so a NULL value reads as false rather than null.
        return new PassTypeEntity(num(s, "_id"), text(s, "name"), num(s, "exclusion") != 0, num(s, "fastTrack") != 0, num(s, "canBeUpgrade") != 0,
                text(s, "parameters"), text(s, "nameEn"), text(s, "nameEs"), text(s, "nameZh"));
    }

    static FoodAvailabilityRow foodAvailability(SQLiteStatement s) {
        // Unlike the other mappers, _id is read with optLong, so a NULL id stays null.
        return new FoodAvailabilityRow(optLong(s, "_id"), text(s, "name"), text(s, "iconUrl"), optLong(s, "bonaEventId"));
    }
}

/*
 * Stores attendee rows in the `attendee` table and reads one attendee back with its related
 * country, county, interests and skills, running each public operation through
 * `DBUtil.performBlocking` on the shared `RoomDatabase`. Writes go through `insertAdapter`, which
 * binds all fifty columns of a `ListenerEntity` and passes each `EncryptedString` field through
 * the shared `converters`; reads undo that conversion with the same instance. Reading uses a
 * two-pass pattern: the query is stepped once to collect relation keys into placeholder maps, then
 * reset, then the `load*` helpers fill those maps with batched `IN (...)` queries, and only then
 * is the row stepped again to build `AttendeeDetails`. The interest helpers nest: profile
 * interests load interest details, which load parent links and topics, and parent links load the
 * interest rows themselves.
 */
package app.core;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Store backed by one `RoomDatabase`. `getEntry`, `addListener` and `clear` each obtain a
 * connection through `DBUtil.performBlocking` and pass it down. The public `load*` helpers never
 * open a connection of their own; they take the one they are handed, so they can only run inside a
 * block that already holds one.
 */
public final class AttendeeDao implements AttendeeStore {
    /**
     * Single shared instance; its only method returns an empty converter list.
     */
    public static final Companion Companion = new Companion();
    /**
     * Turns each `EncryptedString` field into text when binding and back when reading. The write
     * side and the read side share this one instance, so a value must survive `toStringValue`
     * followed by `fromString` to read back equal.
     */
    public final Converters converters;
    /**
     * Every operation in this class gets its connection from this database; the load helpers reuse
     * the connection they are given.
     */
    public final RoomDatabase __db;
    /**
     * Used by `addListener`; its SQL and binding rules are defined in the constructor below.
     */
    public final EntityInsertAdapter<ListenerEntity> insertAdapter;
    /**
     * Built from `AttendeeDeleteAdapter`, which removes the row matching the entity's `_id`.
     */
    public final EntityDeleteOrUpdateAdapter<ListenerEntity> deleteAdapter;

    /**
     * `converters` is assigned before the insert adapter is built. The adapter's `bind` reads the
     * field each time it runs, so every insert uses the same instance that `queryAttendeeById`
     * uses to decode.
     */
    public AttendeeDao(RoomDatabase __db) {
        converters = new Converters();
        this.__db = __db;
        insertAdapter = new EntityInsertAdapter<ListenerEntity>() {
            @Override
            public String createQuery() {
                // `INSERT OR REPLACE` deletes any existing row whose unique or primary key
                // collides with the new row and then inserts the new row. If `_id` is the table's
                // key, calling `addListener` twice with the same `_id` leaves one row that holds
                // the second call's values. The fifty names and fifty `?` placeholders must stay
                // in the same order as the `bind` indexes.
                return "INSERT OR REPLACE INTO `attendee` (`_id`,`accountId`,`userId`,`title`,`firstName`,`lastName`,`lastName2`,`gender`,`photoUrl`,`biography`,`countryId`,`countyId`,`town`,`login`,`password`,`phone`,`twitter`,`idLinkedIn`,`tokenLinkedIn`,`idMobileConnect`,`tokenSendbird`,`jobTitle`,`jobFunction`,`companyName`,`companyWebsite`,`profileUrl`,`emailAddress`,`networkingEnabled`,`sdgSelected`,`confirmationCode`,`attendingRoleId`,`passTypeId`,`merchantId`,`photoValidated`,`registrationStatus`,`registrationDate`,`checkInArea`,`checkInDate`,`visualProperties`,`seminars`,`idProcess`,`idValid`,`digitalBadgeComplete`,`createdDate`,`markAsDeleted`,`fastTrack`,`followers`,`followersNotRead`,`meetingsNotRead`,`hasPremiumVisuals`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, ListenerEntity entity) {
                // Bind index n matches the n-th column name in the query: `_id` is 1, `accountId`
                // is 2, and so on up to `hasPremiumVisuals` at 50. Adding or moving a column means
                // changing the name list, the placeholder count and every later index together;
                // otherwise values land in the wrong columns.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getAccountId());
                // Plain nullable strings bind as text without the converter, and null becomes SQL
                // NULL. `registrationStatus`, `checkInArea` and `idProcess` below follow the same
                // shape.
                final String _tmpUserId = entity.getUserId();
                if (_tmpUserId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, _tmpUserId);
                }
                final EncryptedString _tmp_3 = entity.getTitle();
                // A null field skips the converter and stores SQL NULL. Only non-null values go
                // through `toStringValue`. The same pattern repeats for every `EncryptedString`
                // column below.
                final String _tmp_4 = _tmp_3 == null ? null : converters.toStringValue(_tmp_3);
                if (_tmp_4 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, _tmp_4);
                }
                final EncryptedString _tmp_5 = entity.getFirstName();
                final String _tmp_6 = _tmp_5 == null ? null : converters.toStringValue(_tmp_5);
                if (_tmp_6 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, _tmp_6);
                }
                final EncryptedString _tmp_7 = entity.getLastName();
                final String _tmp_8 = _tmp_7 == null ? null : converters.toStringValue(_tmp_7);
                if (_tmp_8 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, _tmp_8);
                }
                final EncryptedString _tmp_9 = entity.getLastName2();
                final String _tmp_10 = _tmp_9 == null ? null : converters.toStringValue(_tmp_9);
                if (_tmp_10 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, _tmp_10);
                }
                final EncryptedString _tmp_11 = entity.getGender();
                final String _tmp_12 = _tmp_11 == null ? null : converters.toStringValue(_tmp_11);
                if (_tmp_12 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, _tmp_12);
                }
                final EncryptedString _tmp_13 = entity.getPhotoUrl();
                final String _tmp_14 = _tmp_13 == null ? null : converters.toStringValue(_tmp_13);
                if (_tmp_14 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, _tmp_14);
                }
                final EncryptedString _tmp_15 = entity.getBiography();
                final String _tmp_16 = _tmp_15 == null ? null : converters.toStringValue(_tmp_15);
                if (_tmp_16 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, _tmp_16);
                }
                // A null `countryId` is stored as NULL. On read, that NULL means no country key is
                // collected, so `AttendeeDetails` gets a null country.
                final Long _tmp_17 = entity.getCountryId();
                if (_tmp_17 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmp_17);
                }
                // Although it serves as a lookup key later, `countyId` is stored as converter
                // output like the other `EncryptedString` fields. `queryAttendeeById` reads that
                // stored text back without converting it and matches it against `county._id`. Any
                // change to what `toStringValue` produces therefore changes which county row is
                // found.
                final EncryptedString _tmp_18 = entity.getCountyId();
                final String _tmp_19 = _tmp_18 == null ? null : converters.toStringValue(_tmp_18);
                if (_tmp_19 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, _tmp_19);
                }
                final EncryptedString _tmp_20 = entity.getTown();
                final String _tmp_21 = _tmp_20 == null ? null : converters.toStringValue(_tmp_20);
                if (_tmp_21 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, _tmp_21);
                }
                final EncryptedString _tmp_22 = entity.getLogin();
                final String _tmp_23 = _tmp_22 == null ? null : converters.toStringValue(_tmp_22);
                if (_tmp_23 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, _tmp_23);
                }
                final EncryptedString _tmp_24 = entity.getPassword();
                final String _tmp_25 = _tmp_24 == null ? null : converters.toStringValue(_tmp_24);
                if (_tmp_25 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, _tmp_25);
                }
                final EncryptedString _tmp_26 = entity.getPhone();
                final String _tmp_27 = _tmp_26 == null ? null : converters.toStringValue(_tmp_26);
                if (_tmp_27 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, _tmp_27);
                }
                final EncryptedString _tmp_28 = entity.getTwitter();
                final String _tmp_29 = _tmp_28 == null ? null : converters.toStringValue(_tmp_28);
                if (_tmp_29 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, _tmp_29);
                }
                final EncryptedString _tmp_30 = entity.getIdLinkedIn();
                final String _tmp_31 = _tmp_30 == null ? null : converters.toStringValue(_tmp_30);
                if (_tmp_31 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, _tmp_31);
                }
                final EncryptedString _tmp_32 = entity.getTokenLinkedIn();
                final String _tmp_33 = _tmp_32 == null ? null : converters.toStringValue(_tmp_32);
                if (_tmp_33 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindText(19, _tmp_33);
                }
                final EncryptedString _tmp_34 = entity.getIdMobileConnect();
                final String _tmp_35 = _tmp_34 == null ? null : converters.toStringValue(_tmp_34);
                if (_tmp_35 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, _tmp_35);
                }
                final EncryptedString _tmp_36 = entity.getTokenSendbird();
                final String _tmp_37 = _tmp_36 == null ? null : converters.toStringValue(_tmp_36);
                if (_tmp_37 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, _tmp_37);
                }
                final EncryptedString _tmp_38 = entity.getJobTitle();
                final String _tmp_39 = _tmp_38 == null ? null : converters.toStringValue(_tmp_38);
                if (_tmp_39 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindText(22, _tmp_39);
                }
                final EncryptedString _tmp_40 = entity.getJobFunction();
                final String _tmp_41 = _tmp_40 == null ? null : converters.toStringValue(_tmp_40);
                if (_tmp_41 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, _tmp_41);
                }
                final EncryptedString _tmp_42 = entity.getCompanyName();
                final String _tmp_43 = _tmp_42 == null ? null : converters.toStringValue(_tmp_42);
                if (_tmp_43 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindText(24, _tmp_43);
                }
                final EncryptedString _tmp_44 = entity.getCompanyWebsite();
                final String _tmp_45 = _tmp_44 == null ? null : converters.toStringValue(_tmp_44);
                if (_tmp_45 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindText(25, _tmp_45);
                }
                final EncryptedString _tmp_46 = entity.getProfileUrl();
                final String _tmp_47 = _tmp_46 == null ? null : converters.toStringValue(_tmp_46);
                if (_tmp_47 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindText(26, _tmp_47);
                }
                final EncryptedString _tmp_48 = entity.getEmailAddress();
                final String _tmp_49 = _tmp_48 == null ? null : converters.toStringValue(_tmp_48);
                if (_tmp_49 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindText(27, _tmp_49);
                }
                // A primitive boolean is always bound: true becomes 1 and false becomes 0.
                // `idValid`, `digitalBadgeComplete` and `fastTrack` use the same mapping.
                statement.bindLong(28, entity.getNetworkingEnabled() ? 1L : 0L);
                // A nullable `Boolean` has three stored states: null becomes SQL NULL, true
                // becomes 1 and false becomes 0. Passing through `Integer` keeps the null case
                // apart from false, so reading back can restore null rather than false.
                final Boolean _tmp_51 = entity.getSdgSelected();
                final Integer _tmp_52;
                if (_tmp_51 != null) {
                    // For example, `sdgSelected = false` binds 0 at index 29, and a null value
                    // binds NULL there instead.
                    _tmp_52 = _tmp_51 ? 1 : 0;
                } else {
                    _tmp_52 = null;
                }
                if (_tmp_52 == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, _tmp_52.intValue());
                }
                final EncryptedString _tmp_53 = entity.getConfirmationCode();
                final String _tmp_54 = _tmp_53 == null ? null : converters.toStringValue(_tmp_53);
                if (_tmp_54 == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindText(30, _tmp_54);
                }
                // Nullable `Long` ids bind as integers or NULL; numeric columns never go through
                // the converter.
                final Long _tmp_55 = entity.getAttendingRoleId();
                if (_tmp_55 == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindLong(31, _tmp_55);
                }
                final Long _tmp_56 = entity.getPassTypeId();
                if (_tmp_56 == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, _tmp_56);
                }
                final Long _tmp_57 = entity.getMerchantId();
                if (_tmp_57 == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindLong(33, _tmp_57);
                }
                final Boolean _tmp_58 = entity.getPhotoValidated();
                final Integer _tmp_59;
                if (_tmp_58 != null) {
                    _tmp_59 = _tmp_58 ? 1 : 0;
                } else {
                    _tmp_59 = null;
                }
                if (_tmp_59 == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindLong(34, _tmp_59.intValue());
                }
                final String _tmpRegistrationStatus = entity.getRegistrationStatus();
                if (_tmpRegistrationStatus == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindText(35, _tmpRegistrationStatus);
                }
                // `registrationDate` and `createdDate` are primitive longs, so they are always
                // bound and never NULL.
                statement.bindLong(36, entity.getRegistrationDate());
                final String _tmpCheckInArea = entity.getCheckInArea();
                if (_tmpCheckInArea == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindText(37, _tmpCheckInArea);
                }
                // A null `checkInDate` stores NULL, which reads back as null rather than 0.
                final Long _tmp_60 = entity.getCheckInDate();
                if (_tmp_60 == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindLong(38, _tmp_60);
                }
                final EncryptedString _tmp_61 = entity.getVisualProperties();
                final String _tmp_62 = _tmp_61 == null ? null : converters.toStringValue(_tmp_61);
                if (_tmp_62 == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindText(39, _tmp_62);
                }
                final EncryptedString _tmp_63 = entity.getSeminars();
                final String _tmp_64 = _tmp_63 == null ? null : converters.toStringValue(_tmp_63);
                if (_tmp_64 == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindText(40, _tmp_64);
                }
                final String _tmpIdProcess = entity.getIdProcess();
                if (_tmpIdProcess == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindText(41, _tmpIdProcess);
                }
                statement.bindLong(42, entity.getIdValid() ? 1L : 0L);
                statement.bindLong(43, entity.getDigitalBadgeComplete() ? 1L : 0L);
                statement.bindLong(44, entity.getCreatedDate());
                // `markAsDeleted` is only a stored flag here. Nothing in this class filters on it,
                // so `getEntry` returns a row whatever its value.
                final Boolean _tmp_65 = entity.getMarkAsDeleted();
                final Integer _tmp_66;
                if (_tmp_65 != null) {
                    _tmp_66 = _tmp_65 ? 1 : 0;
                } else {
                    _tmp_66 = null;
                }
                if (_tmp_66 == null) {
                    statement.bindNull(45);
                } else {
                    statement.bindLong(45, _tmp_66.intValue());
                }
                statement.bindLong(46, entity.getFastTrack() ? 1L : 0L);
                final Long _tmp_67 = entity.getFollowers();
                if (_tmp_67 == null) {
                    statement.bindNull(47);
                } else {
                    statement.bindLong(47, _tmp_67);
                }
                final Long _tmp_68 = entity.getFollowersNotRead();
                if (_tmp_68 == null) {
                    statement.bindNull(48);
                } else {
                    statement.bindLong(48, _tmp_68);
                }
                final Long _tmp_69 = entity.getMeetingsNotRead();
                if (_tmp_69 == null) {
                    statement.bindNull(49);
                } else {
                    statement.bindLong(49, _tmp_69);
                }
                // `hasPremiumVisuals` fills the last placeholder, index 50, matching the count of
                // `?` in the query.
                final Boolean _tmp_70 = entity.getHasPremiumVisuals();
                final Integer _tmp_71;
                if (_tmp_70 != null) {
                    _tmp_71 = _tmp_70 ? 1 : 0;
                } else {
                    _tmp_71 = null;
                }
                if (_tmp_71 == null) {
                    statement.bindNull(50);
                } else {
                    statement.bindLong(50, _tmp_71.intValue());
                }
            }
        };
        // The delete adapter holds no fields, so one instance serves every call.
        deleteAdapter = new AttendeeDeleteAdapter();
    }

    /**
     * Returns null when no row has the given `_id`; otherwise returns the attendee with its
     * country, county, interests and skills.
     */
    @Override
    public AttendeeDetails getEntry(long attendeeId) {
        // The flags ask for a read-only connection without a surrounding transaction. The main
        // query and every relation query run on the single `_connection` passed to
        // `queryAttendeeById`.
        return DBUtil.performBlocking(__db, true, false,
                _connection -> queryAttendeeById("SELECT * FROM attendee WHERE _id = ?", attendeeId, _connection));
    }

    /**
     * Inserts or fully replaces one attendee row; related rows in other tables are not written
     * here.
     */
    @Override
    public void addListener(ListenerEntity attendee) {
        // Runs on a writable connection inside a transaction; `Unit.INSTANCE` is the non-null
        // value the block must return.
        DBUtil.performBlocking(__db, false, true, _connection -> {
            insertAdapter.insert(_connection, attendee);
            return Unit.INSTANCE;
        });
    }

    /**
     * Removes every row of `attendee` but no rows of `country`, `county`, `profile_interest` or
     * `profile_skill`, since this statement names only `attendee`.
     */
    @Override
    public void clear() {
        DBUtil.performBlocking(__db, false, true, _connection -> {
            final SQLiteStatement _stmt = _connection.prepare("DELETE FROM attendee");
            try {
                // A DELETE yields no result rows, so one `step` executes it fully.
                _stmt.step();
            } finally {
                // Closing in `finally` releases the statement even when `step` throws.
                _stmt.close();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Runs `_sql` with `attendeeId` bound to its only placeholder and builds at most one
     * `AttendeeDetails` from the first row. A first pass over all rows gathers relation keys, then
     * the statement is reset, the four `load*` helpers fill their maps, and the first row is read
     * again. An empty result leaves `_result` null.
     */
    private AttendeeDetails queryAttendeeById(String _sql, long attendeeId, SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        AttendeeDetails _result;
        try {
            _stmt.bindLong(1, attendeeId);
            // `getColumnIndexOrThrow` throws when a name is missing from the result, so a table
            // lacking any of these fifty columns fails here before any row is read.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountId");
            final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstName");
            final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastName");
            final int _columnIndexOfLastName2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastName2");
            final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
            final int _columnIndexOfPhotoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photoUrl");
            final int _columnIndexOfBiography = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "biography");
            final int _columnIndexOfCountryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryId");
            final int _columnIndexOfCountyId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countyId");
            final int _columnIndexOfTown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "town");
            final int _columnIndexOfLogin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "login");
            final int _columnIndexOfPassword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password");
            final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
            final int _columnIndexOfTwitter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "twitter");
            final int _columnIndexOfIdLinkedIn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idLinkedIn");
            final int _columnIndexOfTokenLinkedIn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tokenLinkedIn");
            final int _columnIndexOfIdMobileConnect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idMobileConnect");
            final int _columnIndexOfTokenSendbird = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tokenSendbird");
            final int _columnIndexOfJobTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jobTitle");
            final int _columnIndexOfJobFunction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jobFunction");
            final int _columnIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "companyName");
            final int _columnIndexOfCompanyWebsite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "companyWebsite");
            final int _columnIndexOfProfileUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileUrl");
            final int _columnIndexOfEmailAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "emailAddress");
            final int _columnIndexOfNetworkingEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "networkingEnabled");
            final int _columnIndexOfSdgSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sdgSelected");
            final int _columnIndexOfConfirmationCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "confirmationCode");
            final int _columnIndexOfAttendingRoleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attendingRoleId");
            final int _columnIndexOfPassTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "passTypeId");
            final int _columnIndexOfMerchantId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "merchantId");
            final int _columnIndexOfPhotoValidated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photoValidated");
            final int _columnIndexOfRegistrationStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "registrationStatus");
            final int _columnIndexOfRegistrationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "registrationDate");
            final int _columnIndexOfCheckInArea = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "checkInArea");
            final int _columnIndexOfCheckInDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "checkInDate");
            final int _columnIndexOfVisualProperties = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "visualProperties");
            final int _columnIndexOfSeminars = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seminars");
            final int _columnIndexOfIdProcess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idProcess");
            final int _columnIndexOfIdValid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idValid");
            final int _columnIndexOfDigitalBadgeComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "digitalBadgeComplete");
            final int _columnIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdDate");
            final int _columnIndexOfMarkAsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "markAsDeleted");
            final int _columnIndexOfFastTrack = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fastTrack");
            final int _columnIndexOfFollowers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "followers");
            final int _columnIndexOfFollowersNotRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "followersNotRead");
            final int _columnIndexOfMeetingsNotRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "meetingsNotRead");
            final int _columnIndexOfHasPremiumVisuals = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasPremiumVisuals");
            // `_result` stays null unless the second pass finds a row; that is how a missing id
            // produces a null return.
            _result = null;
            // Country keys map to null placeholders until `loadCountries` replaces them; ids with
            // no `country` row stay null.
            final LongSparseArray<CountryEntity> _collectionCountryEntity = new LongSparseArray<>();
            // County keys are the raw stored `countyId` text, not the decoded `EncryptedString`.
            final ArrayMap<String, CountyRow> _collectionCounty = new ArrayMap<>();
            // Interests and skills are keyed by the attendee `_id`, and each key gets its own list
            // that the loaders append to.
            final LongSparseArray<List<ProfileInterestData>> _collectionInterests = new LongSparseArray<>();
            final LongSparseArray<List<ProfileSkill>> _collectionSkills = new LongSparseArray<>();
            // First pass: only keys are collected here; no entity is built until the relation maps
            // are filled.
            while (_stmt.step()) {
                final Long _tmpKey;
                // Relation keys are read in this pass only to fill the maps; the entity itself is
                // decoded later from the same columns.
                if (_stmt.isNull(_columnIndexOfCountryId)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _stmt.getLong(_columnIndexOfCountryId);
                }
                // A NULL `countryId` adds no key, so a row without a country triggers no country
                // query.
                if (_tmpKey != null) {
                    _collectionCountryEntity.put(_tmpKey, null);
                }
                final String _tmpKey_1;
                // The county key is the stored column text exactly as read, without `fromString`.
                if (_stmt.isNull(_columnIndexOfCountyId)) {
                    _tmpKey_1 = null;
                } else {
                    _tmpKey_1 = _stmt.getText(_columnIndexOfCountyId);
                }
                if (_tmpKey_1 != null) {
                    _collectionCounty.put(_tmpKey_1, null);
                }
                final long _tmpKey_2 = _stmt.getLong(_columnIndexOfId);
                // The `containsKey` check keeps one list per id, so a repeated id reuses its list
                // instead of replacing it.
                if (!_collectionInterests.containsKey(_tmpKey_2)) {
                    _collectionInterests.put(_tmpKey_2, new ArrayList<>());
                }
                // The same id feeds the skills map. Every id gets an empty list up front, so the
                // second pass can treat a missing list as a broken invariant.
                final long _tmpKey_3 = _stmt.getLong(_columnIndexOfId);
                if (!_collectionSkills.containsKey(_tmpKey_3)) {
                    _collectionSkills.put(_tmpKey_3, new ArrayList<>());
                }
            }
            // `reset` rewinds the statement but keeps the bound `attendeeId`, so the next `step`
            // re-runs the same query from the first row.
            _stmt.reset();
            // The helpers open their own statements on the same connection while `_stmt` stays
            // open. Each one reads and writes only its own map, so their order among themselves
            // does not change the result. All of them must finish before the second `step`.
            loadCountries(_connection, _collectionCountryEntity);
            loadCounties(_connection, _collectionCounty);
            loadProfileInterests(_connection, _collectionInterests);
            loadProfileSkills(_connection, _collectionSkills);
            // This is `if` rather than `while`: only the first row becomes the result. Any further
            // rows from the first pass contributed keys but are not returned.
            if (_stmt.step()) {
                // Second pass: every column is read from the current row, in the order the
                // `ListenerEntity` constructor expects.
                final long _tmpId = _stmt.getLong(_columnIndexOfId);
                final long _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId);
                final String _tmpUserId = _stmt.isNull(_columnIndexOfUserId) ? null : _stmt.getText(_columnIndexOfUserId);
                final String _tmp;
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmp = null;
                } else {
                    _tmp = _stmt.getText(_columnIndexOfTitle);
                }
                // The read side mirrors `bind`: NULL stays null and skips `fromString`, while text
                // goes through the same `converters` instance used for writing.
                final EncryptedString _tmpTitle = _tmp == null ? null : converters.fromString(_tmp);
                final String _tmp_1;
                if (_stmt.isNull(_columnIndexOfFirstName)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfFirstName);
                }
                final EncryptedString _tmpFirstName = _tmp_1 == null ? null : converters.fromString(_tmp_1);
                final String _tmp_2;
                if (_stmt.isNull(_columnIndexOfLastName)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfLastName);
                }
                final EncryptedString _tmpLastName = _tmp_2 == null ? null : converters.fromString(_tmp_2);
                final String _tmp_3;
                if (_stmt.isNull(_columnIndexOfLastName2)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _stmt.getText(_columnIndexOfLastName2);
                }
                final EncryptedString _tmpLastName2 = _tmp_3 == null ? null : converters.fromString(_tmp_3);
                final String _tmp_4;
                if (_stmt.isNull(_columnIndexOfGender)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _stmt.getText(_columnIndexOfGender);
                }
                final EncryptedString _tmpGender = _tmp_4 == null ? null : converters.fromString(_tmp_4);
                final String _tmp_5;
                if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _stmt.getText(_columnIndexOfPhotoUrl);
                }
                final EncryptedString _tmpPhotoUrl = _tmp_5 == null ? null : converters.fromString(_tmp_5);
                final String _tmp_6;
                if (_stmt.isNull(_columnIndexOfBiography)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _stmt.getText(_columnIndexOfBiography);
                }
                final EncryptedString _tmpBiography = _tmp_6 == null ? null : converters.fromString(_tmp_6);
                // Nullable numeric columns are checked with `isNull` first, because `getLong` on a
                // NULL value returns 0 and cannot tell the two apart.
                final Long _tmpCountryId = _stmt.isNull(_columnIndexOfCountryId) ? null
                        : Long.valueOf(_stmt.getLong(_columnIndexOfCountryId));
                final String _tmp_7;
                if (_stmt.isNull(_columnIndexOfCountyId)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _stmt.getText(_columnIndexOfCountyId);
                }
                // The entity receives the decoded `countyId`, while the county lookup below keys
                // on the undecoded text of the same column.
                final EncryptedString _tmpCountyId = _tmp_7 == null ? null : converters.fromString(_tmp_7);
                final String _tmp_8;
                if (_stmt.isNull(_columnIndexOfTown)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _stmt.getText(_columnIndexOfTown);
                }
                final EncryptedString _tmpTown = _tmp_8 == null ? null : converters.fromString(_tmp_8);
                final String _tmp_9;
                if (_stmt.isNull(_columnIndexOfLogin)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _stmt.getText(_columnIndexOfLogin);
                }
                final EncryptedString _tmpLogin = _tmp_9 == null ? null : converters.fromString(_tmp_9);
                final String _tmp_10;
                if (_stmt.isNull(_columnIndexOfPassword)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _stmt.getText(_columnIndexOfPassword);
                }
                final EncryptedString _tmpPassword = _tmp_10 == null ? null : converters.fromString(_tmp_10);
                final String _tmp_11;
                if (_stmt.isNull(_columnIndexOfPhone)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _stmt.getText(_columnIndexOfPhone);
                }
                final EncryptedString _tmpPhone = _tmp_11 == null ? null : converters.fromString(_tmp_11);
                final String _tmp_12;
                if (_stmt.isNull(_columnIndexOfTwitter)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _stmt.getText(_columnIndexOfTwitter);
                }
                final EncryptedString _tmpTwitter = _tmp_12 == null ? null : converters.fromString(_tmp_12);
                final String _tmp_13;
                if (_stmt.isNull(_columnIndexOfIdLinkedIn)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _stmt.getText(_columnIndexOfIdLinkedIn);
                }
                final EncryptedString _tmpIdLinkedIn = _tmp_13 == null ? null : converters.fromString(_tmp_13);
                final String _tmp_14;
                if (_stmt.isNull(_columnIndexOfTokenLinkedIn)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _stmt.getText(_columnIndexOfTokenLinkedIn);
                }
                final EncryptedString _tmpTokenLinkedIn = _tmp_14 == null ? null : converters.fromString(_tmp_14);
                final String _tmp_15;
                if (_stmt.isNull(_columnIndexOfIdMobileConnect)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _stmt.getText(_columnIndexOfIdMobileConnect);
                }
                final EncryptedString _tmpIdMobileConnect = _tmp_15 == null ? null : converters.fromString(_tmp_15);
                final String _tmp_16;
                if (_stmt.isNull(_columnIndexOfTokenSendbird)) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = _stmt.getText(_columnIndexOfTokenSendbird);
                }
                final EncryptedString _tmpTokenSendbird = _tmp_16 == null ? null : converters.fromString(_tmp_16);
                final String _tmp_17;
                if (_stmt.isNull(_columnIndexOfJobTitle)) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = _stmt.getText(_columnIndexOfJobTitle);
                }
                final EncryptedString _tmpJobTitle = _tmp_17 == null ? null : converters.fromString(_tmp_17);
                final String _tmp_18;
                if (_stmt.isNull(_columnIndexOfJobFunction)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _stmt.getText(_columnIndexOfJobFunction);
                }
                final EncryptedString _tmpJobFunction = _tmp_18 == null ? null : converters.fromString(_tmp_18);
                final String _tmp_19;
                if (_stmt.isNull(_columnIndexOfCompanyName)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _stmt.getText(_columnIndexOfCompanyName);
                }
                final EncryptedString _tmpCompanyName = _tmp_19 == null ? null : converters.fromString(_tmp_19);
                final String _tmp_20;
                if (_stmt.isNull(_columnIndexOfCompanyWebsite)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _stmt.getText(_columnIndexOfCompanyWebsite);
                }
                final EncryptedString _tmpCompanyWebsite = _tmp_20 == null ? null : converters.fromString(_tmp_20);
                final String _tmp_21;
                if (_stmt.isNull(_columnIndexOfProfileUrl)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _stmt.getText(_columnIndexOfProfileUrl);
                }
                final EncryptedString _tmpProfileUrl = _tmp_21 == null ? null : converters.fromString(_tmp_21);
                final String _tmp_22;
                if (_stmt.isNull(_columnIndexOfEmailAddress)) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = _stmt.getText(_columnIndexOfEmailAddress);
                }
                final EncryptedString _tmpEmailAddress = _tmp_22 == null ? null : converters.fromString(_tmp_22);
                // Non-null flags read as true for any nonzero value; for example, 1 and 2 both
                // give true. The long is narrowed to `int` before the test, so only its low 32
                // bits decide.
                final boolean _tmpNetworkingEnabled = (int) _stmt.getLong(_columnIndexOfNetworkingEnabled) != 0;
                final Integer _tmp_24;
                if (_stmt.isNull(_columnIndexOfSdgSelected)) {
                    _tmp_24 = null;
                } else {
                    _tmp_24 = (int) _stmt.getLong(_columnIndexOfSdgSelected);
                }
                // Tri-state read: NULL gives null, 0 gives false and any other value gives true,
                // restoring what `bind` wrote.
                final Boolean _tmpSdgSelected = _tmp_24 != null ? Boolean.valueOf(_tmp_24 != 0) : null;
                final String _tmp_25;
                if (_stmt.isNull(_columnIndexOfConfirmationCode)) {
                    _tmp_25 = null;
                } else {
                    _tmp_25 = _stmt.getText(_columnIndexOfConfirmationCode);
                }
                final EncryptedString _tmpConfirmationCode = _tmp_25 == null ? null : converters.fromString(_tmp_25);
                // `attendingRoleId`, `passTypeId` and `merchantId` come back as boxed `Long` or
                // null, mirroring how `bind` wrote them.
                final Long _tmpAttendingRoleId = _stmt.isNull(_columnIndexOfAttendingRoleId) ? null
                        : Long.valueOf(_stmt.getLong(_columnIndexOfAttendingRoleId));
                final Long _tmpPassTypeId = _stmt.isNull(_columnIndexOfPassTypeId) ? null
                        : Long.valueOf(_stmt.getLong(_columnIndexOfPassTypeId));
                final Long _tmpMerchantId = _stmt.isNull(_columnIndexOfMerchantId) ? null
                        : Long.valueOf(_stmt.getLong(_columnIndexOfMerchantId));
                final Integer _tmp_26;
                if (_stmt.isNull(_columnIndexOfPhotoValidated)) {
                    _tmp_26 = null;
                } else {
                    _tmp_26 = (int) _stmt.getLong(_columnIndexOfPhotoValidated);
                }
                final Boolean _tmpPhotoValidated = _tmp_26 != null ? Boolean.valueOf(_tmp_26 != 0) : null;
                final String _tmpRegistrationStatus = _stmt.isNull(_columnIndexOfRegistrationStatus) ? null
                        : _stmt.getText(_columnIndexOfRegistrationStatus);
                // `registrationDate` and `createdDate` are read as primitives with no NULL check,
                // matching how `bind` always writes them.
                final long _tmpRegistrationDate = _stmt.getLong(_columnIndexOfRegistrationDate);
                final String _tmpCheckInArea = _stmt.isNull(_columnIndexOfCheckInArea) ? null
                        : _stmt.getText(_columnIndexOfCheckInArea);
                final Long _tmpCheckInDate = _stmt.isNull(_columnIndexOfCheckInDate) ? null
                        : Long.valueOf(_stmt.getLong(_columnIndexOfCheckInDate));
                final String _tmp_27;
                if (_stmt.isNull(_columnIndexOfVisualProperties)) {
                    _tmp_27 = null;
                } else {
                    _tmp_27 = _stmt.getText(_columnIndexOfVisualProperties);
                }
                final EncryptedString _tmpVisualProperties = _tmp_27 == null ? null : converters.fromString(_tmp_27);
                final String _tmp_28;
                if (_stmt.isNull(_columnIndexOfSeminars)) {
                    _tmp_28 = null;
                } else {
                    _tmp_28 = _stmt.getText(_columnIndexOfSeminars);
                }
                final EncryptedString _tmpSeminars = _tmp_28 == null ? null : converters.fromString(_tmp_28);
                final String _tmpIdProcess = _stmt.isNull(_columnIndexOfIdProcess) ? null
                        : _stmt.getText(_columnIndexOfIdProcess);
                // `idValid`, `digitalBadgeComplete` and `fastTrack` are primitive flags read with
                // the same nonzero rule as `networkingEnabled`.
                final boolean _tmpIdValid = (int) _stmt.getLong(_columnIndexOfIdValid) != 0;
                final boolean _tmpDigitalBadgeComplete = (int) _stmt.getLong(_columnIndexOfDigitalBadgeComplete) != 0;
                final long _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate);
                final Integer _tmp_31;
                if (_stmt.isNull(_columnIndexOfMarkAsDeleted)) {
                    _tmp_31 = null;
                } else {
                    _tmp_31 = (int) _stmt.getLong(_columnIndexOfMarkAsDeleted);
                }
                final Boolean _tmpMarkAsDeleted = _tmp_31 != null ? Boolean.valueOf(_tmp_31 != 0) : null;
                final boolean _tmpFastTrack = (int) _stmt.getLong(_columnIndexOfFastTrack) != 0;
                final Long _tmpFollowers = _stmt.isNull(_columnIndexOfFollowers) ? null
                        : Long.valueOf(_stmt.getLong(_columnIndexOfFollowers));
                final Long _tmpFollowersNotRead = _stmt.isNull(_columnIndexOfFollowersNotRead) ? null
                        : Long.valueOf(_stmt.getLong(_columnIndexOfFollowersNotRead));
                final Long _tmpMeetingsNotRead = _stmt.isNull(_columnIndexOfMeetingsNotRead) ? null
                        : Long.valueOf(_stmt.getLong(_columnIndexOfMeetingsNotRead));
                final Integer _tmp_33;
                if (_stmt.isNull(_columnIndexOfHasPremiumVisuals)) {
                    _tmp_33 = null;
                } else {
                    _tmp_33 = (int) _stmt.getLong(_columnIndexOfHasPremiumVisuals);
                }
                final Boolean _tmpHasPremiumVisuals = _tmp_33 != null ? Boolean.valueOf(_tmp_33 != 0) : null;
                // Arguments follow the same fifty-column order as the insert statement. A column
                // added to the table needs a matching read above and a matching slot here.
                final ListenerEntity _tmpEntry = new ListenerEntity(_tmpId, _tmpAccountId, _tmpUserId, _tmpTitle,
                        _tmpFirstName, _tmpLastName, _tmpLastName2, _tmpGender, _tmpPhotoUrl, _tmpBiography,
                        _tmpCountryId, _tmpCountyId, _tmpTown, _tmpLogin, _tmpPassword, _tmpPhone, _tmpTwitter,
                        _tmpIdLinkedIn, _tmpTokenLinkedIn, _tmpIdMobileConnect, _tmpTokenSendbird, _tmpJobTitle,
                        _tmpJobFunction, _tmpCompanyName, _tmpCompanyWebsite, _tmpProfileUrl, _tmpEmailAddress,
                        _tmpNetworkingEnabled, _tmpSdgSelected, _tmpConfirmationCode, _tmpAttendingRoleId,
                        _tmpPassTypeId, _tmpMerchantId, _tmpPhotoValidated, _tmpRegistrationStatus,
                        _tmpRegistrationDate, _tmpCheckInArea, _tmpCheckInDate, _tmpVisualProperties, _tmpSeminars,
                        _tmpIdProcess, _tmpIdValid, _tmpDigitalBadgeComplete, _tmpCreatedDate, _tmpMarkAsDeleted,
                        _tmpFastTrack, _tmpFollowers, _tmpFollowersNotRead, _tmpMeetingsNotRead,
                        _tmpHasPremiumVisuals);
                // The country key is read again from the current row rather than reused from the
                // first pass, whose locals are out of scope.
                final Long _tmpKey_4;
                if (_stmt.isNull(_columnIndexOfCountryId)) {
                    _tmpKey_4 = null;
                } else {
                    _tmpKey_4 = _stmt.getLong(_columnIndexOfCountryId);
                }
                // `get` returns the `CountryEntity` filled by `loadCountries`, or null when the id
                // had no match or the column was NULL.
                final CountryEntity _tmpCountry = _tmpKey_4 != null ? _collectionCountryEntity.get(_tmpKey_4) : null;
                final String _tmpKey_5;
                if (_stmt.isNull(_columnIndexOfCountyId)) {
                    _tmpKey_5 = null;
                } else {
                    _tmpKey_5 = _stmt.getText(_columnIndexOfCountyId);
                }
                // Same lookup for the county, using the raw stored text; a missing `county` row
                // gives null.
                final CountyRow _tmpCounty = _tmpKey_5 != null ? _collectionCounty.get(_tmpKey_5) : null;
                final List<ProfileInterestData> _tmpInterestsCollection =
                        _collectionInterests.get(_stmt.getLong(_columnIndexOfId));
                // Every row's id was given a list in the first pass, so reaching this throw means
                // that invariant was broken. An attendee with no links simply keeps an empty list.
                if (_tmpInterestsCollection == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                final List<ProfileSkill> _tmpSkillsCollection = _collectionSkills.get(_stmt.getLong(_columnIndexOfId));
                if (_tmpSkillsCollection == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                // An attendee with no interests or skills still gets two empty lists, never null.
                _result = new AttendeeDetails(_tmpEntry, _tmpCountry, _tmpCounty, _tmpInterestsCollection,
                        _tmpSkillsCollection);
            }
        } finally {
            // Closed in `finally` so the statement is released even if a relation query or
            // converter throws.
            _stmt.close();
        }
        return _result;
    }

    /**
     * Replaces each null placeholder in `map` with the `country` row whose `_id` equals the key;
     * keys with no row keep null.
     */
    public final void loadCountries(SQLiteConnection connection, LongSparseArray<CountryEntity> map) {
        // Nothing to look up, so no query runs and an empty `IN ()` list is never built.
        if (map.isEmpty()) {
            return;
        }
        // Above the bind-parameter limit, the helper splits `map` into batches of at most that
        // size, runs this method on each batch and copies the results back. With a limit of 999,
        // 2500 keys become batches of 999, 999 and 502.
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            RelationUtil.recursiveFetchLongSparseArray(map, false, _tmpMap -> {
                loadCountries(connection, _tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `_id`,`name`,`isoAlpha2`,`isoAlpha3`,`nameEn`,`nameEs`,`nameZh` FROM `country` WHERE `_id` IN (");
        // `_inputSize` fixes both the placeholder count and the bind loop bound, so the two cannot
        // drift apart.
        final int _inputSize = map.size();
        // Writes one `?` per key, separated by commas; three keys give `IN (?,?,?)`.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        final String _sql = _stringBuilder.append(")").toString();
        final SQLiteStatement _stmt = connection.prepare(_sql);
        // Placeholders are 1-based while `keyAt` is 0-based, so key i binds at index i + 1.
        int _argIndex = 1;
        for (int _item = 0; _item < _inputSize; _item++) {
            _stmt.bindLong(_argIndex, map.keyAt(_item));
            _argIndex++;
        }
        try {
            // The key column is named in the SELECT list, so the -1 branch only guards a
            // mismatched name. It returns with the map unchanged, and `finally` still closes the
            // statement.
            final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_stmt.step()) {
                final long _tmpKey = _stmt.getLong(_itemKeyIndex);
                // Rows are matched by key; `put` on an existing key overwrites its placeholder
                // rather than adding an entry.
                if (map.containsKey(_tmpKey)) {
                    final long _tmpId = _stmt.getLong(0);
                    // `name` is read without a NULL check, unlike the ISO codes and localized
                    // names that follow.
                    final String _tmpName = _stmt.getText(1);
                    final String _tmpIsoAlpha2 = _stmt.isNull(2) ? null : _stmt.getText(2);
                    final String _tmpIsoAlpha3 = _stmt.isNull(3) ? null : _stmt.getText(3);
                    final String _tmpNameEn = _stmt.isNull(4) ? null : _stmt.getText(4);
                    final String _tmpNameEs = _stmt.isNull(5) ? null : _stmt.getText(5);
                    final String _tmpNameZh = _stmt.isNull(6) ? null : _stmt.getText(6);
                    // `_tmpId` equals `_tmpKey` here, since both come from column 0, `_id`.
                    map.put(_tmpKey, new CountryEntity(_tmpId, _tmpName, _tmpIsoAlpha2, _tmpIsoAlpha3, _tmpNameEn,
                            _tmpNameEs, _tmpNameZh));
                }
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * Same lookup as `loadCountries`, but with text keys from an `ArrayMap` matched against
     * `county._id`; unmatched keys keep null.
     */
    public final void loadCounties(SQLiteConnection connection, ArrayMap<String, CountyRow> map) {
        // `keySet` is a view of `map` that is used both to count placeholders and to bind them, so
        // both see the same keys in the same order.
        final Set<String> _collectionItemKeys = map.keySet();
        if (_collectionItemKeys.isEmpty()) {
            return;
        }
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // The `false` flag marks each county as a single value, so batch results are copied
            // back into `map` after each batch.
            RelationUtil.recursiveFetchArrayMap(map, false, _tmpMap -> {
                loadCounties(connection, _tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `_id`,`name`,`countryIsoAlpha2` FROM `county` WHERE `_id` IN (");
        StringUtil.appendPlaceholders(_stringBuilder, _collectionItemKeys.size());
        final String _sql = _stringBuilder.append(")").toString();
        final SQLiteStatement _stmt = connection.prepare(_sql);
        int _argIndex = 1;
        // Binding follows the set's iteration order, so placeholder k gets the k-th key; the order
        // has no effect on which rows match.
        for (String _item : _collectionItemKeys) {
            _stmt.bindText(_argIndex, _item);
            _argIndex++;
        }
        try {
            final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_stmt.step()) {
                // `_id` is read as text so it can be compared with the string keys in `map`.
                final String _tmpKey = _stmt.getText(_itemKeyIndex);
                if (map.containsKey(_tmpKey)) {
                    // Column 0 is read as a number for the entity, while the same column was read
                    // as text above to match the key.
                    final long _tmpId = _stmt.getLong(0);
                    final String _tmpName = _stmt.getText(1);
                    final String _tmpCountryIsoAlpha2 = _stmt.isNull(2) ? null : _stmt.getText(2);
                    // Only keys already in `map` are filled; rows matching no key are skipped.
                    map.put(_tmpKey, new CountyRow(_tmpId, _tmpName, _tmpCountryIsoAlpha2));
                }
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * Fills `InterestRow` values by `_id` from the `interest` table. Unmatched ids stay null.
     */
    public final void loadInterests(SQLiteConnection connection, LongSparseArray<InterestRow> map) {
        // Called from `loadInterestParents` with the `relatedId` values it collected.
        if (map.isEmpty()) {
            return;
        }
        // Batching keeps each `IN` list within the bind limit; results from each batch are copied
        // back into `map`.
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            RelationUtil.recursiveFetchLongSparseArray(map, false, _tmpMap -> {
                loadInterests(connection, _tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `_id`,`termId`,`label`,`isParent`,`maxChild`,`isFreeText`,`icon`,`originId`,`nameEn`,`nameEs`,`nameZh`,`ordering`,`bonaEventId` FROM `interest` WHERE `_id` IN (");
        // Keys come from `map.keyAt`, which walks the sparse array in ascending key order.
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        final String _sql = _stringBuilder.append(")").toString();
        final SQLiteStatement _stmt = connection.prepare(_sql);
        int _argIndex = 1;
        for (int _item = 0; _item < _inputSize; _item++) {
            _stmt.bindLong(_argIndex, map.keyAt(_item));
            _argIndex++;
        }
        try {
            final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_stmt.step()) {
                // The `containsKey` test keeps `map` from gaining keys it was not asked for.
                final long _tmpKey = _stmt.getLong(_itemKeyIndex);
                if (map.containsKey(_tmpKey)) {
                    // Column positions follow the SELECT list: 0 is `_id` and 12 is the last
                    // column.
                    final long _tmpId = _stmt.getLong(0);
                    final Long _tmpTermId = _stmt.isNull(1) ? null : Long.valueOf(_stmt.getLong(1));
                    final String _tmpLabel = _stmt.getText(2);
                    // The non-null `isParent` treats any nonzero stored value as true;
                    // `isFreeText` below is the nullable tri-state form.
                    final boolean _tmpIsParent = (int) _stmt.getLong(3) != 0;
                    final Integer _tmpMaxChild = _stmt.isNull(4) ? null : Integer.valueOf((int) _stmt.getLong(4));
                    final Integer _tmp_1;
                    if (_stmt.isNull(5)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = (int) _stmt.getLong(5);
                    }
                    // For example, stored 0 gives false, stored 1 gives true and NULL gives null.
                    final Boolean _tmpIsFreeText = _tmp_1 != null ? Boolean.valueOf(_tmp_1 != 0) : null;
                    final String _tmpIcon = _stmt.isNull(6) ? null : _stmt.getText(6);
                    final String _tmpOriginId = _stmt.isNull(7) ? null : _stmt.getText(7);
                    final String _tmpNameEn = _stmt.isNull(8) ? null : _stmt.getText(8);
                    final String _tmpNameEs = _stmt.isNull(9) ? null : _stmt.getText(9);
                    final String _tmpNameZh = _stmt.isNull(10) ? null : _stmt.getText(10);
                    final String _tmpOrdering = _stmt.isNull(11) ? null : _stmt.getText(11);
                    final Long _tmpBonaEventId = _stmt.isNull(12) ? null : Long.valueOf(_stmt.getLong(12));
                    // Overwrites the null placeholder for this key; ids absent from `interest`
                    // keep null.
                    map.put(_tmpKey, new InterestRow(_tmpId, _tmpTermId, _tmpLabel, _tmpIsParent, _tmpMaxChild,
                            _tmpIsFreeText, _tmpIcon, _tmpOriginId, _tmpNameEn, _tmpNameEs, _tmpNameZh, _tmpOrdering,
                            _tmpBonaEventId));
                }
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * Fills each key of `map` with an `InterestWithRelations` built from the `interest` row with
     * that `_id`, its parent links and its topic. It follows the same two-pass pattern as
     * `queryAttendeeById`: collect keys, reset, load the nested relations, then build.
     */
    public final void loadInterestDetails(SQLiteConnection connection, LongSparseArray<InterestWithRelations> map) {
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            RelationUtil.recursiveFetchLongSparseArray(map, false, _tmpMap -> {
                loadInterestDetails(connection, _tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `_id`,`termId`,`label`,`isParent`,`maxChild`,`isFreeText`,`icon`,`originId`,`nameEn`,`nameEs`,`nameZh`,`ordering`,`bonaEventId` FROM `interest` WHERE `_id` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        final String _sql = _stringBuilder.append(")").toString();
        final SQLiteStatement _stmt = connection.prepare(_sql);
        int _argIndex = 1;
        // Binding mirrors `loadInterests`: key i of `map` goes to placeholder i + 1.
        for (int _item = 0; _item < _inputSize; _item++) {
            _stmt.bindLong(_argIndex, map.keyAt(_item));
            _argIndex++;
        }
        try {
            final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Child lists are keyed by the numeric interest `_id`. Topics are keyed by text, so
            // they need an `ArrayMap` rather than a `LongSparseArray`.
            final LongSparseArray<List<InterestParentData>> _collectionChildren = new LongSparseArray<>();
            final ArrayMap<String, TopicEntity> _collectionTags = new ArrayMap<>();
            // First pass over the interest rows: only the keys for children and topics are
            // gathered.
            while (_stmt.step()) {
                // Column 0 is `_id`; each interest gets an empty list so the second pass always
                // finds one.
                final long _tmpKey = _stmt.getLong(0);
                if (!_collectionChildren.containsKey(_tmpKey)) {
                    _collectionChildren.put(_tmpKey, new ArrayList<>());
                }
                // The topic key is the text of column 0, and `loadTopics` matches it against
                // `topic.originId`; a key with no such topic stays null.
                _collectionTags.put(_stmt.getText(0), null);
            }
            // Rewinds the statement with its bound ids intact, so the rows can be read again after
            // the nested loads.
            _stmt.reset();
            // Both maps must be filled before the second pass reads them.
            loadInterestParents(connection, _collectionChildren);
            loadTopics(connection, _collectionTags);
            // Second pass builds the `InterestWithRelations` values.
            while (_stmt.step()) {
                // Second-pass rows are matched through `_itemKeyIndex`, the resolved position of
                // `_id`, which is also column 0.
                final long _tmpKey_2 = _stmt.getLong(_itemKeyIndex);
                if (map.containsKey(_tmpKey_2)) {
                    final long _tmpId = _stmt.getLong(0);
                    final Long _tmpTermId = _stmt.isNull(1) ? null : Long.valueOf(_stmt.getLong(1));
                    final String _tmpLabel = _stmt.getText(2);
                    final boolean _tmpIsParent = (int) _stmt.getLong(3) != 0;
                    final Integer _tmpMaxChild = _stmt.isNull(4) ? null : Integer.valueOf((int) _stmt.getLong(4));
                    final Integer _tmp_1;
                    if (_stmt.isNull(5)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = (int) _stmt.getLong(5);
                    }
                    final Boolean _tmpIsFreeText = _tmp_1 != null ? Boolean.valueOf(_tmp_1 != 0) : null;
                    final String _tmpIcon = _stmt.isNull(6) ? null : _stmt.getText(6);
                    final String _tmpOriginId = _stmt.isNull(7) ? null : _stmt.getText(7);
                    final String _tmpNameEn = _stmt.isNull(8) ? null : _stmt.getText(8);
                    final String _tmpNameEs = _stmt.isNull(9) ? null : _stmt.getText(9);
                    final String _tmpNameZh = _stmt.isNull(10) ? null : _stmt.getText(10);
                    final String _tmpOrdering = _stmt.isNull(11) ? null : _stmt.getText(11);
                    final Long _tmpBonaEventId = _stmt.isNull(12) ? null : Long.valueOf(_stmt.getLong(12));
                    // Builds the same `InterestRow` that `loadInterests` would, then wraps it with
                    // its relations.
                    final InterestRow _tmpInterest = new InterestRow(_tmpId, _tmpTermId, _tmpLabel, _tmpIsParent,
                            _tmpMaxChild, _tmpIsFreeText, _tmpIcon, _tmpOriginId, _tmpNameEn, _tmpNameEs, _tmpNameZh,
                            _tmpOrdering, _tmpBonaEventId);
                    // A list was created for every `_id` in the first pass, so a null here means
                    // the maps disagree. An interest without parent links gets an empty list.
                    final List<InterestParentData> _tmpChildrenCollection = _collectionChildren.get(_stmt.getLong(0));
                    if (_tmpChildrenCollection == null) {
                        throw new IllegalStateException("Required value was null.");
                    }
                    // May be null when no topic matched; `InterestWithRelations` receives it as
                    // is.
                    final TopicEntity _tmpTags = _collectionTags.get(_stmt.getText(0));
                    // Replaces the null placeholder that the caller set for this key.
                    map.put(_tmpKey_2, new InterestWithRelations(_tmpInterest, _tmpChildrenCollection, _tmpTags));
                }
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * Appends one `InterestParentData` per `interest_parent` row to the list stored under that
     * row's `ownerId`. The lists must already exist in `map`; rows whose owner has no list are
     * skipped.
     */
    public final void loadInterestParents(SQLiteConnection connection,
            LongSparseArray<List<InterestParentData>> map) {
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // `true` marks the values as lists. Each batch shares the caller's list objects, so
            // appends made per batch land directly in `map` without a copy back.
            RelationUtil.recursiveFetchLongSparseArray(map, true, _tmpMap -> {
                loadInterestParents(connection, _tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Selects link rows by owner; `seqNo` and `relatedId` come back with each row to build the
        // entity.
        _stringBuilder.append("SELECT `seqNo`,`ownerId`,`relatedId` FROM `interest_parent` WHERE `ownerId` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        final String _sql = _stringBuilder.append(")").toString();
        final SQLiteStatement _stmt = connection.prepare(_sql);
        int _argIndex = 1;
        for (int _item = 0; _item < _inputSize; _item++) {
            // Owner ids from `map` fill the placeholders one by one, starting at index 1.
            _stmt.bindLong(_argIndex, map.keyAt(_item));
            _argIndex++;
        }
        try {
            // `ownerId` decides which caller list a link row belongs to; it is column 1 in the
            // SELECT list.
            final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "ownerId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Collects the interest ids each link points to, so `loadInterests` can fetch all of
            // them in one batched query.
            final LongSparseArray<InterestRow> _collectionParent = new LongSparseArray<>();
            while (_stmt.step()) {
                // Keys are taken from column 2 (`relatedId`). Repeated values become a single entry.
                _collectionParent.put(_stmt.getLong(2), null);
            }
            // Reset keeps the owner-id bindings, so the second pass sees the same link rows.
            _stmt.reset();
            // Must complete before the second pass, which reads the filled rows out of
            // `_collectionParent`.
            loadInterests(connection, _collectionParent);
            while (_stmt.step()) {
                // Looks up the caller's list for this link's owner; the null check skips any row
                // whose owner has no list.
                final List<InterestParentData> _tmpRelation = map.get(_stmt.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    // `seqNo`, `ownerId` and `relatedId` are read as non-null longs into the link
                    // entity.
                    final long _tmpSeqNo = _stmt.getLong(0);
                    final long _tmpOwnerId = _stmt.getLong(1);
                    final long _tmpRelatedId = _stmt.getLong(2);
                    final InterestParentEntity _tmpEntity = new InterestParentEntity(_tmpSeqNo, _tmpOwnerId,
                            _tmpRelatedId);
                    // The related interest is null when `relatedId` has no row in `interest`; the
                    // link is still added.
                    final InterestRow _tmpRelation_1 = _collectionParent.get(_stmt.getLong(2));
                    // This appends rather than replaces, so calling the method twice with the same
                    // lists would add each link twice.
                    _tmpRelation.add(new InterestParentData(_tmpEntity, _tmpRelation_1));
                }
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * Appends profile interest links to the per-attendee lists in `map`, keyed by `ownerId`. Each
     * link carries its full `InterestWithRelations`, which in turn pulls children and topics.
     */
    public final void loadProfileInterests(SQLiteConnection connection,
            LongSparseArray<List<ProfileInterestData>> map) {
        // No owners to query; returning early avoids an empty `IN ()` list.
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // List-valued batches share the caller's lists, as in `loadInterestParents`.
            RelationUtil.recursiveFetchLongSparseArray(map, true, _tmpMap -> {
                loadProfileInterests(connection, _tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // `otherInterestDescription` is read with a NULL check and carried into the
        // `InterestModel`.
        _stringBuilder.append("SELECT `seqNo`,`ownerId`,`relatedId`,`otherInterestDescription` FROM `profile_interest` WHERE `ownerId` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        final String _sql = _stringBuilder.append(")").toString();
        final SQLiteStatement _stmt = connection.prepare(_sql);
        int _argIndex = 1;
        for (int _item = 0; _item < _inputSize; _item++) {
            _stmt.bindLong(_argIndex, map.keyAt(_item));
            _argIndex++;
        }
        try {
            // The owner column is resolved by name; if it is absent, the method returns and the
            // lists keep only what they already held.
            final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "ownerId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Keys are the `relatedId` of each link, so several attendees linking the same
            // interest share one entry and one lookup.
            final LongSparseArray<InterestWithRelations> _collectionInterest = new LongSparseArray<>();
            while (_stmt.step()) {
                _collectionInterest.put(_stmt.getLong(2), null);
            }
            _stmt.reset();
            // This single call pulls the interest rows, their parent links and their topics for
            // every collected id.
            loadInterestDetails(connection, _collectionInterest);
            // Second pass over the same rows, now that `_collectionInterest` holds the loaded
            // details.
            while (_stmt.step()) {
                final List<ProfileInterestData> _tmpRelation = map.get(_stmt.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    // Links are appended in the order the query returns them; the query has no
                    // ORDER BY on `seqNo`.
                    final long _tmpSeqNo = _stmt.getLong(0);
                    final long _tmpOwnerId = _stmt.getLong(1);
                    final long _tmpRelatedId = _stmt.getLong(2);
                    // NULL stays null; the other three columns are read as plain longs.
                    final String _tmpOtherInterestDescription = _stmt.isNull(3) ? null : _stmt.getText(3);
                    final InterestModel _tmpEntity = new InterestModel(_tmpSeqNo, _tmpOwnerId, _tmpRelatedId,
                            _tmpOtherInterestDescription);
                    // Null when the interest was not found; every link to that id shares the same
                    // `InterestWithRelations` object.
                    final InterestWithRelations _tmpRelation_1 = _collectionInterest.get(_stmt.getLong(2));
                    _tmpRelation.add(new ProfileInterestData(_tmpEntity, _tmpRelation_1));
                }
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * Appends one `ProfileSkill` per `profile_skill` row to its owner's list. Unlike the interest
     * loaders, it needs only one pass, because skills have no nested relation to load first.
     */
    public final void loadProfileSkills(SQLiteConnection connection, LongSparseArray<List<ProfileSkill>> map) {
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // List values: batches share the caller's lists, so appended skills land in `map`
            // directly.
            RelationUtil.recursiveFetchLongSparseArray(map, true, _tmpMap -> {
                loadProfileSkills(connection, _tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `_id`,`ownerId`,`name` FROM `profile_skill` WHERE `ownerId` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        final String _sql = _stringBuilder.append(")").toString();
        final SQLiteStatement _stmt = connection.prepare(_sql);
        int _argIndex = 1;
        for (int _item = 0; _item < _inputSize; _item++) {
            _stmt.bindLong(_argIndex, map.keyAt(_item));
            _argIndex++;
        }
        try {
            // `ownerId` is column 1; its value selects which caller list receives the skill.
            final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "ownerId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Single pass: rows are converted as they are stepped, with no reset.
            while (_stmt.step()) {
                // The null check skips rows whose owner has no list in `map`.
                final List<ProfileSkill> _tmpRelation = map.get(_stmt.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final long _tmpId = _stmt.getLong(0);
                    final long _tmpOwnerId = _stmt.getLong(1);
                    // A NULL `name` becomes a null skill name rather than causing the row to be
                    // skipped.
                    final String _tmpName = _stmt.isNull(2) ? null : _stmt.getText(2);
                    // Each skill is appended in query row order; no sorting is applied.
                    _tmpRelation.add(new ProfileSkill(_tmpId, _tmpOwnerId, _tmpName));
                }
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * Fills each text key of `map` with the `topic` row whose `originId` equals it; unmatched keys
     * keep null.
     */
    public final void loadTopics(SQLiteConnection connection, ArrayMap<String, TopicEntity> map) {
        final Set<String> _collectionItemKeys = map.keySet();
        if (_collectionItemKeys.isEmpty()) {
            return;
        }
        // Batched like the other single-value loaders, with results copied back into `map`.
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            RelationUtil.recursiveFetchArrayMap(map, false, _tmpMap -> {
                loadTopics(connection, _tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Matched on `originId` rather than `_id`; the keys are strings to fit that text column.
        _stringBuilder.append("SELECT `_id`,`iconUrl`,`sponsorName`,`visible`,`nameShown`,`originId`,`name`,`nameEN`,`nameES`,`nameZH`,`bonaEventId` FROM `topic` WHERE `originId` IN (");
        StringUtil.appendPlaceholders(_stringBuilder, _collectionItemKeys.size());
        final String _sql = _stringBuilder.append(")").toString();
        final SQLiteStatement _stmt = connection.prepare(_sql);
        int _argIndex = 1;
        // Keys are bound as text in the set's iteration order, one per placeholder.
        for (String _item : _collectionItemKeys) {
            _stmt.bindText(_argIndex, _item);
            _argIndex++;
        }
        try {
            // The key column is `originId` here, so `_itemKeyIndex` points at column 5 of the
            // SELECT list.
            final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "originId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_stmt.step()) {
                // `originId` can be NULL; such rows match no key and are skipped before
                // `containsKey`.
                final String _tmpKey = _stmt.isNull(_itemKeyIndex) ? null : _stmt.getText(_itemKeyIndex);
                if (_tmpKey != null && map.containsKey(_tmpKey)) {
                    final long _tmpId = _stmt.getLong(0);
                    final String _tmpIconUrl = _stmt.isNull(1) ? null : _stmt.getText(1);
                    final String _tmpSponsorName = _stmt.isNull(2) ? null : _stmt.getText(2);
                    final Integer _tmp;
                    if (_stmt.isNull(3)) {
                        _tmp = null;
                    } else {
                        _tmp = (int) _stmt.getLong(3);
                    }
                    // `visible` and `nameShown` are both tri-state: NULL, 0 or nonzero give null,
                    // false or true.
                    final Boolean _tmpVisible = _tmp != null ? Boolean.valueOf(_tmp != 0) : null;
                    final Integer _tmp_1;
                    if (_stmt.isNull(4)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = (int) _stmt.getLong(4);
                    }
                    final Boolean _tmpNameShown = _tmp_1 != null ? Boolean.valueOf(_tmp_1 != 0) : null;
                    final String _tmpOriginId = _stmt.isNull(5) ? null : _stmt.getText(5);
                    final String _tmpName = _stmt.isNull(6) ? null : _stmt.getText(6);
                    final String _tmpNameEN = _stmt.isNull(7) ? null : _stmt.getText(7);
                    final String _tmpNameES = _stmt.isNull(8) ? null : _stmt.getText(8);
                    final String _tmpNameZH = _stmt.isNull(9) ? null : _stmt.getText(9);
                    // `bonaEventId` is the last column, index 10, read as a nullable long.
                    final Long _tmpBonaEventId = _stmt.isNull(10) ? null : Long.valueOf(_stmt.getLong(10));
                    // If two topics share an `originId`, the later row overwrites the earlier one
                    // for that key.
                    map.put(_tmpKey, new TopicEntity(_tmpId, _tmpIconUrl, _tmpSponsorName, _tmpVisible,
                            _tmpNameShown, _tmpOriginId, _tmpName, _tmpNameEN, _tmpNameES, _tmpNameZH,
                            _tmpBonaEventId));
                }
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * Static holder exposed as `Companion`; it carries no state.
     */
    public static final class Companion {
        public Companion() {}

        /**
         * Always returns an empty, raw-typed list.
         */
        public final List getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }
}

/*
 * Reads conference data from a Room database through an androidx SQLiteConnection: random
 * sessions, speakers and exhibitors for one bonaEventId, and random interests with their parent
 * links and topics. Each public query builds its SQL and passes a lambda to DBUtil.performBlocking
 * on the stored database. A static query method then binds the arguments, steps the statement and
 * maps each row to an entity. The two interest queries first collect the interest ids of their
 * rows into maps, then call loadInterestParents and loadTopics to fill those maps, and only then
 * pair each row with its relations. loadInterestParents in turn calls loadInterests to fetch the
 * parent interests. Each loader hands maps of more than 999 keys to Room's RelationUtil, which
 * calls back through the static fetch helpers one chunk at a time.
 */
package app.core;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements AgendaQueries. The public methods run their SQL on the connection that
 * performBlocking supplies. The static query and fetch methods take that connection as a parameter
 * and never open one of their own.
 */
public final class AgendaDao implements AgendaQueries {

    /**
     * A single shared instance. Its only member returns an empty Kotlin list.
     */
    public static final Companion companion = new Companion();

    /**
     * Every query in this class runs against this database through DBUtil.performBlocking, so the
     * class keeps no other state between calls.
     */
    public final RoomDatabase database;

    public static final class Companion {

        public Companion() {
        }

        /**
         * Returns the Kotlin standard empty list, which is read-only. Callers must not try to add
         * to it.
         */
        public final List<Object> getEmptyList() {
            return CollectionsKt.emptyList();
        }
    }

    /**
     * The null check reports the parameter under the name "__db" rather than "database", so a
     * failure message shows that name.
     */
    public AgendaDao(RoomDatabase database) {
        Intrinsics.checkNotNullParameter(database, "__db");
        this.database = database;
    }

    /**
     * Callback for RelationUtil.recursiveFetchLongSparseArray when loadInterests receives more
     * than 999 keys. It loads one chunk of the interest map. It returns Unit.INSTANCE because the
     * callback is a Kotlin function type that returns Unit.
     */
    public static final Unit fetchInterests(AgendaDao dao, SQLiteConnection _connection, LongSparseArray<InterestRow> _tmpMap) {
        Intrinsics.checkNotNullParameter(_tmpMap, "_tmpMap");
        dao.loadInterests(_connection, _tmpMap);
        return Unit.INSTANCE;
    }

    /**
     * Chunk callback for loadInterestParents. Each call runs the parent query for one slice of
     * owner ids and appends to the lists already in that slice.
     */
    public static final Unit fetchInterestParents(AgendaDao dao, SQLiteConnection _connection, LongSparseArray<List<InterestParentData>> _tmpMap) {
        Intrinsics.checkNotNullParameter(_tmpMap, "_tmpMap");
        dao.loadInterestParents(_connection, _tmpMap);
        return Unit.INSTANCE;
    }

    /**
     * Chunk callback for loadTopics. It fills topic values in a temporary ArrayMap whose keys are
     * topic originId strings.
     */
    public static final Unit fetchTopics(AgendaDao dao, SQLiteConnection _connection, ArrayMap<String, TopicEntity> _tmpMap) {
        Intrinsics.checkNotNullParameter(_tmpMap, "_tmpMap");
        dao.loadTopics(_connection, _tmpMap);
        return Unit.INSTANCE;
    }

    /**
     * Returns up to limit sessions of one event, in random order, that have no parentId. A new
     * random order is drawn on each call, so two calls with the same arguments can return
     * different sessions.
     */
    @Override
    public List<SessionEntity> getRandomSessions(final long bonaEventId, final long limit) {
        // The first placeholder takes bonaEventId and the second takes the LIMIT. The parentId IS
        // NULL clause keeps only top-level sessions. For example, with limit 3 and 10 matching
        // rows, three of those rows come back in random order.
        String _sql = "\n        SELECT * FROM session \n            WHERE bonaEventId = ? AND\n                parentId IS NULL\n            ORDER BY RANDOM() LIMIT ?\n    ";
        // The arguments true and false ask for a read-only connection and no transaction. The call
        // blocks the current thread until the lambda returns the list.
        return (List) DBUtil.performBlocking(this.database, true, false, (_connection) -> {return AgendaDao.querySessions(_sql, bonaEventId, limit, _connection);});
    }

    /**
     * Maps each session row to a SessionEntity. It binds bonaEventId at index 1 and limit at index
     * 2, in the order of the two placeholders in the SQL.
     */
    public static final List<SessionEntity> querySessions(String _sql, long bonaEventId, long limit, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // The statement is prepared outside the try, and the finally block closes it on every path
        // out of the try, including exceptions.
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, bonaEventId);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, limit);
            // All column indexes are resolved by name once, before the loop. getColumnIndexOrThrow
            // throws when a named column is missing from the SELECT * result, so a schema without
            // one of these columns fails here rather than inside the loop.
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int _columnIndexOfNameEn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nameEN");
            int _columnIndexOfSessionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sessionType");
            int _columnIndexOfTrackId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trackId");
            int _columnIndexOfFullDescriptionEn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fullDescriptionEN");
            int _columnIndexOfAddToAgendaMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addToAgendaMessage");
            int _columnIndexOfEventDayId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventDayId");
            int _columnIndexOfRunningTimeFrom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "runningTimeFrom");
            int _columnIndexOfRunningTimeTo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "runningTimeTo");
            int _columnIndexOfFeedbackUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feedbackUrl");
            int _columnIndexOfShareUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareUrl");
            int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
            int _columnIndexOfCbaSession = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cbaSession");
            int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parentId");
            int _columnIndexOfLive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "live");
            int _columnIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
            int _columnIndexOfThemeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "themeId");
            int _columnIndexOfDoorsOpen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "doorsOpen");
            int _columnIndexOfPresentedByEn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "presentedByEN");
            int _columnIndexOfPasRegUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pasRegUrl");
            int _columnIndexOfBonaEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bonaEventId");
            int _columnIndexOfFeatured = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "featured");
            // The list stays empty when no session matches, and the method then returns an empty
            // list rather than null.
            List<SessionEntity> _result = new ArrayList<>();
            while (_stmt.step()) {
                SessionEntity _item;
                // _id is read as a primitive long with no null check. Every other column except
                // nameEN goes through an isNull test first.
                long _tmpId = _stmt.getLong(_columnIndexOfId);
                // nameEN is read without an isNull test, so this field is treated as always
                // present.
                String _tmpNameEn = _stmt.getText(_columnIndexOfNameEn);
                String _tmpSessionType = _stmt.isNull(_columnIndexOfSessionType) ? null : _stmt.getText(_columnIndexOfSessionType);
                Long _tmpTrackId = _stmt.isNull(_columnIndexOfTrackId) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfTrackId));
                String _tmpFullDescriptionEn = _stmt.isNull(_columnIndexOfFullDescriptionEn) ? null : _stmt.getText(_columnIndexOfFullDescriptionEn);
                String _tmpAddToAgendaMessage = _stmt.isNull(_columnIndexOfAddToAgendaMessage) ? null : _stmt.getText(_columnIndexOfAddToAgendaMessage);
                Long _tmpEventDayId = _stmt.isNull(_columnIndexOfEventDayId) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfEventDayId));
                Long _tmpRunningTimeFrom = _stmt.isNull(_columnIndexOfRunningTimeFrom) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfRunningTimeFrom));
                Long _tmpRunningTimeTo = _stmt.isNull(_columnIndexOfRunningTimeTo) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfRunningTimeTo));
                String _tmpFeedbackUrl = _stmt.isNull(_columnIndexOfFeedbackUrl) ? null : _stmt.getText(_columnIndexOfFeedbackUrl);
                String _tmpShareUrl = _stmt.isNull(_columnIndexOfShareUrl) ? null : _stmt.getText(_columnIndexOfShareUrl);
                String _tmpImage = _stmt.isNull(_columnIndexOfImage) ? null : _stmt.getText(_columnIndexOfImage);
                Long _tmpCbaSession = _stmt.isNull(_columnIndexOfCbaSession) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfCbaSession));
                Long _tmpParentId = _stmt.isNull(_columnIndexOfParentId) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfParentId));
                // SQLite keeps booleans as integers. A stored 1 becomes true, 0 becomes false, and
                // NULL stays null, so the entity can tell "unset" apart from false.
                Integer _tmp = _stmt.isNull(_columnIndexOfLive) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfLive));
                Boolean _tmpLive = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                Long _tmpLevel = _stmt.isNull(_columnIndexOfLevel) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfLevel));
                Long _tmpThemeId = _stmt.isNull(_columnIndexOfThemeId) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfThemeId));
                String _tmpDoorsOpen = _stmt.isNull(_columnIndexOfDoorsOpen) ? null : _stmt.getText(_columnIndexOfDoorsOpen);
                String _tmpPresentedByEn = _stmt.isNull(_columnIndexOfPresentedByEn) ? null : _stmt.getText(_columnIndexOfPresentedByEn);
                String _tmpPasRegUrl = _stmt.isNull(_columnIndexOfPasRegUrl) ? null : _stmt.getText(_columnIndexOfPasRegUrl);
                Long _tmpBonaEventId = _stmt.isNull(_columnIndexOfBonaEventId) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfBonaEventId));
                // featured takes the same integer-to-Boolean step as live, but the conversion
                // happens inline in the constructor call below.
                Integer _tmp2 = _stmt.isNull(_columnIndexOfFeatured) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfFeatured));
                // Arguments are passed by position, so their order must match the SessionEntity
                // constructor exactly. Swapping two fields of the same type, such as feedbackUrl
                // and shareUrl, would still compile.
                _item = new SessionEntity(_tmpId, _tmpNameEn, _tmpSessionType, _tmpTrackId, _tmpFullDescriptionEn, _tmpAddToAgendaMessage, _tmpEventDayId, _tmpRunningTimeFrom, _tmpRunningTimeTo, _tmpFeedbackUrl, _tmpShareUrl, _tmpImage, _tmpCbaSession, _tmpParentId, _tmpLive, _tmpLevel, _tmpThemeId, _tmpDoorsOpen, _tmpPresentedByEn, _tmpPasRegUrl, _tmpBonaEventId, _tmp2 == null ? null : Boolean.valueOf(_tmp2.intValue() != 0));
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Returns up to limit random speakers for one event. Unlike the session query, there is no
     * parent filter.
     */
    @Override
    public List<SpeakerEntity> getRandomSpeakers(final long bonaEventId, final long limit) {
        // Binds bonaEventId first and the row limit second. A limit of 0 returns no rows.
        String _sql = "\n        SELECT * FROM speaker WHERE bonaEventId = ? ORDER BY RANDOM() LIMIT ?\n    ";
        return (List) DBUtil.performBlocking(this.database, true, false, (_connection) -> {return AgendaDao.querySpeakers(_sql, bonaEventId, limit, _connection);});
    }

    /**
     * Maps speaker rows to SpeakerEntity. It uses the same binding, column lookup and
     * close-in-finally scheme as querySessions.
     */
    public static final List<SpeakerEntity> querySpeakers(String _sql, long bonaEventId, long limit, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, bonaEventId);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, limit);
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int _columnIndexOfLastNames = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastNames");
            int _columnIndexOfFirstNames = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstNames");
            int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            int _columnIndexOfCompanyNameEn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "companyNameEN");
            int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "department");
            int _columnIndexOfJobTitleEn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jobTitleEN");
            int _columnIndexOfMugShotUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mugShotUrl");
            int _columnIndexOfMugShot = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mugShot");
            int _columnIndexOfAddressAddress1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressAddress1");
            int _columnIndexOfAddressAddress2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressAddress2");
            int _columnIndexOfAddressAddress3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressAddress3");
            int _columnIndexOfAddressTown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressTown");
            int _columnIndexOfAddressCounty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressCounty");
            int _columnIndexOfAddressPostCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressPostCode");
            // The column is named addressCountry, but it is read as a Long and passed on as the
            // country id field.
            int _columnIndexOfAddressCountryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressCountry");
            int _columnIndexOfContactTelephone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactTelephone");
            int _columnIndexOfContactTelephone2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactTelephone2");
            int _columnIndexOfContactFax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactFax");
            int _columnIndexOfContactEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactEmail");
            int _columnIndexOfContactWww = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactWww");
            int _columnIndexOfContactBlogUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactBlogUrl");
            int _columnIndexOfContactYoutubeUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactYoutubeUrl");
            int _columnIndexOfContactLinkedIn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactLinkedIn");
            int _columnIndexOfContactFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactFacebook");
            int _columnIndexOfContactTwitter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactTwitter");
            int _columnIndexOfDescriptionEn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "descriptionEN");
            int _columnIndexOfVisitor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "visitor");
            int _columnIndexOfShareUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareUrl");
            int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
            int _columnIndexOfLoginEmailSent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loginEmailSent");
            int _columnIndexOfActiveGamePlayer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activeGamePlayer");
            int _columnIndexOfTotalPlayerPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalPlayerPoints");
            int _columnIndexOfBonaEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bonaEventId");
            // Rows are appended in the random order the database returns them.
            List<SpeakerEntity> _result = new ArrayList<>();
            while (_stmt.step()) {
                SpeakerEntity _item;
                long _tmpId = _stmt.getLong(_columnIndexOfId);
                String _tmpLastNames = _stmt.isNull(_columnIndexOfLastNames) ? null : _stmt.getText(_columnIndexOfLastNames);
                String _tmpFirstNames = _stmt.isNull(_columnIndexOfFirstNames) ? null : _stmt.getText(_columnIndexOfFirstNames);
                String _tmpTitle = _stmt.isNull(_columnIndexOfTitle) ? null : _stmt.getText(_columnIndexOfTitle);
                String _tmpCompanyNameEn = _stmt.isNull(_columnIndexOfCompanyNameEn) ? null : _stmt.getText(_columnIndexOfCompanyNameEn);
                String _tmpDepartment = _stmt.isNull(_columnIndexOfDepartment) ? null : _stmt.getText(_columnIndexOfDepartment);
                String _tmpJobTitleEn = _stmt.isNull(_columnIndexOfJobTitleEn) ? null : _stmt.getText(_columnIndexOfJobTitleEn);
                String _tmpMugShotUrl = _stmt.isNull(_columnIndexOfMugShotUrl) ? null : _stmt.getText(_columnIndexOfMugShotUrl);
                // mugShot is a stored integer flag. Nonzero becomes true, and NULL stays null.
                Integer _tmp = _stmt.isNull(_columnIndexOfMugShot) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfMugShot));
                Boolean _tmpMugShot = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                String _tmpAddressAddress1 = _stmt.isNull(_columnIndexOfAddressAddress1) ? null : _stmt.getText(_columnIndexOfAddressAddress1);
                String _tmpAddressAddress2 = _stmt.isNull(_columnIndexOfAddressAddress2) ? null : _stmt.getText(_columnIndexOfAddressAddress2);
                String _tmpAddressAddress3 = _stmt.isNull(_columnIndexOfAddressAddress3) ? null : _stmt.getText(_columnIndexOfAddressAddress3);
                String _tmpAddressTown = _stmt.isNull(_columnIndexOfAddressTown) ? null : _stmt.getText(_columnIndexOfAddressTown);
                String _tmpAddressCounty = _stmt.isNull(_columnIndexOfAddressCounty) ? null : _stmt.getText(_columnIndexOfAddressCounty);
                String _tmpAddressPostCode = _stmt.isNull(_columnIndexOfAddressPostCode) ? null : _stmt.getText(_columnIndexOfAddressPostCode);
                Long _tmpAddressCountryId = _stmt.isNull(_columnIndexOfAddressCountryId) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfAddressCountryId));
                String _tmpContactTelephone = _stmt.isNull(_columnIndexOfContactTelephone) ? null : _stmt.getText(_columnIndexOfContactTelephone);
                String _tmpContactTelephone2 = _stmt.isNull(_columnIndexOfContactTelephone2) ? null : _stmt.getText(_columnIndexOfContactTelephone2);
                String _tmpContactFax = _stmt.isNull(_columnIndexOfContactFax) ? null : _stmt.getText(_columnIndexOfContactFax);
                String _tmpContactEmail = _stmt.isNull(_columnIndexOfContactEmail) ? null : _stmt.getText(_columnIndexOfContactEmail);
                String _tmpContactWww = _stmt.isNull(_columnIndexOfContactWww) ? null : _stmt.getText(_columnIndexOfContactWww);
                String _tmpContactBlogUrl = _stmt.isNull(_columnIndexOfContactBlogUrl) ? null : _stmt.getText(_columnIndexOfContactBlogUrl);
                String _tmpContactYoutubeUrl = _stmt.isNull(_columnIndexOfContactYoutubeUrl) ? null : _stmt.getText(_columnIndexOfContactYoutubeUrl);
                String _tmpContactLinkedIn = _stmt.isNull(_columnIndexOfContactLinkedIn) ? null : _stmt.getText(_columnIndexOfContactLinkedIn);
                String _tmpContactFacebook = _stmt.isNull(_columnIndexOfContactFacebook) ? null : _stmt.getText(_columnIndexOfContactFacebook);
                String _tmpContactTwitter = _stmt.isNull(_columnIndexOfContactTwitter) ? null : _stmt.getText(_columnIndexOfContactTwitter);
                String _tmpDescriptionEn = _stmt.isNull(_columnIndexOfDescriptionEn) ? null : _stmt.getText(_columnIndexOfDescriptionEn);
                // visitor stays an Integer and is not converted to a Boolean, unlike the flag
                // columns around it.
                Integer _tmpVisitor = _stmt.isNull(_columnIndexOfVisitor) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfVisitor));
                String _tmpShareUrl = _stmt.isNull(_columnIndexOfShareUrl) ? null : _stmt.getText(_columnIndexOfShareUrl);
                String _tmpNickname = _stmt.isNull(_columnIndexOfNickname) ? null : _stmt.getText(_columnIndexOfNickname);
                // loginEmailSent and activeGamePlayer go through the same nullable
                // integer-to-Boolean step, using the temporaries _tmp2 and _tmp3.
                Integer _tmp2 = _stmt.isNull(_columnIndexOfLoginEmailSent) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfLoginEmailSent));
                Boolean _tmpLoginEmailSent = _tmp2 == null ? null : Boolean.valueOf(_tmp2.intValue() != 0);
                Integer _tmp3 = _stmt.isNull(_columnIndexOfActiveGamePlayer) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfActiveGamePlayer));
                Boolean _tmpActiveGamePlayer = _tmp3 == null ? null : Boolean.valueOf(_tmp3.intValue() != 0);
                // totalPlayerPoints is read as a long and narrowed to int before boxing.
                Integer _tmpTotalPlayerPoints = _stmt.isNull(_columnIndexOfTotalPlayerPoints) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfTotalPlayerPoints));
                Long _tmpBonaEventId = _stmt.isNull(_columnIndexOfBonaEventId) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfBonaEventId));
                // The 34 constructor arguments are positional, in the same order as the local
                // reads above.
                _item = new SpeakerEntity(_tmpId, _tmpLastNames, _tmpFirstNames, _tmpTitle, _tmpCompanyNameEn, _tmpDepartment, _tmpJobTitleEn, _tmpMugShotUrl, _tmpMugShot, _tmpAddressAddress1, _tmpAddressAddress2, _tmpAddressAddress3, _tmpAddressTown, _tmpAddressCounty, _tmpAddressPostCode, _tmpAddressCountryId, _tmpContactTelephone, _tmpContactTelephone2, _tmpContactFax, _tmpContactEmail, _tmpContactWww, _tmpContactBlogUrl, _tmpContactYoutubeUrl, _tmpContactLinkedIn, _tmpContactFacebook, _tmpContactTwitter, _tmpDescriptionEn, _tmpVisitor, _tmpShareUrl, _tmpNickname, _tmpLoginEmailSent, _tmpActiveGamePlayer, _tmpTotalPlayerPoints, _tmpBonaEventId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Returns up to limit random exhibitors for one event. It uses the same read-only blocking
     * call as the other random lookups.
     */
    @Override
    public List<ExhibitorRow> getRandomExhibitors(final long bonaEventId, final long limit) {
        String _sql = "\n        SELECT * FROM exhibitor WHERE bonaEventId = ? ORDER BY RANDOM() LIMIT ?\n    ";
        return (List) DBUtil.performBlocking(this.database, true, false, (_connection) -> queryExhibitors(_sql, bonaEventId, limit, _connection));
    }

    /**
     * Maps exhibitor rows to ExhibitorRow objects. Six integer flags become nullable Booleans, and
     * addressCountry and originType stay Integers.
     */
    public static final List<ExhibitorRow> queryExhibitors(String _sql, long bonaEventId, long limit, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, bonaEventId);
            _argIndex = 2;
            // limit is bound second to match the placeholder order: the event filter comes first
            // and LIMIT comes last.
            _stmt.bindLong(_argIndex, limit);
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int _columnIndexOfFeatured = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "featured");
            int _columnIndexOfPublicCompanyContactTwitter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicCompanyContactTwitter");
            int _columnIndexOfPublicCompanyContactLinkedIn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicCompanyContactLinkedIn");
            int _columnIndexOfPublicCompanyContactEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicCompanyContactEmail");
            int _columnIndexOfPublicCompanyContactFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicCompanyContactFacebook");
            int _columnIndexOfPublicCompanyContactWww = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicCompanyContactWww");
            int _columnIndexOfPublicCompanyContactTelephone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicCompanyContactTelephone");
            int _columnIndexOfPublicCompanyContactBlogUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicCompanyContactBlogUrl");
            int _columnIndexOfPublicCompanyContactInstagram = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicCompanyContactInstagram");
            int _columnIndexOfContactUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactUserId");
            int _columnIndexOfFullDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fullDescription");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logoUrl");
            int _columnIndexOfAddressCounty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressCounty");
            int _columnIndexOfAddressTown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressTown");
            // addressCountry is resolved by name here and later read as an Integer, not as the
            // Long the speaker query uses.
            int _columnIndexOfAddressCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressCountry");
            int _columnIndexOfShareUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareUrl");
            int _columnIndexOfGsmaMember = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gsmaMember");
            int _columnIndexOfPartnerApp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerApp");
            int _columnIndexOfPartnerAppStyleActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerAppStyleActive");
            int _columnIndexOfPartnerAppUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerAppUrl");
            int _columnIndexOfPartnerAppBc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerAppBC");
            int _columnIndexOfPartnerAppFc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerAppFC");
            int _columnIndexOfPartnerAppHeader = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerAppHeader");
            int _columnIndexOfPartnerAppProdImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerAppProdImg");
            int _columnIndexOfPartnerAppDbImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerAppDbImg");
            int _columnIndexOfPartnerAppEventImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerAppEventImg");
            int _columnIndexOfPartnerEventsTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerEventsTitle");
            int _columnIndexOfPartnerProductsTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerProductsTitle");
            int _columnIndexOfPartnerDigitalBagTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerDigitalBagTitle");
            int _columnIndexOfBoothType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boothType");
            int _columnIndexOfOriginType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "originType");
            int _columnIndexOfHasTeamMembers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasTeamMembers");
            int _columnIndexOfModifiedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifiedDate");
            int _columnIndexOfBonaEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bonaEventId");
            int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
            int _columnIndexOfStartUp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startUp");
            int _columnIndexOfFoundingYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "foundingYear");
            int _columnIndexOfStage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stage");
            List<ExhibitorRow> _result = new ArrayList<>();
            while (_stmt.step()) {
                ExhibitorRow _item;
                long _tmpId = _stmt.getLong(_columnIndexOfId);
                // Each flag column takes two steps: a nullable Integer first, then a nullable
                // Boolean with nonzero as true. featured, gsmaMember, partnerApp,
                // partnerAppStyleActive, hasTeamMembers and startUp all follow this pattern.
                Integer _tmp = _stmt.isNull(_columnIndexOfFeatured) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfFeatured));
                Boolean _tmpFeatured = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                String _tmpPublicCompanyContactTwitter = _stmt.isNull(_columnIndexOfPublicCompanyContactTwitter) ? null : _stmt.getText(_columnIndexOfPublicCompanyContactTwitter);
                String _tmpPublicCompanyContactLinkedIn = _stmt.isNull(_columnIndexOfPublicCompanyContactLinkedIn) ? null : _stmt.getText(_columnIndexOfPublicCompanyContactLinkedIn);
                String _tmpPublicCompanyContactEmail = _stmt.isNull(_columnIndexOfPublicCompanyContactEmail) ? null : _stmt.getText(_columnIndexOfPublicCompanyContactEmail);
                String _tmpPublicCompanyContactFacebook = _stmt.isNull(_columnIndexOfPublicCompanyContactFacebook) ? null : _stmt.getText(_columnIndexOfPublicCompanyContactFacebook);
                String _tmpPublicCompanyContactWww = _stmt.isNull(_columnIndexOfPublicCompanyContactWww) ? null : _stmt.getText(_columnIndexOfPublicCompanyContactWww);
                String _tmpPublicCompanyContactTelephone = _stmt.isNull(_columnIndexOfPublicCompanyContactTelephone) ? null : _stmt.getText(_columnIndexOfPublicCompanyContactTelephone);
                String _tmpPublicCompanyContactBlogUrl = _stmt.isNull(_columnIndexOfPublicCompanyContactBlogUrl) ? null : _stmt.getText(_columnIndexOfPublicCompanyContactBlogUrl);
                String _tmpPublicCompanyContactInstagram = _stmt.isNull(_columnIndexOfPublicCompanyContactInstagram) ? null : _stmt.getText(_columnIndexOfPublicCompanyContactInstagram);
                String _tmpContactUserId = _stmt.isNull(_columnIndexOfContactUserId) ? null : _stmt.getText(_columnIndexOfContactUserId);
                String _tmpFullDescription = _stmt.isNull(_columnIndexOfFullDescription) ? null : _stmt.getText(_columnIndexOfFullDescription);
                String _tmpName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                String _tmpLogoUrl = _stmt.isNull(_columnIndexOfLogoUrl) ? null : _stmt.getText(_columnIndexOfLogoUrl);
                String _tmpAddressCounty = _stmt.isNull(_columnIndexOfAddressCounty) ? null : _stmt.getText(_columnIndexOfAddressCounty);
                String _tmpAddressTown = _stmt.isNull(_columnIndexOfAddressTown) ? null : _stmt.getText(_columnIndexOfAddressTown);
                Integer _tmpAddressCountry = _stmt.isNull(_columnIndexOfAddressCountry) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfAddressCountry));
                String _tmpShareUrl = _stmt.isNull(_columnIndexOfShareUrl) ? null : _stmt.getText(_columnIndexOfShareUrl);
                Integer _tmp2 = _stmt.isNull(_columnIndexOfGsmaMember) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfGsmaMember));
                Boolean _tmpGsmaMember = _tmp2 == null ? null : Boolean.valueOf(_tmp2.intValue() != 0);
                Integer _tmp3 = _stmt.isNull(_columnIndexOfPartnerApp) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfPartnerApp));
                Boolean _tmpPartnerApp = _tmp3 == null ? null : Boolean.valueOf(_tmp3.intValue() != 0);
                Integer _tmp4 = _stmt.isNull(_columnIndexOfPartnerAppStyleActive) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfPartnerAppStyleActive));
                Boolean _tmpPartnerAppStyleActive = _tmp4 == null ? null : Boolean.valueOf(_tmp4.intValue() != 0);
                String _tmpPartnerAppUrl = _stmt.isNull(_columnIndexOfPartnerAppUrl) ? null : _stmt.getText(_columnIndexOfPartnerAppUrl);
                String _tmpPartnerAppBc = _stmt.isNull(_columnIndexOfPartnerAppBc) ? null : _stmt.getText(_columnIndexOfPartnerAppBc);
                String _tmpPartnerAppFc = _stmt.isNull(_columnIndexOfPartnerAppFc) ? null : _stmt.getText(_columnIndexOfPartnerAppFc);
                String _tmpPartnerAppHeader = _stmt.isNull(_columnIndexOfPartnerAppHeader) ? null : _stmt.getText(_columnIndexOfPartnerAppHeader);
                String _tmpPartnerAppProdImg = _stmt.isNull(_columnIndexOfPartnerAppProdImg) ? null : _stmt.getText(_columnIndexOfPartnerAppProdImg);
                String _tmpPartnerAppDbImg = _stmt.isNull(_columnIndexOfPartnerAppDbImg) ? null : _stmt.getText(_columnIndexOfPartnerAppDbImg);
                String _tmpPartnerAppEventImg = _stmt.isNull(_columnIndexOfPartnerAppEventImg) ? null : _stmt.getText(_columnIndexOfPartnerAppEventImg);
                String _tmpPartnerEventsTitle = _stmt.isNull(_columnIndexOfPartnerEventsTitle) ? null : _stmt.getText(_columnIndexOfPartnerEventsTitle);
                String _tmpPartnerProductsTitle = _stmt.isNull(_columnIndexOfPartnerProductsTitle) ? null : _stmt.getText(_columnIndexOfPartnerProductsTitle);
                String _tmpPartnerDigitalBagTitle = _stmt.isNull(_columnIndexOfPartnerDigitalBagTitle) ? null : _stmt.getText(_columnIndexOfPartnerDigitalBagTitle);
                String _tmpBoothType = _stmt.isNull(_columnIndexOfBoothType) ? null : _stmt.getText(_columnIndexOfBoothType);
                Integer _tmpOriginType = _stmt.isNull(_columnIndexOfOriginType) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfOriginType));
                Integer _tmp5 = _stmt.isNull(_columnIndexOfHasTeamMembers) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfHasTeamMembers));
                Boolean _tmpHasTeamMembers = _tmp5 == null ? null : Boolean.valueOf(_tmp5.intValue() != 0);
                // modifiedDate is read as a primitive long with no isNull test, so it is always
                // passed as a number.
                long _tmpModifiedDate = _stmt.getLong(_columnIndexOfModifiedDate);
                Long _tmpBonaEventId = _stmt.isNull(_columnIndexOfBonaEventId) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfBonaEventId));
                String _tmpTags = _stmt.isNull(_columnIndexOfTags) ? null : _stmt.getText(_columnIndexOfTags);
                Integer _tmp6 = _stmt.isNull(_columnIndexOfStartUp) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfStartUp));
                Boolean _tmpStartUp = _tmp6 == null ? null : Boolean.valueOf(_tmp6.intValue() != 0);
                String _tmpFoundingYear = _stmt.isNull(_columnIndexOfFoundingYear) ? null : _stmt.getText(_columnIndexOfFoundingYear);
                String _tmpStage = _stmt.isNull(_columnIndexOfStage) ? null : _stmt.getText(_columnIndexOfStage);
                // The constructor takes 40 positional arguments. A new column has to be added both
                // to the index lookups and, in the right position, to this call.
                _item = new ExhibitorRow(_tmpId, _tmpFeatured, _tmpPublicCompanyContactTwitter, _tmpPublicCompanyContactLinkedIn, _tmpPublicCompanyContactEmail, _tmpPublicCompanyContactFacebook, _tmpPublicCompanyContactWww, _tmpPublicCompanyContactTelephone, _tmpPublicCompanyContactBlogUrl, _tmpPublicCompanyContactInstagram, _tmpContactUserId, _tmpFullDescription, _tmpName, _tmpLogoUrl, _tmpAddressCounty, _tmpAddressTown, _tmpAddressCountry, _tmpShareUrl, _tmpGsmaMember, _tmpPartnerApp, _tmpPartnerAppStyleActive, _tmpPartnerAppUrl, _tmpPartnerAppBc, _tmpPartnerAppFc, _tmpPartnerAppHeader, _tmpPartnerAppProdImg, _tmpPartnerAppDbImg, _tmpPartnerAppEventImg, _tmpPartnerEventsTitle, _tmpPartnerProductsTitle, _tmpPartnerDigitalBagTitle, _tmpBoothType, _tmpOriginType, _tmpHasTeamMembers, _tmpModifiedDate, _tmpBonaEventId, _tmpTags, _tmpStartUp, _tmpFoundingYear, _tmpStage);
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Returns up to limit random interests for an event, each paired with its parent links and its
     * topic. The results exclude free-text interests and any interest linked to one of the four
     * excluded term ids. Passing a parentId greater than zero also limits the result to children
     * of that parent.
     */
    @Override
    public List<InterestWithRelations> getRandomInterests(final int limit, final long excludedTermId1, final long excludedTermId2, final long excludedTermId3, final long excludedTermId4, final long parentId, final long bonaEventId) {
        // Placeholders 1–4 and 6–9 both take the excluded ids, 5 takes bonaEventId, 10 and 11 take
        // parentId, and 12 takes limit. Interests with bonaEventId -1 or 0 match any event. The
        // subquery limits each label to the one interest id the subquery returns. The CASE turns
        // the parent filter off when parentId is 0 or less. For example, parentId 42 keeps only
        // rows with j1.relatedId = 42, while parentId 0 makes the clause 1 and keeps every row.
        String _sql = "\n        SELECT DISTINCT T._id, T.label, T.isParent, T.termId, T.isFreeText, T.maxChild, T.icon, T.originId, T.bonaEventId\n        FROM interest T INNER JOIN interest_parent j1 ON T._id = j1.ownerId\n        WHERE j1.relatedId NOT IN (?, ?, ?, ?)\n        AND (T.bonaEventId = ? OR T.bonaEventId = -1 OR T.bonaEventId = 0)\n        AND T.isFreeText = 0\n        AND T._id IN (\n            SELECT I2._id\n            FROM interest I2 INNER JOIN interest_parent RI2 ON I2._id = RI2.ownerId\n            WHERE RI2.relatedId NOT IN (\n                ?, ?, ?, ?\n            )\n            AND I2.label = T.label\n            LIMIT 1\n        )\n        AND CASE WHEN ? > 0 THEN j1.relatedId = ? ELSE 1 END\n        ORDER BY RANDOM() LIMIT ?\n    ";
        // The lambda passes this DAO, so the static query method can call the relation loaders on
        // the same connection inside the same performBlocking call.
        return (List) DBUtil.performBlocking(this.database, true, false, (_connection) -> {return AgendaDao.queryInterestsWithParents(_sql, excludedTermId1, excludedTermId2, excludedTermId3, excludedTermId4, bonaEventId, parentId, limit, this, _connection);});
    }

    /**
     * Like getRandomInterests, but limited to the given interestIds and always filtered by the one
     * parentId, with no per-label subquery. The SQL is assembled at run time because the IN list
     * has one placeholder per id.
     */
    @Override
    public List<InterestWithRelations> getRandomRelatedInterests(final long bonaEventId, final long parentId, final long excludedTermId1, final long excludedTermId2, final long excludedTermId3, final long excludedTermId4, final long limit, final List<Long> interestIds) {
        Intrinsics.checkNotNullParameter(interestIds, "interestIds");
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        SELECT DISTINCT i._id, i.label, i.isParent, i.termId, i.isFreeText, i.maxChild, i.icon, i.originId, i.bonaEventId");
        _stringBuilder.append("\n");
        _stringBuilder.append("        FROM interest i INNER JOIN interest_parent ip ON i._id = ip.ownerId");
        _stringBuilder.append("\n");
        // The id list opens here. Its placeholders come before every other parameter, so the fixed
        // parameters are shifted by the number of ids.
        _stringBuilder.append("        WHERE i._id IN(");
        _stringBuilder.append("\n");
        _stringBuilder.append("          ");
        int _inputSize = interestIds.size();
        // appendPlaceholders writes one "?" per id, separated by commas. For example, three ids
        // give "?,?,?", and an empty list writes no placeholder at all.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append("\n");
        _stringBuilder.append("        )");
        _stringBuilder.append("\n");
        // Four fixed placeholders follow for the excluded term ids. The bind code must keep this
        // order: excluded ids, then parentId, then bonaEventId, then limit.
        _stringBuilder.append("        AND ip.relatedId NOT IN(");
        _stringBuilder.append("?");
        _stringBuilder.append(", ");
        _stringBuilder.append("?");
        _stringBuilder.append(", ");
        _stringBuilder.append("?");
        _stringBuilder.append(", ");
        _stringBuilder.append("?");
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        // Unlike getRandomInterests, the parent filter is unconditional here. A parentId of 0
        // matches only links whose relatedId is 0.
        _stringBuilder.append("        AND ip.relatedId = ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("        AND i.isFreeText = 0");
        _stringBuilder.append("\n");
        _stringBuilder.append("        AND (i.bonaEventId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" OR i.bonaEventId = -1 OR i.bonaEventId = 0)");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ORDER BY RANDOM() LIMIT ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        // The finished SQL has _inputSize + 7 placeholders. For example, 3 ids give 10
        // placeholders.
        String _sql = _stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
        // _inputSize is captured before the lambda so the bind offsets match the number of
        // placeholders written into the SQL.
        return (List) DBUtil.performBlocking(this.database, true, false, (_connection) -> {return AgendaDao.queryInterestsWithParentsByIds(_sql, interestIds, _inputSize, excludedTermId1, excludedTermId2, excludedTermId3, excludedTermId4, parentId, bonaEventId, limit, this, _connection);});
    }

    /**
     * Runs the 12-parameter interest query and returns each row as an InterestWithRelations. The
     * scalar fields come from the row, the parent links from loadInterestParents, and the topic
     * from loadTopics.
     */
    public static final List<InterestWithRelations> queryInterestsWithParents(String _sql, long excludedTermId1, long excludedTermId2, long excludedTermId3, long excludedTermId4, long bonaEventId, long parentId, int limit, AgendaDao dao, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // The bind order follows the placeholder order in the SQL: excluded ids, event id, the
            // excluded ids again for the subquery, parentId twice for the CASE test and its
            // comparison, and finally the limit.
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, excludedTermId1);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, excludedTermId2);
            _argIndex = 3;
            _stmt.bindLong(_argIndex, excludedTermId3);
            _argIndex = 4;
            _stmt.bindLong(_argIndex, excludedTermId4);
            _argIndex = 5;
            _stmt.bindLong(_argIndex, bonaEventId);
            _argIndex = 6;
            _stmt.bindLong(_argIndex, excludedTermId1);
            _argIndex = 7;
            _stmt.bindLong(_argIndex, excludedTermId2);
            _argIndex = 8;
            _stmt.bindLong(_argIndex, excludedTermId3);
            _argIndex = 9;
            _stmt.bindLong(_argIndex, excludedTermId4);
            _argIndex = 10;
            _stmt.bindLong(_argIndex, parentId);
            _argIndex = 11;
            _stmt.bindLong(_argIndex, parentId);
            _argIndex = 12;
            // limit is an int in this query, widened to long for binding.
            _stmt.bindLong(_argIndex, (long) limit);
            // Column 0 is T._id because the SELECT list is explicit. The ordinals 1 to 8 below
            // also depend on that column order: label, isParent, termId, isFreeText, maxChild,
            // icon, originId, bonaEventId.
            int _columnIndexOfId = 0;
            // Maps interest id to the list of its parent links. loadInterestParents fills these
            // lists in place.
            LongSparseArray<List<InterestParentData>> _collectionEntity = new LongSparseArray<>();
            // Maps a text key to the topic that loadTopics finds for it. loadTopics matches each
            // key against topic.originId.
            ArrayMap<String, TopicEntity> _collectionEntity_1 = new ArrayMap<>();
            // The single pass collects keys and builds each row's interest. Each interest id gets
            // an empty relation list and a null topic slot, and repeated ids reuse the existing
            // entry.
            List<InterestRow> _rows = new ArrayList<>();
            List<Long> _rowIds = new ArrayList<>();
            List<String> _rowKeys = new ArrayList<>();
            while (_stmt.step()) {
                // The relation key is the interest's own _id.
                long _tmpKey = _stmt.getLong(_columnIndexOfId);
                if (!_collectionEntity.containsKey(_tmpKey)) {
                    _collectionEntity.put(_tmpKey, new ArrayList<>());
                }
                // The topic key is the same _id column read as text. For example, an _id of 17
                // gives the key "17", which matches a topic only if its originId is "17".
                String _tmpKey_1 = _stmt.getText(_columnIndexOfId);
                // Putting null again for a repeated key only rewrites the empty slot, so the map
                // holds one slot per distinct key.
                _collectionEntity_1.put(_tmpKey_1, null);
                InterestRow _item;
                long _tmpId = _stmt.getLong(_columnIndexOfId);
                String _tmpLabel = _stmt.getText(1);
                // isParent is read without a null test and becomes a primitive boolean, with
                // nonzero as true.
                boolean _tmpIsParent = (int) _stmt.getLong(2) != 0;
                Long _tmpTermId = _stmt.isNull(3) ? null : Long.valueOf(_stmt.getLong(3));
                Integer _tmp = _stmt.isNull(4) ? null : Integer.valueOf((int) _stmt.getLong(4));
                Boolean _tmpIsFreeText = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                Integer _tmpMaxChild = _stmt.isNull(5) ? null : Integer.valueOf((int) _stmt.getLong(5));
                String _tmpIcon = _stmt.isNull(6) ? null : _stmt.getText(6);
                String _tmpOriginId = _stmt.isNull(7) ? null : _stmt.getText(7);
                Long _tmpBonaEventId = _stmt.isNull(8) ? null : Long.valueOf(_stmt.getLong(8));
                // The four arguments after originId are null because this SELECT list does not
                // fetch the name and ordering columns that loadInterests reads.
                _item = new InterestRow(_tmpId, _tmpTermId, _tmpLabel, _tmpIsParent, _tmpMaxChild, _tmpIsFreeText, _tmpIcon, _tmpOriginId, null, null, null, null, _tmpBonaEventId);
                _rows.add(_item);
                // The two key lists run parallel to _rows. Entry i holds the keys of row i, which
                // the assembly loop uses to look up that row's relations.
                _rowIds.add(_tmpKey);
                _rowKeys.add(_tmpKey_1);
            }
            // reset rewinds the statement; the rows kept above are assembled below without
            // stepping it again.
            _stmt.reset();
            // Relations must be loaded before the rows are assembled, because each result row
            // takes its list and topic from these maps.
            dao.loadInterestParents(_connection, _collectionEntity);
            // loadTopics runs after loadInterestParents. Both work on the same connection and only
            // fill their own map.
            dao.loadTopics(_connection, _collectionEntity_1);
            List<InterestWithRelations> _result = new ArrayList<>();
            // The loop walks the saved rows in their original random order. Every _id was added to
            // the relation map during the pass, so the null check below normally does not fire.
            for (int _row = 0; _row < _rows.size(); _row++) {
                InterestRow _item = _rows.get(_row);
                long _tmpKey_2 = _rowIds.get(_row);
                List<InterestParentData> _tmpValue = _collectionEntity.get(_tmpKey_2);
                // Throws IllegalStateException when a row's _id has no entry from the pass above.
                if (_tmpValue == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                String _tmpKey_3 = _rowKeys.get(_row);
                // Unlike the relation list, the topic is optional. It stays null when no topic has
                // an originId equal to the key.
                TopicEntity _tmpTopic = _collectionEntity_1.get(_tmpKey_3);
                _result.add(new InterestWithRelations(_item, _tmpValue, _tmpTopic));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Same flow as queryInterestsWithParents, for the SQL built at run time with a variable id
     * list. _inputSize must equal interestIds.size(), because the fixed bind offsets below are
     * computed from it.
     */
    public static final List<InterestWithRelations> queryInterestsWithParentsByIds(String _sql, List<Long> interestIds, int _inputSize, long excludedTermId1, long excludedTermId2, long excludedTermId3, long excludedTermId4, long parentId, long bonaEventId, long limit, AgendaDao dao, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        int _argIndex = 1;
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // The ids fill placeholders 1 through n, in list order. Duplicate ids are bound twice,
            // which does not change which rows match.
            for (long _item : interestIds) {
                _stmt.bindLong(_argIndex, _item);
                _argIndex++;
            }
            // The offsets are recomputed from _inputSize rather than taken from the loop counter.
            // For example, with 3 ids, excludedTermId1 goes to index 4, parentId to 8, bonaEventId
            // to 9 and limit to 10.
            _argIndex = 1 + _inputSize;
            _stmt.bindLong(_argIndex, excludedTermId1);
            _argIndex = 2 + _inputSize;
            _stmt.bindLong(_argIndex, excludedTermId2);
            _argIndex = 3 + _inputSize;
            _stmt.bindLong(_argIndex, excludedTermId3);
            _argIndex = 4 + _inputSize;
            _stmt.bindLong(_argIndex, excludedTermId4);
            _argIndex = 5 + _inputSize;
            _stmt.bindLong(_argIndex, parentId);
            _argIndex = 6 + _inputSize;
            _stmt.bindLong(_argIndex, bonaEventId);
            _argIndex = 7 + _inputSize;
            _stmt.bindLong(_argIndex, limit);
            // The same single-pass scheme as queryInterestsWithParents. The SELECT list again starts
            // with i._id, and the fixed ordinals 1 to 8 rely on that order.
            int _columnIndexOfId = 0;
            LongSparseArray<List<InterestParentData>> _collectionEntity = new LongSparseArray<>();
            ArrayMap<String, TopicEntity> _collectionEntity_1 = new ArrayMap<>();
            List<InterestRow> _rows = new ArrayList<>();
            List<Long> _rowIds = new ArrayList<>();
            List<String> _rowKeys = new ArrayList<>();
            while (_stmt.step()) {
                // The relation key and the topic key come from column 0, as in the fixed-SQL
                // version.
                long _tmpKey = _stmt.getLong(_columnIndexOfId);
                if (!_collectionEntity.containsKey(_tmpKey)) {
                    _collectionEntity.put(_tmpKey, new ArrayList<>());
                }
                String _tmpKey_1 = _stmt.getText(_columnIndexOfId);
                _collectionEntity_1.put(_tmpKey_1, null);
                InterestRow _item_1;
                long _tmpId = _stmt.getLong(_columnIndexOfId);
                String _tmpLabel = _stmt.getText(1);
                boolean _tmpIsParent = (int) _stmt.getLong(2) != 0;
                // termId and bonaEventId use autoboxing here instead of Long.valueOf. The
                // resulting values are the same.
                Long _tmpTermId = _stmt.isNull(3) ? null : _stmt.getLong(3);
                Integer _tmp = _stmt.isNull(4) ? null : (int) _stmt.getLong(4);
                Boolean _tmpIsFreeText;
                // isFreeText keeps three states: NULL stays null, 0 becomes false, and any other
                // value becomes true.
                if (_tmp == null) {
                    _tmpIsFreeText = null;
                } else {
                    _tmpIsFreeText = _tmp != 0;
                }

                Integer _tmpMaxChild = _stmt.isNull(5) ? null : Integer.valueOf((int) _stmt.getLong(5));
                String _tmpIcon = _stmt.isNull(6) ? null : _stmt.getText(6);
                String _tmpOriginId = _stmt.isNull(7) ? null : _stmt.getText(7);
                Long _tmpBonaEventId = _stmt.isNull(8) ? null : _stmt.getLong(8);
                _item_1 = new InterestRow(_tmpId, _tmpTermId, _tmpLabel, _tmpIsParent, _tmpMaxChild, _tmpIsFreeText, _tmpIcon, _tmpOriginId, null, null, null, null, _tmpBonaEventId);
                _rows.add(_item_1);
                _rowIds.add(_tmpKey);
                _rowKeys.add(_tmpKey_1);
            }
            // The statement is reset after the row pass. The relation loaders below prepare their
            // own statements on the same connection.
            _stmt.reset();
            // The relation lists must be filled before the assembly loop, because each
            // InterestWithRelations takes the list object from the map.
            dao.loadInterestParents(_connection, _collectionEntity);
            dao.loadTopics(_connection, _collectionEntity_1);
            List<InterestWithRelations> _result = new ArrayList<>();

            for (int _row = 0; _row < _rows.size(); _row++) {
                InterestRow _item_1 = _rows.get(_row);
                long _tmpKey_2 = _rowIds.get(_row);
                // An id seen during the row pass always has a list, even an empty one, so a row
                // with no parent links gets an empty list.
                List<InterestParentData> _tmpValue = _collectionEntity.get(_tmpKey_2);
                if (_tmpValue == null) {
                    throw new IllegalStateException("Required value was null.");
                }

                String _tmpKey_3 = _rowKeys.get(_row);
                // Topic lookup uses the text key saved for this row. It yields null when no topic
                // with that originId was found.
                TopicEntity _tmpTopic = _collectionEntity_1.get(_tmpKey_3);
                InterestWithRelations _item = new InterestWithRelations(_item_1, _tmpValue, _tmpTopic);
                _result.add(_item);
            }

            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Fills the given map, keyed by interest _id, with full InterestRow objects that include the
     * name and ordering columns. It returns nothing and changes the map in place. Keys with no
     * matching row keep their existing value, which is null when called from loadInterestParents.
     */
    public final void loadInterests(SQLiteConnection _connection, LongSparseArray<InterestRow> _map) {
        // With no keys there is nothing to query. Without this check the SQL would get an empty IN
        // list.
        if (_map.isEmpty()) {
            return;
        }
        // More than 999 keys would need more than 999 placeholders in one statement. RelationUtil
        // instead splits the keys into chunks of at most 999 and calls fetchInterests for each
        // chunk. The false argument means the chunk results are copied back into this map.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> fetchInterests(this, _connection, _tmpMap));
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder();
        // The column order here fixes the ordinals 0 to 12 read below, with termId at 1 and label
        // at 2. This differs from the order used by the two random interest queries.
        _stringBuilder.append("SELECT `_id`,`termId`,`label`,`isParent`,`maxChild`,`isFreeText`,`icon`,`originId`,`nameEn`,`nameEs`,`nameZh`,`ordering`,`bonaEventId` FROM `interest` WHERE `_id` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
        SQLiteStatement _stmt = _connection.prepare(_sql);
        int _argIndex = 1;
        int _mapSize = _map.size();
        // Keys are bound in the map's key order, one per placeholder, starting at index 1.
        for (int i = 0; i < _mapSize; i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex++;
        }

        try {
            // getColumnIndex returns -1 for a missing column instead of throwing. The method then
            // returns, the finally block closes the statement, and the map is left unchanged.
            int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "_id");
            if (_itemKeyIndex == -1) {
                return;
            }

            while (_stmt.step()) {
                long _tmpKey = _stmt.getLong(_itemKeyIndex);
                // Only rows whose _id is a requested key are stored. An IN query normally returns
                // only such rows, and the check keeps stray rows out.
                if (_map.containsKey(_tmpKey)) {
                    InterestRow _item;
                    long _tmpId = _stmt.getLong(0);
                    Long _tmpTermId = _stmt.isNull(1) ? null : Long.valueOf(_stmt.getLong(1));
                    String _tmpLabel = _stmt.getText(2);
                    boolean _tmpIsParent = (int) _stmt.getLong(3) != 0;
                    Integer _tmpMaxChild = _stmt.isNull(4) ? null : Integer.valueOf((int) _stmt.getLong(4));
                    Integer _tmp = _stmt.isNull(5) ? null : Integer.valueOf((int) _stmt.getLong(5));
                    Boolean _tmpIsFreeText = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                    String _tmpIcon = _stmt.isNull(6) ? null : _stmt.getText(6);
                    String _tmpOriginId = _stmt.isNull(7) ? null : _stmt.getText(7);
                    String _tmpNameEn = _stmt.isNull(8) ? null : _stmt.getText(8);
                    String _tmpNameEs = _stmt.isNull(9) ? null : _stmt.getText(9);
                    String _tmpNameZh = _stmt.isNull(10) ? null : _stmt.getText(10);
                    String _tmpOrdering = _stmt.isNull(11) ? null : _stmt.getText(11);
                    Long _tmpBonaEventId = _stmt.isNull(12) ? null : Long.valueOf(_stmt.getLong(12));
                    _item = new InterestRow(_tmpId, _tmpTermId, _tmpLabel, _tmpIsParent, _tmpMaxChild, _tmpIsFreeText, _tmpIcon, _tmpOriginId, _tmpNameEn, _tmpNameEs, _tmpNameZh, _tmpOrdering, _tmpBonaEventId);
                    // put replaces the placeholder value for the key with the loaded row.
                    _map.put(_tmpKey, _item);
                }
            }

        } finally {
            _stmt.close();
        }
    }

    /**
     * Appends to each owner's list one InterestParentData for each interest_parent row with that
     * ownerId. Each entry carries the parent interest found by relatedId. The lists must already
     * be in the map, because rows are only added to existing lists.
     */
    public final void loadInterestParents(SQLiteConnection _connection, LongSparseArray<List<InterestParentData>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // The true argument marks a relation collection. The existing lists are handed to each
        // chunk and filled in place, so nothing needs to be copied back.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> fetchInterestParents(this, _connection, _tmpMap));
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder();
        // Ordinals 0, 1 and 2 are seqNo, ownerId and relatedId. The code below reads relatedId at
        // index 2.
        _stringBuilder.append("SELECT `seqNo`,`ownerId`,`relatedId` FROM `interest_parent` WHERE `ownerId` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
        SQLiteStatement _stmt = _connection.prepare(_sql);
        int _argIndex = 1;
        int _mapSize = _map.size();
        for (int i = 0; i < _mapSize; i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex++;
        }

        try {
            // If ownerId is not in the result, the method returns and every list stays as it was.
            int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "ownerId");
            if (_itemKeyIndex == -1) {
                return;
            }

            // The parent interests are keyed by the relatedId column and loaded in one batch
            LongSparseArray<InterestRow> _mapIndices = new LongSparseArray<>();

            // The first pass gathers the distinct relatedIds into one map so their interests are
            // fetched in a single call.
            while (_stmt.step()) {
                // Every link's relatedId becomes a key with a null value. Repeated ids collapse to
                // one key, so each parent is queried once.
                _mapIndices.put(_stmt.getLong(2), null);
            }

            // reset rewinds the statement so the second loop reads the same rows again. The bound
            // owner ids stay in place because reset does not clear bindings.
            _stmt.reset();
            // This runs between the two passes, so the parent rows are already in _mapIndices when
            // the links are built. With more than 999 distinct parents, it chunks as well.
            loadInterests(_connection, _mapIndices);

            while (_stmt.step()) {
                // The owner's list is looked up by ownerId. A null lookup skips the row without
                // adding anything.
                List<InterestParentData> _tmpRelation = _map.get(_stmt.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    long _tmpSeqNo = _stmt.getLong(0);
                    long _tmpOwnerId = _stmt.getLong(1);
                    long _tmpRelatedId = _stmt.getLong(2);
                    // The raw link row is kept as its own entity next to the resolved parent
                    // interest.
                    InterestParentEntity _tmpParent = new InterestParentEntity(_tmpSeqNo, _tmpOwnerId, _tmpRelatedId);
                    // Each relation carries the parent interest (named by relatedId). It is null
                    // when no interest row has that id.
                    InterestRow _tmpInterest = _mapIndices.get(_stmt.getLong(2));
                    // Links are appended in the order the query returns them. No ORDER BY is
                    // given, so seqNo does not set the order.
                    _tmpRelation.add(new InterestParentData(_tmpParent, _tmpInterest));
                }
            }

        } finally {
            _stmt.close();
        }
    }

    /**
     * Fills each key of the ArrayMap with the TopicEntity whose originId equals that key. Keys
     * with no matching topic keep a null value. The map is changed in place and nothing is
     * returned.
     */
    public final void loadTopics(SQLiteConnection _connection, ArrayMap<String, TopicEntity> _map) {
        // The key set is a view of the map, so its size and iteration order match the map used for
        // binding.
        Set<String> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // For more than 999 keys, RelationUtil.recursiveFetchArrayMap fetches in chunks through
        // fetchTopics. The false argument means the loaded topics are copied back into this map.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> fetchTopics(this, _connection, _tmpMap));
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder();
        // The topic key is matched against originId, not the topic's own _id. The SELECT order
        // fixes the ordinals 0 to 10 read below.
        _stringBuilder.append("SELECT `_id`,`iconUrl`,`sponsorName`,`visible`,`nameShown`,`originId`,`name`,`nameEN`,`nameES`,`nameZH`,`bonaEventId` FROM `topic` WHERE `originId` IN (");
        int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
        SQLiteStatement _stmt = _connection.prepare(_sql);
        int _argIndex = 1;
        // Each key is bound as text, in key-set order, starting at index 1.
        Iterator<String> _iterator = _keySet.iterator();

        while (_iterator.hasNext()) {
            String _item = _iterator.next();
            _stmt.bindText(_argIndex, _item);
            ++_argIndex;
        }

        try {
            // A missing originId column makes the method return early. The finally block still
            // closes the statement.
            int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "originId");
            if (_itemKeyIndex == -1) {
                return;
            }

            while (_stmt.step()) {
                // A NULL originId gives a null key, which the next check rejects before any map
                // lookup.
                String _tmpKey = _stmt.isNull(_itemKeyIndex) ? null : _stmt.getText(_itemKeyIndex);
                if (_tmpKey != null && _map.containsKey(_tmpKey)) {
                    long _tmpId = _stmt.getLong(0);
                    String _tmpIconUrl = _stmt.isNull(1) ? null : _stmt.getText(1);
                    String _tmpSponsorName = _stmt.isNull(2) ? null : _stmt.getText(2);
                    // visible and nameShown are integer flags that become nullable Booleans, with
                    // nonzero as true.
                    Boolean _tmpVisible = _stmt.isNull(3) ? null : (int) _stmt.getLong(3) != 0;
                    Boolean _tmpNameShown = _stmt.isNull(4) ? null : (int) _stmt.getLong(4) != 0;
                    String _tmpOriginId = _stmt.isNull(5) ? null : _stmt.getText(5);
                    String _tmpName = _stmt.isNull(6) ? null : _stmt.getText(6);
                    String _tmpNameEn = _stmt.isNull(7) ? null : _stmt.getText(7);
                    String _tmpNameEs = _stmt.isNull(8) ? null : _stmt.getText(8);
                    String _tmpNameZh = _stmt.isNull(9) ? null : _stmt.getText(9);
                    Long _tmpBonaEventId = _stmt.isNull(10) ? null : _stmt.getLong(10);
                    TopicEntity _item_1 = new TopicEntity(_tmpId, _tmpIconUrl, _tmpSponsorName, _tmpVisible, _tmpNameShown, _tmpOriginId, _tmpName, _tmpNameEn, _tmpNameEs, _tmpNameZh, _tmpBonaEventId);
                    // The loaded topic replaces the null placeholder for its originId. If two
                    // topic rows share an originId, the last one read wins.
                    _map.put(_tmpKey, _item_1);
                }
            }

        } finally {
            _stmt.close();
        }
    }
}

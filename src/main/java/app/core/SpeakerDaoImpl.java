/*
 * Reads and writes speaker rows through Room and attaches each speaker's downloadables and
 * interests. The list methods hand a SQL string and a binder to speakers, which runs the main
 * query and then calls withRelations for each speaker on the same connection to build SpeakerData;
 * observeSpeaker does the same inside a Flow. filtered and bindFilters work as a pair: the first
 * builds the search SQL, and the second fills its filter markers from a start index that depends
 * on whether a text query comes first. The related-speaker, session and write methods go straight
 * to DaoSupport.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of SpeakerDao over speaker, with each speaker's downloadables and interests. Lists are in
 * name order; filters are interest ids, and the flag keeps only the user's favourite speakers.
 */
public final class SpeakerDaoImpl implements SpeakerDao {
    /**
     * 34 columns and 34 markers; insertSpeaker binds them by these positions, so adding or moving
     * a column means shifting every later index there.
     */
    private static final String INSERT = "INSERT OR REPLACE INTO `speaker` (`_id`,`lastNames`,`firstNames`,`title`,`companyNameEN`,`department`,"
            + "`jobTitleEN`,`mugShotUrl`,`mugShot`,`addressAddress1`,`addressAddress2`,`addressAddress3`,`addressTown`,`addressCounty`,"
            + "`addressPostCode`,`addressCountry`,`contactTelephone`,`contactTelephone2`,`contactFax`,`contactEmail`,`contactWww`,`contactBlogUrl`,"
            + "`contactYoutubeUrl`,`contactLinkedIn`,`contactFacebook`,`contactTwitter`,`descriptionEN`,`visitor`,`shareUrl`,`nickname`,"
            + "`loginEmailSent`,`activeGamePlayer`,`totalPlayerPoints`,`bonaEventId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Appended after the WHERE part and before any LIMIT; ties on last names are broken by first
     * names.
     */
    private static final String ORDER = " ORDER BY s.`lastNames`, s.`firstNames`";

    public final RoomDatabase __db;

    public SpeakerDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /** The speaker with its downloadables and interests, read on the same connection. */
    static SpeakerData withRelations(SQLiteConnection connection, SpeakerEntity speaker) {
        // Both relation queries have one marker, the speaker id, so one binder serves them.
        DaoSupport.Binder owner = statement -> statement.bindLong(1, speaker.getId());
        // Downloadables come in the link table's seqNo order.
        List downloadables = DaoSupport.query(connection, "SELECT d.* FROM `downloadable` d INNER JOIN `speaker_downloadable` l "
                + "ON l.`relatedId` = d.`_id` WHERE l.`ownerId` = ? ORDER BY l.`seqNo`", owner, DaoSupport::downloadable);
        // The LEFT JOIN keeps a link whose interest row is missing; its interest columns read as
        // null, so a null _id yields SpeakerInterestData holding the link and a null interest.
        List interests = DaoSupport.query(connection, "SELECT l.`seqNo` AS `linkSeqNo`, l.`ownerId` AS `linkOwnerId`, "
                + "l.`relatedId` AS `linkRelatedId`, i.* FROM `speaker_interest` l LEFT JOIN `interest` i ON i.`_id` = l.`relatedId` "
                + "WHERE l.`ownerId` = ?", owner, s -> new SpeakerInterestData(new SpeakerInterest(DaoSupport.num(s, "linkSeqNo"),
                        DaoSupport.num(s, "linkOwnerId"), DaoSupport.num(s, "linkRelatedId")), DaoSupport.optLong(s, "_id") == null ? null : DaoSupport.interest(s)));
        return new SpeakerData(speaker, downloadables, interests);
    }

    private List<SpeakerData> speakers(String sql, DaoSupport.Binder binder) {
        // Room's performBlocking with read-only true and transaction false; every query runs on
        // one connection, first the speaker list and then two relation queries per speaker, so n
        // speakers cost 2n + 1 queries.
        return DBUtil.performBlocking(__db, true, false, connection -> {
            List<SpeakerData> result = new ArrayList<>();
            for (SpeakerEntity speaker : DaoSupport.query(connection, sql, binder, DaoSupport::speaker)) {
                result.add(withRelations(connection, speaker));
            }
            return result;
        });
    }

    /**
     * Speakers of an event with the user's filters; placeholders: event, then the text query if any, then
     * onlyFavorites, onlyNotes (1 keeps only those), then the interest ids.
     */
    private static String filtered(String extraWhere, Set interestIds, boolean byInterests) {
        // Each flag clause reads '? = 0 OR ...', so binding 0 switches it off and any other value
        // switches it on. The notes filter keeps speakers whose note is neither null nor empty.
        // The interest clause is added only when byInterests is set and the set has ids, with one
        // marker per id.
        return "SELECT s.* FROM `speaker` s WHERE s.`bonaEventId` = ?" + extraWhere
                + " AND (? = 0 OR s.`_id` IN (SELECT `relatedId` FROM `relation_attributes_speaker` WHERE `favorite` = 1 AND IFNULL(`markAsDeleted`, 0) = 0))"
                + " AND (? = 0 OR s.`_id` IN (SELECT `relatedId` FROM `relation_attributes_speaker` WHERE IFNULL(`note`, '') != '' AND IFNULL(`markAsDeleted`, 0) = 0))"
                + (byInterests && !interestIds.isEmpty() ? DaoSupport.in(" AND s.`_id` IN (SELECT `ownerId` FROM `speaker_interest` WHERE `relatedId` IN ", interestIds.size(), ")") : "")
                + ORDER;
    }

    /**
     * start is the index of onlyFavorites: 2 with no text query and 3 after one; interest ids
     * follow from start + 2.
     */
    private static void bindFilters(SQLiteStatement statement, int start, int onlyFavorites, int onlyNotes, Set interestIds, boolean byInterests) {
        statement.bindLong(start, onlyFavorites);
        statement.bindLong(start + 1, onlyNotes);
        if (byInterests) DaoSupport.bindLongs(statement, start + 2, interestIds);
    }

    @Override
    public void deleteByIds(List ids) {
        DaoSupport.write(__db, DaoSupport.in("DELETE FROM `speaker` WHERE `_id` IN ", ids.size(), ""), DaoSupport.longs(ids));
    }

    @Override
    public Flow observeSpeaker(long id) {
        // The table list covers every table the query and withRelations read.
        return FlowUtil.createFlow(__db, false, new String[]{"speaker", "speaker_downloadable", "downloadable", "speaker_interest", "interest"},
                connection -> {
                    List<SpeakerEntity> rows = DaoSupport.query(connection, "SELECT * FROM `speaker` WHERE `_id` = ?",
                            statement -> statement.bindLong(1, id), DaoSupport::speaker);
                    // Emits null when no speaker has the id.
                    return rows.isEmpty() ? null : withRelations(connection, rows.get(0));
                });
    }

    @Override
    public SpeakerData findSpeaker(long id) {
        // Goes through speakers so the result carries its relations; null when no row matches.
        List<SpeakerData> speakers = speakers("SELECT s.* FROM `speaker` s WHERE s.`_id` = ?", statement -> statement.bindLong(1, id));
        return speakers.isEmpty() ? null : speakers.get(0);
    }

    @Override
    public List findSpeakerEntities(long eventId) {
        return speakers("SELECT s.* FROM `speaker` s WHERE s.`bonaEventId` = ?" + ORDER, statement -> statement.bindLong(1, eventId));
    }

    @Override
    public List searchSpeakers(long eventId, int onlyFavorites, int onlyNotes, Set interestIds, boolean byInterests) {
        return speakers(filtered("", interestIds, byInterests), statement -> {
            statement.bindLong(1, eventId);
            bindFilters(statement, 2, onlyFavorites, onlyNotes, interestIds, byInterests);
        });
    }

    @Override
    public List searchSpeakersByText(String query, long eventId, int onlyFavorites, int onlyNotes, Set interestIds, boolean byInterests) {
        // The text marker sits inside extraWhere, right after the event marker, so the query takes
        // index 2 and the filters start at 3.
        return speakers(filtered(" AND s.`_id` IN (SELECT `entityId` FROM `FTS` WHERE `value` MATCH ? AND `entity` = 'speaker')", interestIds, byInterests),
                statement -> {
                    statement.bindLong(1, eventId);
                    statement.bindText(2, DaoSupport.prefixQuery(query));
                    bindFilters(statement, 3, onlyFavorites, onlyNotes, interestIds, byInterests);
                });
    }

    @Override
    public List findSessions(long speakerId, long eventId) {
        // session_speaker is read with relatedId as the speaker and ownerId as the session; rows
        // are ordered by start time, then by English name.
        return DaoSupport.list(__db, "SELECT se.* FROM `session` se WHERE se.`bonaEventId` = ? AND se.`_id` IN "
                + "(SELECT `ownerId` FROM `session_speaker` WHERE `relatedId` = ?) ORDER BY se.`runningTimeFrom`, se.`nameEN`", statement -> {
                    statement.bindLong(1, eventId);
                    statement.bindLong(2, speakerId);
                }, DaoSupport::session);
    }

    /** Speakers of the event (second) sharing an interest with the speaker (first), at most third of them. */
    @Override
    public List findSpeakersPrimary(long first, long second, long third) {
        // DISTINCT is needed because the join gives one row per shared interest: a speaker sharing
        // two interests with first would otherwise appear twice and use two of the third slots.
        // first is bound twice, once for the source interests and once to leave the speaker itself
        // out.
        return DaoSupport.list(__db, "SELECT DISTINCT s.* FROM `speaker` s INNER JOIN `speaker_interest` si ON si.`ownerId` = s.`_id` "
                + "WHERE si.`relatedId` IN (SELECT `relatedId` FROM `speaker_interest` WHERE `ownerId` = ?) AND s.`_id` != ? "
                + "AND s.`bonaEventId` = ?" + ORDER + " LIMIT ?", statement -> {
                    statement.bindLong(1, first);
                    statement.bindLong(2, first);
                    statement.bindLong(3, second);
                    statement.bindLong(4, third);
                }, DaoSupport::speaker);
    }

    /** Other speakers of the event (second), at most third of them. */
    @Override
    public List findSpeakersFallback(long first, long second, long third) {
        // Applies the same exclusion and limit as findSpeakersPrimary without the interest test,
        // in name order.
        return DaoSupport.list(__db, "SELECT s.* FROM `speaker` s WHERE s.`_id` != ? AND s.`bonaEventId` = ?" + ORDER + " LIMIT ?", statement -> {
            statement.bindLong(1, first);
            statement.bindLong(2, second);
            statement.bindLong(3, third);
        }, DaoSupport::speaker);
    }

    @Override
    public void insertSpeaker(SpeakerEntity speaker) {
        // Index layout: 1 is the id, 2–8 the seven name and job texts, 9 the mugShot flag, 10–15
        // the six address texts, 16 the country id, 17–27 the eleven contact and description
        // texts, then 28–34 one by one.
        DaoSupport.write(__db, INSERT, statement -> {
            statement.bindLong(1, speaker.getId());
            // The loop binds these seven at 2 + i, so their order must match the column list from
            // lastNames to mugShotUrl.
            String[] texts = {speaker.getLastNames(), speaker.getFirstNames(), speaker.getTitle(), speaker.getCompanyNameEN(), speaker.getDepartment(),
                    speaker.getJobTitleEN(), speaker.getMugShotUrl()};
            for (int i = 0; i < texts.length; i++) {
                DaoSupport.bindText(statement, 2 + i, texts[i]);
            }
            DaoSupport.bindFlag(statement, 9, speaker.getMugShot());
            String[] address = {speaker.getAddressAddress1(), speaker.getAddressAddress2(), speaker.getAddressAddress3(), speaker.getAddressTown(),
                    speaker.getAddressCounty(), speaker.getAddressPostCodeValue()};
            for (int i = 0; i < address.length; i++) {
                DaoSupport.bindText(statement, 10 + i, address[i]);
            }
            DaoSupport.bindLong(statement, 16, speaker.getAddressCountryId());
            // Eleven values, bound at 17 through 27; descriptionEN comes last, matching the column
            // list.
            String[] contact = {speaker.getContactTelephone(), speaker.getContactTelephone2(), speaker.getContactFax(), speaker.getContactEmail(),
                    speaker.getContactWww(), speaker.getContactBlogUrl(), speaker.getContactYoutubeUrl(), speaker.getContactLinkedIn(),
                    speaker.getContactFacebook(), speaker.getContactTwitter(), speaker.getDescriptionEN()};
            for (int i = 0; i < contact.length; i++) {
                DaoSupport.bindText(statement, 17 + i, contact[i]);
            }
            DaoSupport.bindLong(statement, 28, speaker.getVisitorId());
            DaoSupport.bindText(statement, 29, speaker.getShareUrl());
            DaoSupport.bindText(statement, 30, speaker.getNickname());
            DaoSupport.bindFlag(statement, 31, speaker.getLoginEmailSent());
            DaoSupport.bindFlag(statement, 32, speaker.getActiveGamePlayer());
            DaoSupport.bindLong(statement, 33, speaker.getTotalPlayerPoints());
            DaoSupport.bindLong(statement, 34, speaker.getBonaEventId());
        });
    }
}

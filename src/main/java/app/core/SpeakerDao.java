/*
 * Speaker data access, with default methods that keep related rows and full-text search rows in
 * step with each speaker. buildSearchEntries turns one speaker into pairs of FtsRow, one wrapped
 * and one tokenized, for the name, company, job title and description. insertSpeakerWithRelations
 * first deletes the speaker's old rows through deleteSpeakers. It then inserts the speaker, its
 * downloadables, its interests and its search rows, and logs any failure instead of throwing.
 * Deletions of related rows run in chunks through the database from MainDatabaseHolder.
 */
package app.core;

import android.util.Log;

import com.garvivan.mwcapp.data.MWCDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.Flow;

public interface SpeakerDao {
    /**
     * Skipped when the description is null or blank. Otherwise two rows are added, with trailing
     * numbers 3 for wrapped text and 4 for tokenized text. A speaker without an event id is stored
     * under -1.
     */
    default void addFullDescription(ArrayList entries, SpeakerEntity speaker) {
        String description = speaker.getDescriptionEN();
        if (description != null && !StringsKt.isBlank(description)) {
            Long eventId;
            TextFormatter formatter;
            // formatter is assigned inside this first call, and the second row depends on that
            // assignment, so the two adds must stay in this order.
            entries.add(new FtsRow("speaker", speaker.getId(), (eventId = speaker.getBonaEventId()) != null ? eventId.longValue() : -1L,
                    "fullDescription", (formatter = TextFormatter.instance).wrapText(speaker.getDescriptionEN()), 3));
            Long eventId2;
            entries.add(new FtsRow("speaker", speaker.getId(), (eventId2 = speaker.getBonaEventId()) != null ? eventId2.longValue() : -1L,
                    "fullDescription", formatter.tokenizeText(speaker.getDescriptionEN()), 4));
        }
    }

    void deleteByIds(List ids);

    Flow observeSpeaker(long id);

    /**
     * Only null or empty company names are skipped. A whitespace-only name still gets rows, unlike
     * the blank check used for names and descriptions. The rows use trailing numbers 1 and 2.
     */
    default void addCompanyName(ArrayList entries, SpeakerEntity speaker) {
        CharSequence companyName = speaker.getCompanyNameEN();
        if (companyName != null && companyName.length() != 0) {
            Long eventId;
            TextFormatter formatter;
            entries.add(new FtsRow("speaker", speaker.getId(), (eventId = speaker.getBonaEventId()) != null ? eventId.longValue() : -1L,
                    "companyName", (formatter = TextFormatter.instance).wrapText(speaker.getCompanyNameEN()), 1));
            Long eventId2;
            entries.add(new FtsRow("speaker", speaker.getId(), (eventId2 = speaker.getBonaEventId()) != null ? eventId2.longValue() : -1L,
                    "companyName", formatter.tokenizeText(speaker.getCompanyNameEN()), 2));
        }
    }

    SpeakerData findSpeaker(long id);

    List findSpeakerEntities(long eventId);

    /**
     * Collects the ids of every speaker the event has, deletes those speakers, then clears their
     * related rows. For an event with no speakers the id list is empty, so no chunk runs.
     */
    default void deleteSpeakerAndRelations(long eventId) {
        Iterable speakersData = findSpeakerEntities(eventId);
        ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(speakersData, 10));
        for (SpeakerData data : (Iterable<SpeakerData>) speakersData) {
            ids.add(data.getSpeaker().getId());
        }
        deleteByIds(ids);
        // Related rows are deleted through the database from MainDatabaseHolder, not through a
        // caller's database.
        deleteRelatedRows(MainDatabaseHolder.instance.getDatabase(), ids, eventId);
    }

    /**
     * Each related table is cleared by speaker id. The search rows are additionally limited to eventId.
     */
    default void deleteRelatedRows(MWCDatabase db, List ids, long eventId) {
        // Deletes in chunks of 500 ids
        for (List chunk : (List<List>) CollectionsKt.chunked(ids, 500)) {
            db.listCallback3().onItemsRemoved(chunk);
            db.speakerInterestDao().deleteByOwnerIds(chunk);
            db.relationAttributesSpeakerDao().deleteByRelatedIds(chunk);
            db.listChangeCallback().onItemsUpdated(chunk);
            // Search rows are the only ones here that are also filtered by eventId.
            db.ftsDaoInterface().deleteSpeakersForEvent(chunk, eventId);
        }
    }

    /**
     * Same steps as deleteSpeakerAndRelations, but for the given ids instead of a whole event.
     */
    default void deleteSpeakers(List ids, long eventId) {
        deleteByIds(ids);
        deleteRelatedRows(MainDatabaseHolder.instance.getDatabase(), ids, eventId);
    }

    /**
     * Speakers of the event; onlyFavorites / onlyNotes (1 or 0) keep the user's favourite speakers / those with a note,
     * byInterests keeps those with one of the interests.
     */
    List searchSpeakers(long eventId, int onlyFavorites, int onlyNotes, Set interestIds, boolean byInterests);

    /**
     * Adds no rows when both name parts are null or blank.
     */
    default void addName(ArrayList entries, SpeakerEntity speaker) {
        String firstNames = speaker.getFirstNames();
        if (firstNames == null || StringsKt.isBlank(firstNames)) {
            String lastNames = speaker.getLastNames();
            if (lastNames == null || StringsKt.isBlank(lastNames)) {
                return;
            }
        }
        StringBuilder fullName = new StringBuilder();
        String firstNames2 = speaker.getFirstNames();
        if (firstNames2 != null && !StringsKt.isBlank(firstNames2)) {
            fullName.append(speaker.getFirstNames());
        }
        String lastNames2 = speaker.getLastNames();
        if (lastNames2 != null && !StringsKt.isBlank(lastNames2)) {
            if (fullName.length() == 0) {
                fullName.append(speaker.getLastNames());
            } else {
                // First "Ana" and last "Ruiz" give "Ana Ruiz". A blank first name with last "Ruiz"
                // gives just "Ruiz", with no leading space.
                fullName.append(" " + speaker.getLastNames());
            }
        }
        String name = fullName.toString();
        Long eventId;
        TextFormatter formatter;
        entries.add(new FtsRow("speaker", speaker.getId(), (eventId = speaker.getBonaEventId()) != null ? eventId.longValue() : -1L,
                "name", (formatter = TextFormatter.instance).wrapText(name), 0));
        Long eventId2;
        entries.add(new FtsRow("speaker", speaker.getId(), (eventId2 = speaker.getBonaEventId()) != null ? eventId2.longValue() : -1L,
                "name", formatter.tokenizeText(name), 1));
    }

    List findSpeakersFallback(long first, long second, long third);

    void insertSpeaker(SpeakerEntity speaker);

    default void addJobTitle(ArrayList entries, SpeakerEntity speaker) {
        CharSequence jobTitle = speaker.getJobTitleEN();
        // Like the company check, this skips only null or empty titles. The rows use trailing
        // numbers 2 and 3.
        if (jobTitle != null && jobTitle.length() != 0) {
            Long eventId;
            TextFormatter formatter;
            entries.add(new FtsRow("speaker", speaker.getId(), (eventId = speaker.getBonaEventId()) != null ? eventId.longValue() : -1L,
                    "jobTitle", (formatter = TextFormatter.instance).wrapText(speaker.getJobTitleEN()), 2));
            Long eventId2;
            entries.add(new FtsRow("speaker", speaker.getId(), (eventId2 = speaker.getBonaEventId()) != null ? eventId2.longValue() : -1L,
                    "jobTitle", formatter.tokenizeText(speaker.getJobTitleEN()), 3));
        }
    }

    default ArrayList buildSearchEntries(SpeakerEntity speaker) {
        // Builds at most eight rows, in the order name, company, job title, description. A speaker
        // with none of these fields gets an empty list.
        ArrayList entries = new ArrayList();
        addName(entries, speaker);
        addCompanyName(entries, speaker);
        addJobTitle(entries, speaker);
        addFullDescription(entries, speaker);
        return entries;
    }

    default List findSpeakers(long first, long second, long third) {
        List speakers = findSpeakersPrimary(first, second, third);
        // Falls back to the second query, with the same arguments, when the primary one returns
        // null or an empty list.
        if (speakers != null && !speakers.isEmpty()) {
            return speakers;
        }
        return findSpeakersFallback(first, second, third);
    }

    /** As searchSpeakers, among the speakers whose search rows match the query. */
    List searchSpeakersByText(String query, long eventId, int onlyFavorites, int onlyNotes, Set interestIds, boolean byInterests);

    /** The sessions of the event the speaker speaks at, in time order. */
    List findSessions(long speakerId, long eventId);

    List findSpeakersPrimary(long first, long second, long third);

    default void insertSpeakerWithRelations(MWCDatabase db, SpeakerEntity speaker, List speakerDownloadables,
                                            List speakerInterests, long eventId) {
        try {
            List ids = CollectionsKt.listOf(speaker.getId());
            Long speakerEventId = speaker.getBonaEventId();
            // Deletes under the speaker's own event id when it has one, otherwise under -1.
            // Deleting first stops related rows from piling up on repeated inserts.
            deleteSpeakers(ids, speakerEventId != null ? speakerEventId.longValue() : -1L);
            // The speaker row is inserted before its downloadables, interests and search rows.
            insertSpeaker(speaker);
            db.listCallback3().onItemsAdded(speakerDownloadables);
            db.speakerInterestDao().insert(speakerInterests);
            db.ftsDaoInterface().insertAll(buildSearchEntries(speaker));
        } catch (Exception e) {
            Log.e("SpeakerDao", "insert: ", e);
        }
    }
}

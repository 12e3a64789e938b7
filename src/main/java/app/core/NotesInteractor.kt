package app.core

import com.garvivan.mwcapp.serveraccess.restobjects.ProfileResponse
import core.BonaClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The notes the user (owner profile id) wrote on sessions, speakers, exhibitors and attendees,
 * read from the relation-attribute tables: their counts for the My Event card and the notes
 * themselves for the export. Each new profile id restarts the reads.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class NotesInteractor {

    private fun db() = MainDatabaseHolder.instance.getDatabase()

    @Suppress("UNCHECKED_CAST")
    fun getNotesCount(profileId: Flow<Long>): Flow<UserNotesCount> = profileId.flatMapLatest { ownerId ->
        combine(
            db().relationAttributesSessionDao().observeNoteCount(ownerId) as Flow<Number>,
            db().relationAttributesSpeakerDao().observeNoteCount(ownerId) as Flow<Number>,
            exhibitorNotes(ownerId).map { it.size },
            db().relationDao().findByRelatedId(ownerId) as Flow<Number>,
        ) { sessions, speakers, exhibitors, attendees ->
            UserNotesCount(sessions.toInt(), speakers.toInt(), exhibitors, attendees.toInt())
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getNotes(profileId: Flow<Long>): Flow<GroupedUserNotes> = profileId.flatMapLatest { ownerId ->
        combine(
            (db().relationAttributesSessionDao().observeNamedNotes(ownerId) as Flow<List<NameAndNote>>).map { it.toUserNotes() },
            (db().relationAttributesSpeakerDao().observeNotesByOwner(ownerId) as Flow<List<NameAndNote>>).map { it.toUserNotes() },
            exhibitorNotes(ownerId),
            (db().relationDao().findById(ownerId) as Flow<List<AttendeeNote>>).map { notes ->
                notes.map { UserNote(attendeeName(it.attendeeId), it.note) }
            }.flowOn(Dispatchers.IO),
        ) { sessions, speakers, exhibitors, attendees ->
            GroupedUserNotes(sessions, speakers, exhibitors, attendees)
        }
    }

    private fun List<NameAndNote>.toUserNotes(): List<UserNote> = map { UserNote(it.name, it.note) }

    /**
     * The exhibitor notes ExhibitorFavorites keeps, under the exhibitor's name, read again on each change of the
     * table; an empty note counts as none, as in the other tables.
     */
    private fun exhibitorNotes(ownerId: Long): Flow<List<UserNote>> = DaoSupport.flow(db(),
        arrayOf("relation_attributes_exhibitor", "exhibitor"),
        "SELECT e.name, r.note FROM relation_attributes_exhibitor r INNER JOIN exhibitor e ON e._id = r.relatedId"
                + " WHERE r.note IS NOT NULL AND r.note != '' AND r.ownerId = ?",
        { it.bindLong(1, ownerId) }, { UserNote(it.getText(0), it.getText(1)) })

    /** An attendee's name as the back end gives their profile (group/{userId}), or the id when it can't be had. */
    private fun attendeeName(userId: String): String {
        val profile = (BonaClient.fetchNetworkingGroup(userId, false).responseData as? ProfileResponse) ?: return userId
        return UiHelpers.joinThreeParts(profile.firstName, profile.lastName, profile.lastName2)
    }
}

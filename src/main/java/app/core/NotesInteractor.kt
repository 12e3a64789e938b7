package app.core

import com.garvivan.mwcapp.domainentities.entities.RelProfileExhibitorFavorites
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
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
            exhibitorNotes().map { it.size },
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
            exhibitorNotes(),
            (db().relationDao().findById(ownerId) as Flow<List<AttendeeNote>>).map { notes ->
                notes.map { UserNote(it.attendeeId, it.note) }
            },
        ) { sessions, speakers, exhibitors, attendees ->
            GroupedUserNotes(sessions, speakers, exhibitors, attendees)
        }
    }

    private fun List<NameAndNote>.toUserNotes(): List<UserNote> = map { UserNote(it.name, it.note) }

    /** Exhibitor notes are kept by ExhibitorFavorites; an empty note counts as none, as in the other tables. */
    @Suppress("UNCHECKED_CAST")
    private fun exhibitorNotes(): Flow<List<UserNote>> = flow {
        emit(
            (ExhibitorFavorites.loadAll() as List<RelProfileExhibitorFavorites>)
                .filter { !it.note.isNullOrEmpty() }
                .map { UserNote(it.relatedId.toString(), it.note) }
        )
    }.flowOn(Dispatchers.IO)
}

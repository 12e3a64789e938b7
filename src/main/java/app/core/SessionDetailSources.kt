package app.core

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/*
 * What the session detail's about tab (SessionDetailAboutViewModel) reads besides the session: the
 * related exhibitors' favourite and notes marks, the session's notes, its quotes, and the download
 * of its files.
 */

/** Whether the user has notes on an exhibitor. */
interface ExhibitorNotesSource {
    fun observeNotes(exhibitorId: Long): Flow<Boolean>
}

/** The user's notes on a session; null when there are none. */
interface SessionNotesSource {
    fun observeNotes(sessionId: Long): Flow<String?>
}

/** The quotes of a session. */
interface QuotesSource {
    fun quotesFor(sessionId: Long): Flow<List<Quote>>
}

/**
 * The exhibitors' favourite and notes marks, from the exhibitor relation rows (ExhibitorFavorites).
 * Those rows have no observable query, so a change made here ([pause], [cancel]) reads the marks
 * again.
 */
class ExhibitorMarksSource : TimerController, ExhibitorNotesSource {
    private val changes = MutableStateFlow(0)

    override fun getTimer(timerId: Long): Flow<Boolean> =
        changes.map { ExhibitorFavorites.isFavorite(timerId) }.flowOn(Dispatchers.IO)

    override fun pause(timerId: Long) {
        ExhibitorFavorites.removeFavorite(timerId)
        changes.value++
    }

    override fun cancel(timerId: Long) {
        ExhibitorFavorites.addFavorite(timerId)
        changes.value++
    }

    override fun observeNotes(exhibitorId: Long): Flow<Boolean> =
        changes.map { ExhibitorFavorites.hasNote(exhibitorId) }.flowOn(Dispatchers.IO)
}

/** The session's note from its relation row; it follows the row's changes. */
class SessionNotesRepository : SessionNotesSource {
    @Suppress("UNCHECKED_CAST")
    override fun observeNotes(sessionId: Long): Flow<String?> =
        MainDatabaseHolder.instance.getDatabase().relationAttributesSessionDao().observeNote(sessionId) as Flow<String?>
}

/**
 * The session's quotes from the database (the quote rows related to the session through
 * session_quote, scheduleStore's query); it follows their changes.
 */
class SessionQuotesRepository : QuotesSource {
    @Suppress("UNCHECKED_CAST")
    override fun quotesFor(sessionId: Long): Flow<List<Quote>> =
        (MainDatabaseHolder.instance.getDatabase().scheduleStore().getSchedule(sessionId) as Flow<List<QuoteEntity>>)
            .map { rows -> rows.map { ModelMappingKt.toDto(it) } }
            .flowOn(Dispatchers.IO)
}

/** A quote as the about tab shows it: its author (title), text, picture and video. */
fun Quote.toDto(): SessionQuote = SessionQuote(
    author = title,
    text = description,
    imageUrl = pictureUrl,
    videoUrl = videoUrl,
)

/**
 * Downloads a session's file with the system's download manager (its notification shows the
 * progress), into the app's own downloads folder, which needs no storage permission.
 */
class ContextWrapper2(private val context: Context) {
    fun download(url: String, name: String) {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(name)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name)
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}

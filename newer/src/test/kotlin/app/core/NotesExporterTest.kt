package app.core

import android.text.Spanned
import android.text.SpannedString
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/**
 * The My Event export rests on NotesExporter: no notes give Idle (the card disables the
 * button), and the sections come in the order exhibitor, session, speaker, attendee, each skipped
 * when empty, under the export title.
 */
class NotesExporterTest {
    private val keys = object : ComposeResourceProvider {
        override fun getString(id: String, vararg args: Any?): String = id
        override fun getSpanned(id: String): Spanned = SpannedString(id)
    }
    private val exporter = NotesExporter(ReportFormatter(), keys)

    @Test
    fun noNotesGiveIdle() = runBlocking {
        assertSame(UiResult.Idle.INSTANCE, exporter.exportNotes(GroupedUserNotes.EMPTY))
    }

    @Test
    fun sectionsComeInTheirOrderAndEmptyOnesAreSkipped() = runBlocking {
        val notes = GroupedUserNotes(
            listOf(UserNote("Keynote", "Slides later")),
            emptyList(),
            listOf(UserNote("Booth 5", "Demo")),
            listOf(UserNote("1002", "Call back")),
        )
        val result = exporter.exportNotes(notes) as UiResult.Success
        assertEquals("notes.export.title", result.subject)
        assertEquals(
            "* NOTES.EXPORT.EXHIBITOR notes.export.notes\nBooth 5:\nDemo\n\n" +
                "* NOTES.EXPORT.SESSION notes.export.notes\nKeynote:\nSlides later\n\n" +
                "* NOTES.EXPORT.ATTENDEE notes.export.notes\n1002:\nCall back",
            result.text,
        )
    }
}

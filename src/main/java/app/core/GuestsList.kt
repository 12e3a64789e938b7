package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The guests of a meeting request: one line per chosen guest, then the button that opens the
 * guest picker.
 */
object GuestsList {

    @Composable
    fun show(guests: List<String>, addAttendeeRequested: () -> Unit, modifier: Modifier = Modifier) {
        Column(modifier = modifier) {
            guests.forEach { name ->
                Text(text = name, modifier = Modifier.padding(vertical = 4.dp))
            }
            TextButton(onClick = addAttendeeRequested) {
                Text(text = getResString("networking.meeting.new_meeting.add_guests"))
            }
        }
    }
}

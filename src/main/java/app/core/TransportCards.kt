/*
 * Compose pieces for the transport tabs: a one-line label, a section title and the card for one
 * TransportItem. The card lays out a row: an icon, then a column of texts, then an optional map
 * button. The button does not move the map itself; it hands the POI's id and name back to the
 * caller, who decides what showing it on the map means.
 */
package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/** A one-line label. */
@Composable
fun LabelText(text: String, modifier: Modifier = Modifier, style: TextStyle = LocalTextStyle.current, color: Color = Color.Unspecified) {
    // maxLines = 1 cuts longer text instead of letting it wrap.
    Text(text = text, modifier = modifier, style = style, color = color, maxLines = 1)
}

/** A section title of the transport tabs. */
@Composable
fun customTitle(modifier: Modifier = Modifier, title: String) {
    Text(text = title, modifier = modifier, style = MaterialTheme.typography.titleMedium)
}

/**
 * One transport POI: icon, name, description and timetable, with a button that locates it on the map
 * (only for a POI with an id).
 */
@Composable
fun TicketCard(data: TransportItem, onGoToMapClicked: (Long, String) -> Unit) {
    // Padding and vertical centring keep the icon, texts and button aligned when the text column
    // grows to two or three lines.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(model = data.icon, contentDescription = data.name, modifier = Modifier.size(40.dp))
        // weight(1f) gives the texts all the width the icon and button leave, so a long name wraps
        // instead of pushing the button off the card.
        Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
            Text(text = data.name, style = MaterialTheme.typography.titleSmall)
            // An empty description and a null or empty schedule are skipped, so no blank line
            // shows under the name.
            if (data.description.isNotEmpty()) {
                Text(text = data.description, style = MaterialTheme.typography.bodySmall)
            }
            data.shopSchedule?.takeIf { it.isNotEmpty() }?.let {
                Text(text = it, style = MaterialTheme.typography.bodySmall)
            }
        }
        val id = data.id
        // A POI without an id gets no button, since there is nothing to locate; the click passes
        // the id with the name.
        if (id != null) {
            TextButton(onClick = { onGoToMapClicked(id, data.name) }) {
                Text(text = getResString("myjourney.card.go_to_map"))
            }
        }
    }
}

/*
 * Draws the My Event tab as one scrolling column from three state flows of MyEventNotesViewModel.
 * The section cards share a row, each user card gets a full-width row, and the notes card follows
 * them. Each composable below only lays out the state it is given and passes taps back through the
 * lambdas in that state, so all behaviour stays in the view model.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The My Event tab: the event section cards, the personal cards (journey, calendar, favourites)
 * and, for a logged-in user, the notes card with its export button.
 */
@Composable
fun myEventScreen(viewModel: MyEventNotesViewModel) {
    // Each collectAsState reads its flow's current value and recomposes the screen whenever that
    // flow emits, so the three parts can change independently.
    val sections by viewModel.sectionState.collectAsState()
    val cards by viewModel.menuState.collectAsState()
    // exportState may hold null, and then the notes card is left out entirely.
    val notes by viewModel.exportState.collectAsState()
    // verticalScroll comes before padding, so the 16dp padding sits inside the scrolled content
    // and scrolls away with it instead of framing the viewport.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
            // weight(1f) gives every section the same share of the row. For example, three
            // sections each get a third of the width left after the two 8dp gaps.
            sections.forEach { section -> SectionCard(section, Modifier.weight(1f)) }
        }
        cards.forEach { card -> UserCard(card) }
        notes?.let { NotesCard(it) }
    }
}

@Composable
private fun SectionCard(section: SectionItem, modifier: Modifier) {
    // The click is added to the modifier passed in, so the row's weight and the tap apply to the
    // same card.
    Card(modifier = modifier.clickable { section.start() }) {
        Column(modifier = Modifier.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // No content description, because the text below already names the section.
            Icon(painterResource(section.iconId), contentDescription = null, tint = section.tintColor, modifier = Modifier.size(32.dp))
            Text(text = section.text, style = MaterialTheme.typography.labelMedium)
        }
    }
}

@Composable
private fun UserCard(card: UserInfoCard) {
    // The whole card is the tap target, not just its icon or title.
    Card(modifier = Modifier.fillMaxWidth().clickable { card.onClick.invoke() }) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(painterResource(card.imageResId), contentDescription = null, modifier = Modifier.size(32.dp))
            Spacer(Modifier.width(16.dp))
            Column {
                Text(text = card.title, style = MaterialTheme.typography.titleMedium)
                Text(text = card.description, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

@Composable
private fun NotesCard(state: MyEventNotesState) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = getResString("myevent.notes_cell.title"), style = MaterialTheme.typography.titleMedium)
            NotesRow(getResString("myevent.notes_cell.sessions"), state.sessionCount, state.onSessionClick)
            NotesRow(getResString("myevent.notes_cell.speakers"), state.speakerCount, state.onSpeakerClick)
            NotesRow(getResString("myevent.notes_cell.exhibitors"), state.exhibitorCount, state.onExhibitorClick)
            NotesRow(getResString("myevent.notes_cell.attendees"), state.attendeeCount, state.onAttendeeClick)
            // Export is disabled while an export is running, so a second tap cannot start another
            // one before the first ends.
            Button(onClick = state.onExportClick, enabled = state.isExportEnabled && !state.isExportInProgress) {
                // While in progress, the spinner replaces the label inside the same button.
                if (state.isExportInProgress) {
                    CircularProgressIndicator(modifier = Modifier.size(16.dp))
                } else {
                    Text(text = getResString("myevent.notes_cell.export"))
                }
            }
        }
    }
}

@Composable
private fun NotesRow(label: String, count: String, onClick: () -> Unit) {
    // The whole row reacts to taps, and SpaceBetween pushes the label to the start and the count
    // to the end.
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label)
        Text(text = count)
    }
}

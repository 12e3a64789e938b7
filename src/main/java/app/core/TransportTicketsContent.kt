/*
 * Builds a scrolling list with a title, a message, an optional banner, a section heading and one
 * ticket card for each item entry. transportBanner picks the banner image and link pair from the
 * look-and-feel settings and the default-banner flag.
 */
package app.core

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garvivan.mwcapp.features.transport.ui.entities.TransportLookAndFeel2

@Composable
fun TransportTicketsContent(
    modifier: Modifier = Modifier,
    transportItems: List<ListItem>,
    transportLookAndFeel: TransportLookAndFeel2,
    useDefaultBanner: Boolean?,
    onTicketClicked: (id: Long, email: String) -> Unit = { _,_ -> },
) {
    // Every visible string is looked up by key through this provider rather than from compiled
    // resources.
    val resourceProvider = LocalResourceProvider.current
    LazyColumn(modifier = modifier) {
        item {
            Text(
                text = resourceProvider.getString("transport.free_ticket.title"),
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            )
        }
        item {
            Text(
                text = resourceProvider.getString("transport.free_ticket.message"),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
            )
        }
        // The banner is worked out while the list content is built; a null result means no banner
        // row is added at all.
        val banner = transportBanner(useDefaultBanner, transportLookAndFeel)
        if (banner != null) {
            // The first part of the pair is the banner image URL and the second is its optional
            // link URL.
            val (label, value) = banner
            item {
                BannerImage(
                    imageUrl = label,
                    linkUrl = value,
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                )
            }
        }
        item {
            customTitle(
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                title = resourceProvider.getString("transport.free_ticket.where")
            )
        }
        // Entries are addressed by index; any entry that is not ListItem.Item still takes a slot
        // but draws nothing.
        items(transportItems.size) {
            val tg = transportItems[it]
            if (tg is ListItem.Item) {
                // The ticket click callback is passed on as the card's go-to-map handler; by
                // default it does nothing.
                TicketCard(data = tg.data, onGoToMapClicked = onTicketClicked)
            }
        }
    }
}

// Picks the default banner when requested or when no alternate banner is configured.
fun transportBanner(useDefaultBanner: Boolean?, lookAndFeel: TransportLookAndFeel2): Pair<String, String?>? {
    // A null flag counts as false. With a null flag and a collected banner set, this is skipped;
    // with the flag true, the ticket banner wins even if a collected banner exists.
    if (useDefaultBanner == true || lookAndFeel.transportCollectedTicketBanner == null) {
        if (lookAndFeel.transportTicketBanner != null) {
            return lookAndFeel.transportTicketBanner to lookAndFeel.transportTicketLink
        }
        // There is no fallback to the alternate: with useDefaultBanner true and no ticket banner, no
        // banner is shown.
        return null
    }
    // This is reached only when the flag is not true and a collected banner is set; its link may
    // still be null.
    return lookAndFeel.transportCollectedTicketBanner to lookAndFeel.transportCollectedTicketLink
}

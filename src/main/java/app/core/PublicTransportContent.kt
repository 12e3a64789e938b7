package app.core

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garvivan.mwcapp.features.transport.ui.entities.TransportLookAndFeel2

/**
 * A composable that renders the actual content of public transport details
 *
 * @param modifier Modifier that should be applied to the LazyColumn displaying the content
 * @param transportItems The items to be shown in the transport content
 * @param transportLookAndFeel Defines what look and feel to apply to the content
 * @param onItemClick Defines what should happen when an item in the transport content is clicked
 */
@Composable
fun PublicTransportContent(
    modifier: Modifier = Modifier,
    transportItems: List<ListItem>,
    transportLookAndFeel: TransportLookAndFeel2,
    onItemClick: (id: Long, title: String) -> Unit = { _, _ -> }
) {
    LazyColumn(modifier = modifier) {
        // The banner is emitted only when a URL exists; otherwise the list starts directly with
        // the transport content.
        if (transportLookAndFeel.publicTransportBanner != null) {
            item {
                BannerImage(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp
                    ),
                    imageUrl = transportLookAndFeel.publicTransportBanner,
                    linkUrl = transportLookAndFeel.publicTransportLink
                )
            }

        }

        // Everything added here comes after the optional banner, so it starts at list index 1 with
        // a banner and 0 without.
        addItemsWithMapButton(
            transportItems,
            onItemClick
        )
    }
}

/*
 * Shared Compose pieces: a full-size banner image that opens its link in another app when tapped,
 * the helper that starts that view intent, and a lazy-list extension that renders header and
 * ticket items.
 */
package app.core

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil3.compose.AsyncImage

@Composable
fun BannerImage(modifier: Modifier = Modifier, imageUrl: String? = null, linkUrl: String? = null) {
    val context = LocalContext.current

    val baseModifier =  modifier
        .fillMaxSize()

    // Only a null or empty linkUrl leaves the image unclickable; a blank string still gets a click
    // handler.
    val urlModifier = if (!linkUrl.isNullOrEmpty()) {
        Modifier.clickable { openUrl(linkUrl,context) }
    } else {
        Modifier
    }

    AsyncImage(
        model = imageUrl,
        contentDescription = "Image from URL",
        modifier = baseModifier.then(urlModifier)
    )
}

fun openUrl(url: String, context: Context) {
    // When nothing can open the URL, the click is ignored.
    try {
        // Only ActivityNotFoundException is caught; any other exception from startActivity reaches
        // the caller.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
    }
}

fun LazyListScope.addItemsWithMapButton(
    items: List<ListItem>,
    onGoToMapClicked: (id: Long, name: String) -> Unit
) {
        // Headers become LabelText rows, and items become TicketCard rows that receive the map
        // callback. Every item shares the same null content type.
        items(
            items = items,
            key = ::itemKey,
            contentType = { null }
        ) { item ->
            when (item) {
                is ListItem.Header -> {
                    LabelText(
                        text = item.title,
                        modifier = Modifier.padding(horizontal = AppTheme.spacing.horizontal),
                        style = AppTheme.typography.header
                    )
                }

                is ListItem.Item -> {
                    TicketCard(
                        data = item.data,
                        onGoToMapClicked = onGoToMapClicked
                    )
                }
            }
        }

}
/**
 * Keys are the items' hash codes, and Compose lazy lists require unique keys, so two items with
 * equal hash codes in one list would clash.
 */
private fun itemKey(item: ListItem) = item.hashCode()

/*
 * Puts the what's happening block into the home list: addSection gives it its localised title and
 * draws WhatsHappeningContent under it. That content is a column of five outlined buttons, two
 * spanning the width and a row of three sharing it. Each button is labelled by its string key, and
 * a tap calls the matching handler of the clicks holder.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The home list's last section: where to follow the event, the news site and the organiser's
 * site, then its three social networks, each a button that calls its handler.
 */
fun LazyListScope.whatsHappeningItems(section: HomeWhatsHappeningSectionClicks) =
    addSection(ResourceKeys.get("card.whats_happening.title")) {
        WhatsHappeningContent(section)
    }

@Composable
private fun WhatsHappeningContent(section: HomeWhatsHappeningSectionClicks) {
    // spacedBy puts the small gap only between children, not before the first one or after the
    // last.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.spacing.horizontal, vertical = AppTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
    ) {
        WhatsHappeningButton("card.whats_happening.mobile_world_live", section.onMobileWorldLiveClick)
        WhatsHappeningButton("card.whats_happening.gsma", section.onGsmaClick)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        ) {
            // weight(1f) on each of the three gives them equal thirds of the row; the fillMaxWidth
            // added in WhatsHappeningButton then fills only that third.
            WhatsHappeningButton("card.whats_happening.twitter", section.onTwitterClick, Modifier.weight(1f))
            WhatsHappeningButton("card.whats_happening.instagram", section.onInstagramClick, Modifier.weight(1f))
            WhatsHappeningButton("card.whats_happening.linkedin", section.onLinkedinClick, Modifier.weight(1f))
        }
    }
}

/** HomeWhatsHappeningSectionClicks (Java) holds its handlers as raw Function0s. */
@Composable
private fun WhatsHappeningButton(textKey: String, onClick: () -> Any?, modifier: Modifier = Modifier) {
    // The wrapper drops whatever the handler returns.
    AppButton(
        text = getResString(textKey),
        modifier = modifier.fillMaxWidth(),
        style = ButtonStyle.Outlined(),
        onClick = { onClick.invoke() },
    )
}

/*
 * Renders a home-screen topics section as a horizontally scrolling strip of fixed-width topic
 * tiles and adds it to a lazy list under a localized title. addHomeTopicsSection hands
 * HomeTopicsDisplay to addSection. HomeTopicsDisplay lays out one HomeTopic tile per topic and
 * makes each tile clickable. Each tile shows the topic image, then an optional uppercase name
 * label and an optional sponsor line.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.garvivan.mwcapp.R

/**
 * The column is pinned to 72dp, the same as the image, so both labels wrap and ellipsize within
 * the tile's width instead of widening it.
 */
@Composable
internal fun HomeTopic(
    topic: HomeTopicItem,
    modifier: Modifier = Modifier
) {
    val spacing = AppTheme.spacing

    Column(
        modifier = modifier.width(72.dp),
        verticalArrangement = Arrangement.spacedBy(spacing.extraSmall),
        horizontalAlignment = Alignment.Start
    ) {
        // The name serves as both the image's content description and the label text below it.
        AppUrlImage(
            url = topic.thumbnailUrl,
            contentDescription = topic.name,
            modifier = Modifier.size(72.dp)
        )

        // Only show the label when it is enabled and not blank.
        val icon = topic.name
        // uppercase() uses the invariant locale, so the label's casing does not change with the
        // device language.
        if (topic.nameShown && !icon.isNullOrBlank()) {
            Text(
                text = icon.uppercase(),
                style = AppTheme.typography.label,
                color = AppTheme.colors.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        // Only show a title (the topic's sponsor) if there is one.
        val title = topic.sponsorName
        if (!title.isNullOrBlank()) {
            Text(
                text = title,
                style = AppTheme.typography.label,
                color = colorResource(R.color.shakespeare_blue),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

@Composable
internal fun HomeTopicsDisplay(
    section: HomeTopicsSection,
    modifier: Modifier = Modifier
) {
    // Remembering the scroll state keeps the strip's scroll position across recompositions.
    val scrollState = rememberScrollState()

    Row(
        modifier = modifier
            .horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // These edge spacers sit inside the scrolling row, so the side gaps scroll away with the
        // tiles instead of staying fixed as padding.
        Spacer(modifier = Modifier.width(AppTheme.spacing.medium))

        // spacedBy puts the small gap only between tiles, never before the first or after the
        // last, so the edges get just the medium spacers. Entries in section.topics that are not
        // HomeTopicItem are silently skipped and get no tile.
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
            verticalAlignment = Alignment.Top
        ) {
            // Topics appear in list order, and each tile passes its own topic to the section's
            // click handler.
            // HomeTopicsSection (Java) holds its topics and click as raw types.
            section.topics.filterIsInstance<HomeTopicItem>().forEach { topic ->
                HomeTopic(
                    topic = topic,
                    modifier = Modifier.clickable {
                        section.onTopicClick(topic)
                    }
                )
            }
        }

        Spacer(modifier = Modifier.width(AppTheme.spacing.medium))
    }
}

/**
 * The section title is looked up through the "card.event_topics.title" resource key, and the strip
 * fills the list width with a small gap above it.
 */
internal fun LazyListScope.addHomeTopicsSection(homeTopicsSection: HomeTopicsSection) {
    addSection(
        title = ResourceKeys.get("card.event_topics.title"),
        content = {
        HomeTopicsDisplay(
            section = homeTopicsSection,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.spacing.small)
        )
    })
}

/*
 * Shows promoted exhibitors as a carousel of square image tiles inside a lazy list, and passes
 * tile clicks and first sightings back to handlers stored on the section. Control runs from
 * homePromotedExhibitorsSection through sectionItemContent to PromotedExhibitorsSection, which
 * builds one ExhibitorItem per exhibitor. Each tile calls onItemClick or onItemVisible, and these
 * only invoke the section's own callbacks.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onFirstVisible
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Serves as the carousel's fixed item width and as each tile's width and height, so tiles stay
 * square.
 */
public val itemSize: Dp = 200.dp

@Composable
public fun PromotedExhibitorsSection(section: PromotedSection, modifier: Modifier = Modifier) {
    carouselSection(section.title, section.exhibitors, {
        // The tile gets the caller's modifier without the section background, which is added only
        // to the carousel's modifier.
        ExhibitorItem(modifier, section, it)
    }, modifier.background(AppTheme.colors.sectionBackground), CarouselStyle.FixedWidth(itemSize))
}

@Composable
public fun ExhibitorItem(modifier: Modifier, section: PromotedSection, item: PromotedExhibitor) {
    val shape = RoundedCornerShape(AppTheme.shapes.cardCorner)
    // Clipping comes before clickable so the press feedback stays inside the rounded corners. The
    // background and border reuse the same shape.
    Column(
        modifier = modifier
            .size(itemSize, itemSize)
            .clip(shape)
            .clickable {
                onItemClick(section, item)
            }
            .background(AppTheme.colors.cardBackground, shape)
            .border(1.dp, AppTheme.colors.cardBorder, shape)
            // Reports the item once at least 1% of it has been shown.
            .onFirstVisible(minFractionVisible = 0.01f) {
                onItemVisible(section, item)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AppUrlImage(item.imageUrl, item.description, Modifier.fillMaxSize())
    }
}

public fun onItemClick(section: PromotedSection, item: PromotedExhibitor) {
    section.onExhibitorClick.invoke(item)
}

public fun onItemVisible(section: PromotedSection, item: PromotedExhibitor) {
    section.onExhibitorVisible.invoke(item)
}

public fun LazyListScope.homePromotedExhibitorsSection(section: PromotedSection) {
    // The fixed key makes the whole section one list item with a stable identity, so it can be
    // added only once per list without duplicate keys.
    item(key = "Promoted Exhibitors Section") {
        sectionItemContent(section)
    }
}

@Composable
public fun LazyItemScope.sectionItemContent(section: PromotedSection) {
    PromotedExhibitorsSection(section)
}

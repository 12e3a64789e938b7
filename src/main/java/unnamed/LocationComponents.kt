/*
 * Renders an exhibitor's points of interest as a vertical list of full-width rows. Each row shows
 * an optional building icon, the uppercased name and a forward arrow. LocationsList takes each
 * point of interest from the exhibitor's relations, skips null ones and builds one LocationButton
 * per item. A tapped row hands its point of interest back through onLocationClick.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.core.AppIcon
import app.core.AppTheme
import app.core.AppUrlImage
import app.core.IconSource
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.domainentities.entities.Exhibitor
import com.garvivan.mwcapp.domainentities.entities.PointOfInterest

@Composable
fun LocationsList(exhibitor: Exhibitor, onLocationClick: (PointOfInterest) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.b)
    ) {
        exhibitor.relExhibitorPointOfInterests
            .map { it.pointOfInterest }
            .forEach {
                // Relations without a point of interest are dropped, so there can be fewer rows
                // than relations, and an empty relation list leaves an empty column.
                if (it != null) {
                    val poi = it
                    // Keying on poi.id ties each row's composition to its point of interest rather
                    // than its position, so reordering keeps row state with the right item.
                    key(poi.id) {
                        LocationButton(poi, onClick = { onLocationClick(poi) })
                    }
                }
            }
    }
}

/**
 * Passing a null onClick leaves the row without the clickable modifier or the button role, so it
 * only displays.
 */
@Composable
fun LocationButton(poi: PointOfInterest, onClick: (() -> Unit)?) {
    val pad = AppTheme.dimens
    // Modifier order matters: the outer padding insets the clipped grey background, clickable
    // comes after clip so the ripple stays rounded, and the inner padding follows so it is part of
    // the touch area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = pad.r, vertical = 0.dp)
            .clip(RoundedCornerShape(pad.m))
            .background(colorResource(R.color.light_grey))
            .defaultMinSize(minWidth = pad.n)
            .then(
                if (onClick != null)
                    Modifier.clickable(role = Role.Button, onClick = onClick)
                else Modifier
            )
            .padding(pad.b)
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.spacedBy(pad.b),
        verticalAlignment = Alignment.CenterVertically

    ) {
        // The icon is drawn only when a building exists and its URL is non-empty; otherwise the
        // name starts at the leading edge.
        val iconUrl = poi.building?.iconUrl
        if (!iconUrl.isNullOrEmpty())
            AppUrlImage(iconUrl, null, Modifier.size(40.dp))

        // A null name shows as empty text, and weight(1f) gives the name all width left between
        // the icon and the arrow.
        Text(
            text = poi.name?.uppercase() ?: "",
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.body,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The arrow has a null content description, so the merged semantics announce only the
        // name.
        AppIcon(
            IconSource.VectorIconSource(
                Icons.AutoMirrored.Filled.ArrowForwardIos,
                null,
            ),
            modifier = Modifier.padding(end = 4.dp),
            tint = AppTheme.colors.accent
        )
    }
}

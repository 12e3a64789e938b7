package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.RenderVectorGroup
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.garvivan.mwcapp.R

/** The key of a localised text (read with getResString). */
@JvmInline
value class StringKey(val key: String) {
    companion object {
        fun of(key: String): StringKey = StringKey(key)
    }
}

/**
 * A list item holding a section: its localised title above [content]. The title key is the item
 * key, so two sections of one list need different titles.
 */
fun LazyListScope.addSection(
    title: StringKey,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    item(key = title.key) {
        Column(modifier = modifier) {
            Text(
                text = getResString(title.key),
                modifier = Modifier
                    .padding(horizontal = AppTheme.dimens.spacingLarge)
                    .padding(top = 24.dp, bottom = 8.dp),
                style = AppTheme.typography.titleMedium,
            )
            content()
        }
    }
}

/** The vector drawn in [color] (a painter for places that take no tint of their own). */
@Composable
fun ImageVector.tinted(color: Color): Painter = rememberVectorPainter(
    defaultWidth = defaultWidth,
    defaultHeight = defaultHeight,
    viewportWidth = viewportWidth,
    viewportHeight = viewportHeight,
    name = name,
    tintColor = color,
    tintBlendMode = tintBlendMode,
    autoMirror = autoMirror,
) { _, _ -> RenderVectorGroup(group = root) }

/** An icon and a one-line text beside it, both in [color]. */
@Composable
fun TextWithIcon(
    text: String,
    iconSource: IconSource,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = AppTheme.typography.bodyMedium,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppIcon(iconSource, tint = color)
        Text(text = text, color = color, style = style, maxLines = 1)
    }
}

/**
 * The favourite heart. A tap asks for the other state through [onFavoriteClick]; with
 * showBackground the heart sits on a round card-coloured background.
 */
@Composable
fun FavoriteToggle(
    isFavorite: Boolean,
    onFavoriteClick: () -> Unit,
    modifier: Modifier = Modifier,
    showBackground: Boolean = true,
    enabled: Boolean = true,
) {
    val description = getResString(
        if (isFavorite) "common.description.remove_from_favorites" else "common.description.add_to_favorites",
    )
    val background = if (showBackground) {
        Modifier.background(AppTheme.colors.cardBackground, CircleShape)
    } else {
        Modifier
    }
    IconButton(onClick = onFavoriteClick, modifier = modifier.then(background), enabled = enabled) {
        Icon(
            painter = painterResource(if (isFavorite) R.drawable.ic_fav else R.drawable.ic_fav_border),
            contentDescription = description,
            tint = Color.Unspecified,
        )
    }
}

/** A titled row of cards that scrolls sideways; each card takes most of the row's width. */
@Composable
fun <T> carouselSection(
    title: String,
    items: List<T>,
    itemContent: @Composable (T) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.padding(top = 24.dp)) {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = AppTheme.dimens.spacingLarge),
            style = AppTheme.typography.titleMedium,
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = AppTheme.dimens.spacingLarge, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingSmall),
        ) {
            items(items) { item ->
                Column(modifier = Modifier.fillParentMaxWidth(if (items.size > 1) 0.85f else 1f)) {
                    itemContent(item)
                }
            }
        }
    }
}

/** Both paddings added side by side (each side's sum, in the layout's direction). */
operator fun PaddingValues.plus(other: PaddingValues): PaddingValues {
    val first = this
    return object : PaddingValues {
        override fun calculateLeftPadding(layoutDirection: LayoutDirection) =
            first.calculateLeftPadding(layoutDirection) + other.calculateLeftPadding(layoutDirection)

        override fun calculateTopPadding() = first.calculateTopPadding() + other.calculateTopPadding()

        override fun calculateRightPadding(layoutDirection: LayoutDirection) =
            first.calculateRightPadding(layoutDirection) + other.calculateRightPadding(layoutDirection)

        override fun calculateBottomPadding() = first.calculateBottomPadding() + other.calculateBottomPadding()
    }
}

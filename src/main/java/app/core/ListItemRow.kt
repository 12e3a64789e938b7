package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.garvivan.mwcapp.R

/** The side of a list row's leading picture. */
val leadingImageSize = 48.dp

/**
 * A list row: the leading picture, the details taking the width left, then the trailing part.
 */
@Composable
fun ListItem(
    modifier: Modifier = Modifier,
    leading: @Composable RowScope.() -> Unit = {},
    trailing: @Composable RowScope.() -> Unit = {},
    details: @Composable RowScope.() -> Unit,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing)) {
        leading()
        Row(Modifier.weight(1f).fillMaxHeight()) {
            details()
        }
        trailing()
    }
}

/**
 * A person's photo in a circle of leadingImageSize; the no-picture placeholder while it loads or
 * when there is none.
 */
@Composable
fun ProfileImage(url: String?, modifier: Modifier = Modifier) {
    val placeholder = painterResource(R.drawable.ic_placeholder_nopic)
    AsyncImage(
        model = url,
        contentDescription = null,
        placeholder = placeholder,
        error = placeholder,
        fallback = placeholder,
        contentScale = ContentScale.Crop,
        modifier = modifier
            .size(leadingImageSize)
            .clip(CircleShape)
            .background(AppTheme.colors.surface, CircleShape),
    )
}

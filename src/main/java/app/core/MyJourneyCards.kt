package app.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.garvivan.mwcapp.R

/** Where a session card puts its access content (request button or pass state) against its action buttons. */
enum class SessionActionsStyle {
    /** Go to map, add to calendar and favourite in one row, the access content below it. */
    FullActionsWithContentBelow,

    /** The access content beside the calendar and favourite buttons; no go-to-map button. */
    InlineContentWithTwoActions
}

/**
 * One entry of the journey list: its time above (left out when blank, as the repeated times of a
 * list are), then a white card edged on the start side with the entry's colour. The content is laid
 * out in a column; a card with no onClick does not react to taps.
 */
@Composable
fun ItemCard(
    time: String,
    color: Color = colorResource(R.color.dark_navy),
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
        if (time.isNotBlank()) {
            Text(
                text = time,
                modifier = Modifier.padding(bottom = 6.dp),
                color = colorResource(R.color.dark_navy),
                style = MaterialTheme.typography.labelLarge
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .clip(shape)
                .background(colorResource(R.color.white))
                .border(0.5.dp, color.copy(alpha = 0.3f), shape)
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
        ) {
            Box(modifier = Modifier.width(4.dp).fillMaxHeight().background(color))
            Column(
                modifier = Modifier.weight(1f).padding(start = 12.dp, bottom = 8.dp),
                content = content
            )
        }
    }
}

/** A square teal button holding an icon drawn as is (the white calendar icon of a session card). */
@Composable
fun IconActionButton(
    modifier: Modifier = Modifier,
    iconPainter: Painter,
    contentDescription: String,
    alpha: Float = 1f,
    action: () -> Unit
) {
    Box(
        modifier = modifier
            .size(38.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.green_teal))
            .clickable(onClick = action),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = iconPainter,
            contentDescription = contentDescription,
            modifier = Modifier.size(20.dp).alpha(alpha)
        )
    }
}

/*
 * Draws a row of equal-width transport tabs, each a circular image loaded from a URL with a
 * caption under it and, on one tab type, a status badge over the image. TransportTabs keeps the
 * selected index in remembered state, starting at 0, and on each click updates it and then passes
 * the index and item to the caller. For each tab it gets the badge from getExtraIcon and hands it,
 * with the selected flag, to NamedTab. NamedTab animates the border width and passes the image and
 * badge to RoundedIcon, which stacks them in a Box.
 */
package app.core

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.garvivan.mwcapp.R

import coil3.compose.AsyncImage
import com.garvivan.mwcapp.features.transport.ui.entities.TabType
import com.garvivan.mwcapp.features.transport.ui.entities.TransportTab

@Composable
fun NamedTab(
    modifier: Modifier = Modifier,
    iconUrl: String,
    text: String,
    contentDescription: String,
    selected : Boolean,
    extraIcon: Painter? = null,
    extraIconDescription : String? = null
) {
    Column(
        modifier = modifier
            .background(Color.White)
            .fillMaxHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The width moves linearly over 200 ms toward 2.dp when selected and toward -1.dp
        // otherwise, so toggling selection mid-animation retargets from the current width rather
        // than jumping.
        val borderStrokeWidth: Dp by animateDpAsState(
            targetValue = if (selected) 2.dp else (-1).dp,
            animationSpec = tween(durationMillis = 200, easing = LinearEasing))

        // Modifier order matters: clip and background come before size and border so the gray fill
        // and the animated ring share the circle, and padding is applied last so the image sits
        // 8.dp inside the ring.
        RoundedIcon(
        modifier = Modifier
            .clip(CircleShape)
            .background(colorResource(id = R.color.vapor_gray))
            .size(64.dp)
            .border(
                width = borderStrokeWidth,
                color = Color.Black,
                shape = CircleShape
            )
            .padding(8.dp),
            iconUrl = iconUrl,
            contentDescription = contentDescription,
            painter = extraIcon,
            overlayDescription = extraIconDescription
        )
        // The caption takes the full tab width and is centered 4.dp below the icon.
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .padding(top = 4.dp),
            text = text,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Layers an optional overlay painter on an image loaded asynchronously; both fill the Box, and the
 * overlay is declared second so it draws on top.
 */
@Composable
fun RoundedIcon(
    modifier: Modifier,
    iconUrl: String?,
    contentDescription: String?,
    painter: Painter? = null,
    overlayDescription: String? = null
) {
    Box(
        modifier = modifier.size(60.dp), // Tamaño total del ícono
        contentAlignment = Alignment.Center // Asegura que el Image se centre dentro del Box
    ) {
        // The same drawable serves as placeholder while loading and as error image, so a failed
        // load looks the same as a pending one.
        AsyncImage(
            model = iconUrl,
            contentDescription = contentDescription,
            modifier = Modifier
                .fillMaxSize()  // Hace que la imagen ocupe todo el espacio disponible
                .clip(CircleShape),  // Asegura que la imagen sea circular
            placeholder = painterResource(id = R.drawable.ic_placeholder_nopic), // Placeholder por defecto
            error = painterResource(id = R.drawable.ic_placeholder_nopic) , // Si la imagen no carga, usa el placeholder como error
            contentScale = ContentScale.Crop
        )

        // Only a non-null painter adds the overlay; getExtraIcon returns null for every tab that
        // gets no badge.
        if (painter != null)
        {
            Image(
                painter = painter,
                contentDescription = overlayDescription ?: "",
                modifier = Modifier
                    .fillMaxSize() // Hace que el overlay cubra todo el icono
                    .align(Alignment.Center)

            )
        }

    }
}

/**
 * Shows tabs without the TabRow indicator or divider, so the selected state shows only as the
 * border drawn by NamedTab.
 */
@Composable
fun TransportTabs(
    modifier: Modifier = Modifier,
    tabItems: List<TransportTab>,
    isClaimed: Boolean? = null,
    onTabSelected: (Int, TransportTab) -> Unit
) {
    // The index is local and not keyed on tabItems, so it survives recomposition; if the list
    // shrinks below it, no tab compares equal and none looks selected.
    var selectedIndex by remember { mutableIntStateOf(0) }
    // One interaction source is shared by all tabs, and indication is null below, so clicks show
    // no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White),
        containerColor = Color.White,
        contentColor = Color.Black,
        indicator = {},
        divider = {}
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // weight(1f) gives every item an equal share of the Row width; the click sets the
            // local index before calling onTabSelected.
            tabItems.forEachIndexed { index, item ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(8.dp)
                        .background(Color.White)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                selectedIndex = index
                                onTabSelected(index, item)
                            },

                            ),
                    contentAlignment = Alignment.Center
                ) {
                    val finalExtraIcon = getExtraIcon(item, isClaimed)
                    // Icono
                    NamedTab(
                        iconUrl = item.iconUrl ?: "",
                        text = item.title,
                        contentDescription = item.contentDescription,
                        selected = selectedIndex == index,
                        extraIcon = finalExtraIcon.first,
                        extraIconDescription = finalExtraIcon.second
                    )
                }
            }
        }
    }
}

/**
 * Composable because painterResource must run in composition. A badge appears only when isClaimed
 * is known and the tab is INFOTR: true gives the claimed drawable, false the pending one. A null
 * isClaimed or any other type gives a null painter, so RoundedIcon draws no overlay.
 */
@Composable
fun getExtraIcon(item: TransportTab, isClaimed: Boolean?): Pair<Painter?, String> {
    return if (isClaimed != null && item.type == TabType.INFOTR)
    {
        when (isClaimed) {
            true -> Pair(painterResource(id = R.drawable.claimed_icon_transport_ticket),
                "claimed icon transport ticket")
            false -> Pair(painterResource(id = R.drawable.pending_icon_transport_ticket),
                "pending icon transport ticket")
        }
    }
    else
    {
        Pair(null, "")
    }
}

/*
 * Renders a titled carousel section whose layout depends on how many items it gets: nothing for
 * none, a single padded container for one, and for two or more a header row with previous and next
 * buttons above an AppCarousel. The header buttons and the carousel share one carousel state, so a
 * button click moves the same carousel that is drawn below.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garvivan.mwcapp.R

@Composable
fun <T> carouselSection(
    title: String,
    items: List<T>,
    itemContent: @Composable (T) -> Unit,
    modifier: Modifier = Modifier,
    style: CarouselStyle = CarouselStyle.Default
) {
    // Branches on item count; style is passed on only when there are two or more items, so a
    // single-item section ignores it.
    when (items.size) {
        0 -> {}
        1 -> SingleItemCarouselSection(
            title = title,
            content = { itemContent(items.first()) },
            modifier = modifier
        )
        else -> InfiniteCarouselSection(
            title = title,
            items = items,
            itemUi = itemContent,
            modifier = modifier,
            style = style
        )
    }
}

@Composable
fun <T> InfiniteCarouselSection(
    title: String,
    items: List<T>,
    itemUi: @Composable (T) -> Unit,
    modifier: Modifier = Modifier,
    style: CarouselStyle = CarouselStyle.Default
) {
    // Sized by the item count and created here rather than inside AppCarousel, so the header
    // buttons and the carousel drive the same state.
    val carouselState = rememberCarouselState(items.size)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(
                top = AppTheme.spacing.sectionTop,
                bottom = AppTheme.spacing.sectionBottom
            )
        ) {
            // The lambda is remembered per state and reads currentIndex when clicked, not when
            // composed; for example, at index 0 it requests scrollTo(-1), and what that index maps
            // to is decided inside scrollTo.
            val onPrevious = remember(carouselState) { { carouselState.scrollTo(carouselState.currentIndex - 1) } }
            NextPreviousButton(isPrevious = true, onClick = onPrevious)
            // Equal-weight spacers on both sides keep the title centred between the two buttons.
            rowSpacer(1f)
            SectionText(title, startPadding = 0.dp, endPadding = 0.dp)
            rowSpacer(1f)
            val onNext = remember(carouselState) { { carouselState.scrollTo(carouselState.currentIndex + 1) } }
            NextPreviousButton(isPrevious = false, onClick = onNext)
        }
        AppCarousel(items, itemUi, state = carouselState, style = style)
        sizedSpacer(
            height = 24.dp
        )
    }
}

@Composable
fun NextPreviousButton(isPrevious: Boolean, onClick: () -> Unit) {
    // The label is looked up by string key and attached to the icon rather than the button.
    val contentDescription = getResString(
        if (isPrevious) "common.action.previous_item" else "common.action.next_item"
    )
    IconButton(
        onClick = onClick,
        modifier = Modifier.semantics { hideFromAccessibility() }
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_icon_arrow),
            contentDescription = contentDescription,
            modifier = Modifier
                .size(20.dp)
                .rotate(if (isPrevious) 0f else 180f),
            tint = AppTheme.colors.neutral100
        )
    }
}

@Composable
fun SingleItemCarouselSection(
    title: String,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.padding(horizontal = AppTheme.spacing.sectionHorizontal)
    ) {
        SectionText(title)
        CarouselColoredItemContainer {
            content()
        }
        sizedSpacer(
            height = 24.dp
        )
    }
}

/*
 * Shows a list of calendar entries as a horizontally swipeable set of schedules, with an optional
 * header above them. SchedulesListPager passes every argument to SchedulesPagerImpl.
 * SchedulesPagerImpl creates a pager state sized by the list and renders two things inside it: the
 * header for the current page, and one SingleSchedule per page. When decoration is on, each page's
 * style first goes through withPageDecoration, which rebuilds the current-time indicator from that
 * page's entry. Click handlers are wrapped per page so the caller gets the page item together with
 * the tapped instant.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

/**
 * Public entry point that forwards each argument unchanged.
 */
@Composable
internal fun SchedulesListPager(
    pages: EventList<CalendarEntry>,
    header: (@Composable (SchedulesPagerHeader) -> Unit)?,
    eventContent: @Composable (Interval) -> Unit,
    modifier: Modifier = Modifier,
    pageStyle: PageStyle = PageStyle.default(),
    decorateEvents: Boolean = true,
    timeLabels: PageDecoration = timeLabelPreviewB,
    dividers: FiveArgFunction = dividerPreviewB,
    onEventClick: ((offset: PageItem, index: Instant2) -> Unit)? = null,
    onSlotClick: ((offset: PageItem, index: Instant2) -> Unit)? = null
){
    SchedulesPagerImpl(
        pages,
        header,
        eventContent,
        modifier,
        pageStyle = pageStyle,
        decorateEvents = decorateEvents,
        timeLabels = timeLabels,
        dividers = dividers,
        onEventClick = onEventClick,
        onSlotClick = onSlotClick
    )
}

/**
 * The body runs inside with(pagerState), so currentPage and animateScrollToPage refer to this
 * pager. pageCount is a lambda, so the pager reads pages.size when it needs the count rather than
 * keeping a number fixed at creation.
 */
@Composable
internal fun SchedulesPagerImpl(
    pages: EventList<CalendarEntry>,
    header: (@Composable (SchedulesPagerHeader) -> Unit)?,
    eventContent: @Composable (Interval) -> Unit,
    modifier: Modifier = Modifier,
    pageStyle: PageStyle = PageStyle.default(),
    decorateEvents: Boolean,
    timeLabels: PageDecoration = timeLabelPreviewC,
    dividers: FiveArgFunction = dividerPreviewC,
    onEventClick: ((offset: PageItem, index: Instant2) -> Unit)? = null,
    onSlotClick: ((offset: PageItem, index: Instant2) -> Unit)? = null
) = with( rememberPagerState(initialPage = 0, pageCount = {
        pages.size
}) ) {

    // This scope belongs to the composition, so a scroll still running is cancelled if the pager
    // leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    // The header calls this with a target page index; animateScrollToPage suspends, so it has to
    // run in a launched coroutine.
    val onIndexSelected: (Int) -> Unit = { page ->
        coroutineScope.launch {
            // The label is required because inside launch, plain this is the CoroutineScope rather
            // than the pager state.
            this@with.animateScrollToPage(page)
        }
    }

    Column (
            modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // getOrNull covers an empty list: with pages.size 0, currentPage 0 has no item and no
            // header is drawn.
            pages.getOrNull(currentPage)?.let { currentPageItem ->
                if (header != null) {

                    header( SchedulesPagerHeader(
                        currentPageItem,
                        onIndexSelected
                    ) )
                }
            }

            // beyondViewportPageCount = 1 also composes one page on each side of the visible one,
            // so the neighbouring schedules already exist when a swipe starts.
            HorizontalPager(
                state = this@with,
                modifier = Modifier.fillMaxSize(),
                beyondViewportPageCount = 1
            ) { page: Int ->

                val events = pages[page].events
                // The style is computed for each page, so each page's indicator follows its own
                // entry rather than the current page's.
                val style = if (decorateEvents) withPageDecoration(pageStyle, pages[page]) else
                    pageStyle

                // A null onSlotClick stays null, so SingleSchedule receives no slot handler at
                // all.
                val onPageSlotClick = onSlotClick?.let {
                    // The lambda captures page, so a tap on page 2 reports pages[2] even while the
                    // pager is still settling on another page.
                    onSlotClick@{ instant: Instant2 ->
                        it( pages[page], instant)
                    }
                }

                // Binds the event click to this page's item the same way; SingleSchedule passes the
                // tapped event's start.
                val onPageEventClick = onEventClick?.let {
                    onEventClick@{ instant: Instant2 ->
                        it( pages[page], instant)
                    }
                }

                // timeLabels reaches SingleSchedule as its decoration and dividers as its
                // eventBlock.
                SingleSchedule(
                    events,
                    eventContent = eventContent,
                    style = style,
                    decoration = timeLabels,
                    eventBlock = dividers,
                    onSlotClick = onPageSlotClick,
                    onEventClick = onPageEventClick
                )
            }
        }
}

// Rebuilds the current-time indicator from the page's calendar entry; any other page keeps its style.
fun withPageDecoration (pageStyle: PageStyle, item: PageItem): PageStyle {
    // For a CalendarEntry, entry.day becomes affectedHour. Frequency, width and colour are taken
    // from the existing spec, so only the anchor of the indicator changes. A non-CalendarEntry
    // item makes as? yield null, and the elvis then returns the original style.
    return pageStyle.frame.decoration.let { currentTimeIndicator ->
        when (currentTimeIndicator) {
            is Decorations.DecorationSpec -> {
                (item as? CalendarEntry)?.let { entry ->
                    val detailsDecoration = Decorations.create(
                        affectedHour = entry.day,
                        decorationFrequencyInMin = currentTimeIndicator.decorationFrequencyInMin,
                        width = currentTimeIndicator.width,
                        color = currentTimeIndicator.color
                    )

                    // Only the current-time decoration changes; all other settings are copied over.
                    pageStyle.copy(
                        frame = pageStyle.frame.copy(
                            decoration = detailsDecoration
                        )
                    )
                }
                    ?: pageStyle
            }
            else -> pageStyle
        }
    }
}

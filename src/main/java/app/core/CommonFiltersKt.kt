/*
 * Renders a filter screen as a scrolling list of sections, driven by the state flows of a
 * BaseFilterViewModel. commonFiltersScreen collects the sections and the two enabled flags and
 * passes them, with the view model's click handlers, into commonFiltersContent. That composable
 * lays out the list above an apply button and puts a reset action in the top bar. filtersList
 * keeps a saveable list of expanded section titles and sends each FilterItem either to a switch
 * row or to a multi-select section with a sticky header. A collapsed multi-select section shows
 * its chosen options as chips. An expanded one shows a count badge and checkbox rows that fade in
 * with a stagger based on each row's index.
 */
package app.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
internal fun commonFiltersContent(
    title: String,
    filters: ImmutableList<FilterItem>,
    onClose: () -> Unit,
    applyEnabled: Boolean,
    onApply: () -> Unit,
    clearEnabled: Boolean,
    onClear: () -> Unit,
) = ScreenScaffold(
    title,
    TopBarIcon.Close,
    onClose,
    actions = {
        ActionButton(
            text = localizedString("filters.reset_filters"),
            enabled = clearEnabled,
            style = ButtonStyle.Text(),
            onClick = onClear,
        )
    },
) { paddingValues ->
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // weight(1f) gives the list all the height left over, so the apply button stays pinned
        // below it however long the list grows.
        filtersList(
            filters = filters,
            modifier = Modifier.weight(1f),
        )
        // The scaffold padding goes only on the button. consumeWindowInsets marks those insets as
        // handled, so content nested inside the button does not pad for them again.
        BottomPaneButton(
            text = localizedString("common.filters.apply"),
            enabled = applyEnabled,
            onClick = onApply,
            modifier = Modifier.padding(paddingValues).consumeWindowInsets(paddingValues),
        )
    }
}

@Composable
internal fun commonFiltersScreen(viewModel: BaseFilterViewModel) {
    // Each collectAsState recomposes the screen whenever its flow emits, so the list and both
    // buttons follow the view model with no extra wiring.
    val sections by viewModel.sections.collectAsState()
    val applyEnabled by viewModel.isApplyEnabled.collectAsState()
    val clearEnabled by viewModel.isClearEnabled.collectAsState()

    commonFiltersContent(
        title = viewModel.title,
        filters = sections,
        onClose = viewModel::onCloseClicked,
        applyEnabled = applyEnabled,
        onApply = viewModel::onApplyClicked,
        clearEnabled = clearEnabled,
        onClear = viewModel::onClearClicked,
    )
}

/**
 * Clicking a chip passes that chip's FilterOption back through onClick. The caller turns it into
 * an option id.
 */
@Composable
private fun filterChips(
    filters: ImmutableList<FilterOption>,
    onClick: (FilterOption) -> Unit,
) = SelectedChipRow(
    items = filters,
    onItemClick = onClick,
    label = { title },
    modifier = Modifier.fillMaxWidth().padding(horizontal = AppTheme.dimensions.horizontalPadding),
)

/**
 * Every section starts with a divider. The animated content size lets the surface grow or shrink
 * smoothly when the chips footer appears or disappears. The footer is called with this column as
 * its receiver, so it can use ColumnScope modifiers.
 */
@Composable
private fun filterOptionContainer(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    footer: @Composable ColumnScope.() -> Unit = {},
) = Surface(
    modifier = modifier.animateContentSize(sizeSpringSpec),
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        HorizontalDivider()
        content()
        footer(this)
    }
}

@Composable
private fun filtersList(
    filters: ImmutableList<FilterItem>,
    modifier: Modifier = Modifier,
) {
    // Sections are matched to expand state by title. Titles must therefore be unique: two sections
    // with the same title would expand together and would also clash as LazyColumn item keys.
    val (selected, toggle) = rememberExpandState()

    LazyColumn(modifier) {
        filters.forEach { filter ->
            val isSelected = filter.title in selected
            addSection(
                filter = filter,
                isSelected = isSelected,
                onToggle = toggle,
            )
        }
    }
}

@Composable
private fun rememberExpandState(): Pair<List<String>, (String) -> Unit> {
    // rememberSaveable keeps the expanded titles across configuration changes. Each toggle assigns
    // a new list rather than changing the old one, which is what triggers recomposition.
    var selected by rememberSaveable { mutableStateOf(emptyList<String>()) }

    // Example: with selected = ["Color"], toggle("Size") gives ["Color", "Size"], and then
    // toggle("Color") gives ["Size"].
    val toggle: (String) -> Unit = { filterName ->
        selected =
            if (filterName in selected) {
                selected - filterName
            } else {
                selected + filterName
            }
    }

    return selected to toggle
}

/**
 * A spring with no bounce and high stiffness, so size changes settle quickly without overshooting.
 */
private val sizeSpringSpec =
    spring<IntSize>(
        dampingRatio = Spring.DampingRatioNoBouncy,
        stiffness = Spring.StiffnessHigh,
        visibilityThreshold = IntSize.VisibilityThreshold,
    )

/**
 * Stands in for the expandable header while a section's options are loading. The spacer pushes the
 * loading indicator to the end of the row, and the title is dimmed by the ambient content alpha.
 */
@Composable
private fun LoadingFilterRow(
    text: String,
    modifier: Modifier = Modifier,
) = Row(
    modifier =
        modifier
            .defaultMinSize(minHeight = AppTheme.dimensions.rowMinHeight)
            .padding(horizontal = AppTheme.dimensions.horizontalPadding),
    horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingSmall),
    verticalAlignment = Alignment.CenterVertically,
) {
    Text(
        text = text,
        modifier = Modifier.alpha(LocalContentAlpha.current),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.body,
    )
    rowSpacer(1f)
    LoadingIndicator()
}

/**
 * The star-projected MultiSelect is cast to ParcelableValue so its option callbacks can be passed
 * on with a concrete type. The cast is unchecked at runtime.
 */
@Suppress("UNCHECKED_CAST")
private fun LazyListScope.addSection(
    filter: FilterItem,
    isSelected: Boolean,
    onToggle: (String) -> Unit,
) {
    when (filter) {
        is FilterItem.Toggle -> booleanFilterSection(filter)
        is FilterItem.MultiSelect<*> ->
            multiSelectSection(
                filter = filter as FilterItem.MultiSelect<ParcelableValue>,
                isExpanded = isSelected,
                onToggle = onToggle,
            )
    }
}

/**
 * The item is keyed by title, so animateItem can track it when the list changes.
 */
private fun LazyListScope.booleanFilterSection(filter: FilterItem.Toggle) =
    item(key = filter.title) {
        filterOptionContainer(
            content = {
                SwitchRow(
                    filter.isChecked,
                    filter.title,
                    { filter.onToggle() },
                    textStyle = AppTheme.typography.body,
                )
            },
            modifier = Modifier.animateItem(),
        )
    }

private fun LazyListScope.multiSelectSection(
    filter: FilterItem.MultiSelect<ParcelableValue>,
    isExpanded: Boolean,
    onToggle: (String) -> Unit,
) {
    // Built once per list pass and shared by the count badge and the chips, so both always show
    // the same selection.
    val selectedOptions =
        filter
            .options
            .filter { it.isSelected }
            .map { it.option }
            .toImmutableList()

    // A sticky header keeps the section title pinned at the top while that section's option rows
    // scroll under it.
    stickyHeader(key = filter.title) {
        filterOptionContainer(
            content = {
                if (filter.state == VisibilityState.Loading) {
                    LoadingFilterRow(
                        text = filter.title,
                    )
                } else {
                    ExpandableRow(
                        isExpanded,
                        filter.title,
                        { onToggle(filter.title) },
                        textStyle = AppTheme.typography.body,
                        trailingContent = {
                            // Count of selected options, shown while the section is expanded
                            AnimatedVisibility(visible = isExpanded) {
                                Box(
                                    contentAlignment = Alignment.Center,
                                    modifier =
                                        Modifier
                                            .padding(horizontal = AppTheme.dimensions.spacingSmall)
                                            .background(AppTheme.colors.badgeBackground, CircleShape)
                                            .badgeLayout()
                                            .padding(8.dp),
                                ) {
                                    Text(
                                        text = selectedOptions.size.toString(),
                                        style = AppTheme.typography.label,
                                    )
                                }
                            }
                        },
                    )
                }
            },
            modifier =
                Modifier.animateItem(
                    placementSpec =
                        spring(
                            stiffness = Spring.StiffnessMedium,
                            visibilityThreshold = IntOffset.VisibilityThreshold,
                        ),
                ),
            footer = {
                // Selected options as chips, shown while the section is collapsed
                AnimatedVisibility(visible = !isExpanded) {
                    filterChips(
                        filters = selectedOptions,
                        onClick = { filter.onOptionClick(it.id) },
                    )
                }
            },
        )
    }
    // Option rows are emitted only while the section is expanded. Collapsing it removes them from
    // the list, which runs their staggered fade-out.
    if (isExpanded) {
        selectableItems(
            sectionKey = filter.title,
            values = filter.options,
            onClick = filter.onOptionClick,
        )
    }
}

/**
 * Each key joins the section title with the option id's string form, so the same option can appear
 * in two sections without a key clash. Clicking a row reports only the option id.
 */
fun LazyListScope.selectableItems(
    sectionKey: String,
    values: List<SelectableFilterOption>,
    onClick: (ParcelableValue) -> Unit,
) = itemsIndexed(
    items = values,
    key = { _, item -> sectionKey + item.option.id },
) { index, item ->
    CheckboxRow(
        item.isSelected,
        item.option.title,
        { onClick(item.option.id) },
        Modifier.animateItem(
            fadeInSpec = staggerSpec(enter = true, index = index),
            placementSpec =
                spring(
                    stiffness = Spring.StiffnessMedium,
                    visibilityThreshold = IntOffset.VisibilityThreshold,
                ),
            fadeOutSpec = staggerSpec(enter = false, index = index),
        ),
        false,
    )
}

private fun staggerSpec(
    enter: Boolean,
    index: Int,
    baseDuration: Int = 200,
    minDuration: Int = 50,
): FiniteAnimationSpec<Float> {
    // Durations shrink by 30 per index down to minDuration. Index 0 gets 200 with no delay, index
    // 2 gets 140 with a 60 delay, and index 5 and beyond get 50 with a 150 delay on enter. Exit
    // animations use the same durations but no delay.
    val duration = (baseDuration - index * 30).coerceAtLeast(minDuration)
    // Entering items are delayed so that all of them finish after baseDuration
    return tween(duration, if (enter) baseDuration - duration else 0)
}

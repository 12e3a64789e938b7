package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.TextStyle
import kotlinx.collections.immutable.ImmutableList

/*
 * The rows and frame of the common filter screen (CommonFiltersKt), written from its calls.
 */

/** The icon of a screen's top bar: close or back, as the title bar's exit button shows them. */
enum class TopBarIcon(val exitNavigation: ExitNavigation) {
    Close(ExitNavigation.Close),
    Back(ExitNavigation.Back),
}

/** A full screen: a title bar with its exit icon and actions, and the content below it. */
@Composable
fun ScreenScaffold(
    title: String,
    icon: TopBarIcon,
    onIconClick: () -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    val topInset = WindowInsets.systemBars.only(WindowInsetsSides.Top)
    Column(
        modifier = modifier.background(color = AppTheme.colors.background)
            .padding(topInset.asPaddingValues())
            .consumeWindowInsets(topInset),
    ) {
        RowTitleBar(title = title, exitNavigation = icon.exitNavigation, onExitNavigation = onIconClick, endContent = actions)
        // The content pads itself for the bottom system bar.
        content(WindowInsets.systemBars.only(WindowInsetsSides.Bottom).asPaddingValues())
    }
}

/** A button of a title bar's actions. */
@Composable
fun ActionButton(text: String, enabled: Boolean, style: ButtonStyle, onClick: () -> Unit, modifier: Modifier = Modifier) =
    AppButton(text = text, modifier = modifier, enabled = enabled, style = style, onClick = onClick)

/** The chosen items as chips in a row; a tap on one calls onItemClick with it. */
@Composable
fun <T> SelectedChipRow(
    items: ImmutableList<T>,
    onItemClick: (T) -> Unit,
    label: T.() -> String,
    modifier: Modifier = Modifier,
) = LazyRow(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingSmall),
) {
    items(items) { item -> FilterChip(item, onItemClick, { it.label() }) }
}

/** A title row that opens and closes its section; the arrow shows which. */
@Composable
fun ExpandableRow(
    isExpanded: Boolean,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = AppTheme.typography.body,
    trailingContent: @Composable () -> Unit = {},
) = Row(
    modifier = modifier.fillMaxWidth().clickable(onClick = onClick)
        .defaultMinSize(minHeight = AppTheme.dimensions.rowMinHeight)
        .padding(horizontal = AppTheme.dimensions.horizontalPadding),
    verticalAlignment = Alignment.CenterVertically,
) {
    Text(text = title, style = textStyle, color = AppTheme.colors.textPrimary)
    rowSpacer(1f)
    trailingContent()
    Icon(if (isExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, contentDescription = null)
}

/** An on/off row: its title and a switch; a tap anywhere toggles it. */
@Composable
fun SwitchRow(
    checked: Boolean,
    title: String,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = AppTheme.typography.body,
) = Row(
    modifier = modifier.fillMaxWidth().clickable(onClick = onToggle)
        .defaultMinSize(minHeight = AppTheme.dimensions.rowMinHeight)
        .padding(horizontal = AppTheme.dimensions.horizontalPadding),
    verticalAlignment = Alignment.CenterVertically,
) {
    Text(text = title, style = textStyle, color = AppTheme.colors.textPrimary)
    rowSpacer(1f)
    Switch(checked = checked, onCheckedChange = { onToggle() })
}

/** An option row: a check box and the option's text; a tap anywhere toggles it. */
@Composable
fun CheckboxRow(
    checked: Boolean,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
) = Column(modifier = modifier.fillMaxWidth()) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)
            .defaultMinSize(minHeight = AppTheme.dimensions.rowMinHeight)
            .padding(horizontal = AppTheme.dimensions.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = checked, onCheckedChange = { onClick() })
        Text(text = text, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
    }
    if (showDivider) {
        androidx.compose.material3.HorizontalDivider()
    }
}

/** Lays a badge out at least as wide as it is tall, so a short count stays a circle. */
fun Modifier.badgeLayout(): Modifier = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    val side = maxOf(placeable.width, placeable.height)
    layout(side, side) {
        placeable.place((side - placeable.width) / 2, (side - placeable.height) / 2)
    }
}

/** The app's text for a key (the synced literals, else the bundled strings). */
@Composable
fun localizedString(key: String): String = StringResources.getString(key)

/*
 * Builds labeled selection rows (radio button, checkbox, switch and expand/collapse) plus a
 * chip-like single-select box. The row variants all delegate to SelectableRow, which makes the
 * whole row the click target and gives it toggle or expand semantics. Their controls get null
 * click handlers, so input reaches the caller only through onCheckChanged, and the caller must
 * pass the new checked value back in. ExpandableText animates a chevron's rotation, and
 * SingleSelectText animates its border and background colors.
 */
package app.core

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Lays out a label beside a control slot. The row, not the control, handles clicks. The content
 * lambda receives a padding modifier that it must apply to its control.
 */
@Composable
internal fun SelectableRow(
    text: String,
    checked: Boolean,
    semanticState: SemanticState,
    onCheckChanged: (Boolean) -> Unit,
    textFirst: Boolean,
    style: TextStyle,
    modifier: Modifier = Modifier,
    spacing: Dp = AppTheme.dimens.rowPadding,
    content: @Composable (Modifier) -> Unit,
) {
    val rowModifier = modifier.defaultMinSize(minHeight = AppTheme.dimens.minRowHeight)
    // Expandable rows get a plain click with an expand or collapse action label and the Button
    // role, while Toggleable rows get toggleable with the role carried by the state.
    val stateModifier = when (semanticState) {
        is SemanticState.Expandable -> {
            val stringResources = LocalResourceProvider.current
            // The label names the action a click will perform, not the current state, so checked =
            // true announces collapse.
            val clickLabel = if (checked) {
                stringResources.getString("common.accessibility.action.collapse")
            } else {
                stringResources.getString("common.accessibility.action.expand")
            }

            Modifier
                .clickable(
                    onClickLabel = clickLabel,
                    onClick = { onCheckChanged(!checked) },
                )
                .semantics(mergeDescendants = true) {
                    this.role = Role.Button
                }
        }

        is SemanticState.Toggleable -> Modifier.toggleable(
            value = checked,
            role = semanticState.role,
            onValueChange = onCheckChanged,
        )
    }

    Row(
        modifier = rowModifier.then(stateModifier),
        horizontalArrangement = Arrangement.spacedBy(space = AppTheme.dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the label all remaining width, which pushes the control to the row's
        // edge.
        val labelModifier = Modifier.weight(1f)
        // Spacing always goes on the outer edges. Text first pads the label's start and the
        // control's end, and the other order mirrors that.
        if (textFirst) {
            Label(
                text = text,
                style = style,
                modifier = labelModifier.padding(
                    start = spacing,
                ),
            )
            content(
                Modifier.padding(
                    end = spacing,
                ),
            )
        } else {
            content(
                Modifier.padding(
                    start = spacing,
                ),
            )
            Label(
                text = text,
                modifier = labelModifier.padding(
                    end = spacing,
                ),
                style = style,
            )
        }
    }
}

@Composable
internal fun Label(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
) {
    // The color is forced to onSurface, overriding any color set in style.
    Text(
        modifier = modifier,
        text = text,
        style = style,
        color = AppTheme.colors.onSurface,
    )
}

/**
 * The radio button sits before its text. With onClick = null the RadioButton takes no clicks
 * itself, and the row's toggleable with the RadioButton role reports the change.
 */
@Composable
internal fun RadioButtonSelectableText(
    checked: Boolean,
    text: String,
    onCheckChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.bodyLarge,
) = SelectableRow(
    text = text,
    checked = checked,
    semanticState = SemanticState.Toggleable(Role.RadioButton),
    onCheckChanged = onCheckChanged,
    textFirst = false,
    modifier = modifier,
    style = style,
) { contentModifier ->
    RadioButton(
        selected = checked,
        onClick = null,
        modifier = contentModifier,
        colors = RadioButtonDefaults.colors(
            selectedColor = AppTheme.colors.primary,
            unselectedColor = AppTheme.colors.primary,
        ),
    )
}

/**
 * Checkbox row whose text comes first by default. onCheckedChange = null leaves all input to the
 * row.
 */
@Composable
internal fun CheckableText(
    checked: Boolean,
    text: String,
    onCheckChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    textFirst: Boolean = true,
    style: TextStyle = AppTheme.typography.bodyLarge,
) = SelectableRow(
    text = text,
    checked = checked,
    semanticState = SemanticState.Toggleable(Role.Checkbox),
    onCheckChanged = onCheckChanged,
    textFirst = textFirst,
    modifier = modifier,
    style = style,
) { contentModifier ->
    Checkbox(
        checked = checked,
        onCheckedChange = null,
        colors = CheckboxDefaults.colors(
            checkedColor = AppTheme.colors.primary,
            uncheckedColor = AppTheme.colors.secondary,
        ),
        modifier = contentModifier,
    )
}

/**
 * Switch row that follows the same pattern: the row's toggleable with the Switch role drives
 * changes, and the Switch only displays checked.
 */
@Composable
internal fun SwitchableText(
    checked: Boolean,
    text: String,
    onCheckChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    textFirst: Boolean = true,
    style: TextStyle = AppTheme.typography.bodyLarge,
) = SelectableRow(
    text = text,
    checked = checked,
    semanticState = SemanticState.Toggleable(Role.Switch),
    onCheckChanged = onCheckChanged,
    textFirst = textFirst,
    modifier = modifier,
    style = style,
) { contentModifier ->
    Switch(
        checked = checked,
        onCheckedChange = null,
        modifier = contentModifier,
    )
}

/**
 * Header row that toggles expansion using Expandable semantics instead of toggle semantics. The
 * optional icon is drawn just before the chevron.
 */
@Composable
internal fun ExpandableText(
    expanded: Boolean,
    text: String,
    onCheckChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.bodyLarge,
    icon: @Composable () -> Unit = {},
) {
    // Animates between 0 and 180 degrees, so the chevron flips to point up when expanded.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        label = "expandIconRotation",
    )

    SelectableRow(
        text = text,
        checked = expanded,
        semanticState = SemanticState.Expandable,
        onCheckChanged = onCheckChanged,
        textFirst = true,
        modifier = modifier,
        style = style,
    ) { contentModifier ->
        icon()
        // Only the chevron receives contentModifier, so the end padding applies to it and not to
        // the icon. Its description states the current state, while the row's click label states
        // the action.
        Icon(
            imageVector = Icons.Default.ExpandMore,
            contentDescription = getResString(
                if (expanded) {
                    "common.accessibility.state.expanded"
                } else {
                    "common.accessibility.state.collapsed"
                },
            ),
            modifier = contentModifier.rotate(rotation),
            tint = AppTheme.colors.onSurfaceVariant,
        )
    }
}

/**
 * Chip-style option with no toggle semantics. It only calls onClick, and the caller decides which
 * option is checked.
 */
@Composable
internal fun SingleSelectText(
    checked: Boolean,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.labelLarge,
) {
    val shape = RoundedCornerShape(AppTheme.dimens.cornerRadius)
    // Checked shows a primary border. Unchecked fades the border to transparent rather than
    // removing it, so the layout stays the same.
    val borderColor by animateColorAsState(
        targetValue = if (checked) AppTheme.colors.primary else Color.Transparent,
    )
    val backgroundColor by animateColorAsState(
        targetValue = if (checked) AppTheme.colors.onPrimary else AppTheme.colors.outline,
    )

    // The background is drawn before the border. The box is enlarged to the Material minimum touch
    // size, and the clip comes before clickable so the press indication stays inside the rounded
    // shape.
    Box(
        modifier = modifier
            .background(backgroundColor, shape)
            .border(width = 1.dp, color = borderColor, shape = shape)
            .minimumInteractiveComponentSize()
            .clip(shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // 16dp padding on all sides sets the chip's size around the text.
        Text(
            text = text,
            modifier = Modifier.padding(16.dp),
            style = style,
            color = AppTheme.colors.onSurface,
        )
    }
}

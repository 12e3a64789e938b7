/*
 * Theme-styled chip widgets: a removable chip, an add/remove interest chip, a group of interest
 * chips with an overflow button and a loading overlay, and a single-select filter chip. None of
 * them holds state; what a chip shows comes from the caller's isSelected or selected value, and
 * every tap is passed back through a callback. InterestChips draws InterestChip items through
 * CustomFlowLayout, and SelectedChips draws each list item as this file's removable FilterChip
 * inside a FlowRow.
 */
package app.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChip
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvivan.mwcapp.R

/**
 * Shares its name with the material3 FilterChip. SelectableChip's call with selected, onClick and
 * label matches only the material3 one, so that is the one it resolves to.
 */
@Composable
internal fun <T> FilterChip(
    chip: T,
    onRemove: (T) -> Unit,
    getText: (T) -> String,
    modifier: Modifier = Modifier
) {
    // selected is fixed at true, so the chip always shows the surfaceVariant container. A tap and
    // the accessibility action both call onRemove(chip), so removing an item is up to the caller.
    InputChip(
        modifier = modifier
            .semantics {
                role = Role.Button
                // Adds an accessibility click action labelled "Remove", since the Close icon has
                // no content description. Returning true reports that the action was handled.
                onClick(
                    label = "Remove",
                    action = {
                        onRemove(chip); true
                    })
            },
        selected = true,
        onClick = { onRemove(chip) },
        label = { Text(text = getText(chip)) },
        trailingIcon = { Icon(imageVector = Icons.Default.Close, contentDescription = null) },
        border = BorderStroke(
            AppTheme.dimens.borderWidth, AppTheme.colors.outline
        ),
        colors = InputChipDefaults.inputChipColors().copy(
            selectedContainerColor = AppTheme.colors.surfaceVariant
        )
    )
}

/**
 * The chip toggles nothing by itself. After onClick(chip), its look changes only once the caller's
 * isSelected(chip) returns a different value.
 */
@Composable internal fun <T> InterestChip(chip: T, onClick: (T) -> Unit, getText: (T) -> String, isSelected: (T) -> Boolean, modifier: Modifier = Modifier){
    val selected = isSelected(chip)
    InputChip(modifier = modifier.semantics {
        role = Role.Button
        // The action label follows the current state: "Remove" when selected, "Add" otherwise. A
        // call with a label and a block is the semantics action, while onClick(chip) inside it is
        // the (T) -> Unit parameter.
        onClick(if (selected) "Remove" else "Add") {
            onClick(chip)
            // The labelled return leaves the semantics action block and reports the action as
            // handled.
            return@onClick true
        }
    }, selected = selected, onClick = {
        onClick(chip)
    }, label = { Text(
        text = getText(chip),
        modifier = Modifier.padding(
            vertical = 8.dp,
        )
    ) },
        leadingIcon = {
            Icon(
                painter = if (isSelected(chip)) painterResource(id = R.drawable.ic_vector_interest_added_white) else painterResource(id = R.drawable.ic_vector_interest_check_purple),
                contentDescription = null,
                modifier = Modifier.size(InputChipDefaults.IconSize)
            )
        }, shape = CircleShape, border = BorderStroke(
            AppTheme.dimens.borderWidth, AppTheme.colors.primary
        ), colors = InputChipDefaults.inputChipColors().copy(
            selectedContainerColor = AppTheme.colors.primary,
            selectedLabelColor = AppTheme.colors.onPrimary,
            selectedLeadingIconColor = AppTheme.colors.onPrimary,
            containerColor = AppTheme.colors.background,
            labelColor = AppTheme.colors.primary,
            leadingIconColor = AppTheme.colors.primary,
        )
    )
}

/**
 * Passes 4 to CustomFlowLayout as its second argument. The see-all and add-all callbacks both get
 * the full chips list, not just the chips that are shown. isLoading only adds an overlay; the
 * chips stay composed underneath it.
 */
@Composable
internal fun <T> InterestChips(
    chips: EventList<T>,
    onClick: (T) -> Unit,
    getText: (T) -> String,
    isSelected: (T) -> Boolean,
    isLoading: Boolean,
    onSeeAllClick: (EventList<T>) -> Unit,
    onAddAllClick: (EventList<T>) -> Unit,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(AppTheme.dimens.spacing),
) {
    // TopStart alignment together with drawing order puts the loading overlay above the flow
    // layout, because the overlay is the later child.
    Box(contentAlignment = Alignment.TopStart, modifier = modifier) {
        // The overflow slot gets showMore: true shows the see-all button and false shows the
        // add-all button. Both buttons pass the whole chips list to their callback.
        CustomFlowLayout(
            chips,
            4,
            horizontalArrangement = horizontalArrangement,
            itemContent = { chip -> InterestChip(chip, onClick, getText, isSelected) },
            overflowContent = { showMore ->
                if (showMore) {
                    TextWithTrailingIconButton(
                        text = getResString("session.detail.interests.more"),
                        onClick = { onSeeAllClick(chips) },
                        iconRes = R.drawable.ic_vector_eventstream_more
                    )
                } else {
                    TextWithTrailingIconButton(
                        text = getResString("common.moreinterests.add"),
                        onClick = { onAddAllClick(chips) },
                        iconRes = R.drawable.ic_vector_interest_check_purple
                    )
                }
            },
        )
        // matchParentSize takes the Box's size, which the flow layout sets, so the overlay covers
        // the chips exactly without making the Box larger.
        if (isLoading) {
            // Translucent overlay with a progress indicator that swallows clicks on the chips
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(AppTheme.colors.background.copy(alpha = 0.6f))
                    .clickable {},
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Stateless: the caller owns selected and must flip it in onClick for the chip to change. When
 * disabled, the chip ignores taps and uses the disabled colours below.
 */
@Composable
internal fun SelectableChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The border is transparent except when selected and enabled, where it is primary. The label
    // fills the chip width, is centred and is cut to one line, and heightIn keeps every chip at
    // least chipHeight tall.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = {
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.labelLarge,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        },
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        border = FilterChipDefaults.filterChipBorder(
            borderColor = Color.Transparent,
            selectedBorderColor = AppTheme.colors.primary,
            disabledBorderColor = Color.Transparent,
            enabled = enabled,
            selected = selected
        ),
        colors = FilterChipDefaults.filterChipColors(
            containerColor = AppTheme.colors.surface,
            labelColor = AppTheme.colors.onSurface,
            selectedContainerColor = AppTheme.colors.outline,
            selectedLabelColor = AppTheme.colors.onSurface,
            disabledContainerColor = AppTheme.colors.surface,
            disabledLabelColor = AppTheme.colors.onSurface.copy(alpha = LocalContentAlpha.current),
        ),
        modifier = modifier.heightIn(min = AppTheme.dimens.chipHeight),
    )

}

/**
 * Every item in chips becomes a removable FilterChip, with this onClick passed as its onRemove. An
 * empty list gives an empty FlowRow.
 */
@Composable internal fun <T> SelectedChips(chips: EventList<T>, onClick: (T) -> Unit, getText: (T) -> String, modifier: Modifier = Modifier, horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(AppTheme.dimens.spacing)){
    FlowRow(modifier = modifier, horizontalArrangement = horizontalArrangement,) {
        // FlowRow wraps the chips onto new lines when the row is full, with horizontalArrangement
        // setting the gap between chips.
        chips.forEach { chip ->
            FilterChip(chip, onClick, getText)
        }
    }
}

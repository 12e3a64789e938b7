/*
 * Renders a full-width form row, at least 76dp tall, that switches between an action button and a
 * read-only value display depending on whether the label has visible text. Both states lead to the
 * same callback: the button's own click when empty, the whole row's click when filled.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shows an action button while no value is set, otherwise the value with an edit icon.
@Composable
fun FormButtonOrValue(
	label: String?,
	valueIcon: IconPainter,
	buttonIcon: ImageState,
	buttonText: String,
	onButtonClick: () -> Unit,
	modifier: Modifier = Modifier,
) {
	// Whitespace-only labels count as empty, so "  " shows the button; the check also smart-casts
	// label to non-null for the Text below.
	val isEmpty = label.isNullOrBlank()
	// The row's click is disabled while empty, leaving the button as the only tap target; padding
	// comes after clickable, so the touch area includes it.
	Box(
		modifier = modifier
			.then(other = Modifier.fillMaxWidth())
			.then(other = Modifier.defaultMinSize(minHeight = 76.dp))
			.then(other = Modifier.clickable(enabled = !isEmpty) { onButtonClick() })
			.then(other = Modifier.padding(horizontal = AppTheme.dimens.screenPadding())),
		contentAlignment = Alignment.CenterStart,
	) {
		if (isEmpty) {
			AppButton(
				text = buttonText,
				modifier = Modifier.fillMaxWidth(),
				enabled = true,
				style = ButtonStyle.Secondary(),
				icon = buttonIcon,
				onClick = onButtonClick,
			)
		} else {
			Row(
				modifier = Modifier.fillMaxWidth(),
				horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingSmall()),
				verticalAlignment = Alignment.CenterVertically,
			) {
				AppIcon(icon = valueIcon, color = AppTheme.colors.textPrimary())
				// Weight 1f lets the label take the leftover width and wrap, keeping the edit icon
				// at the end.
				Text(
					modifier = Modifier.weight(weight = 1f),
					text = label,
					color = AppTheme.colors.textPrimary(),
					style = AppTheme.typography.bodyLarge(),
				)
				Icon(
					imageVector = Icons.Outlined.Edit,
					contentDescription = null,
					tint = AppTheme.colors.iconSecondary(),
				)
			}
		}
	}
}

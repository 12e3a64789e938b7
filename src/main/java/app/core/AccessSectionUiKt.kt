/*
 * Builds the Compose UI for a session's access section. AccessSection draws a card whose contents
 * depend on SessionAccessState. The error branch shows a message and a retry button. The success
 * branch shows the access status, an explanation, a highlighted moderation message and an optional
 * link button. Live transcript and virtual session controls go below the card, and only on
 * success. Each piece reads the state's isLoading flag and applies shimmer modifiers, so the
 * layout stays visible as a placeholder during reloads; user actions go back out through the
 * callbacks passed in.
 */
package app.core

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.core.SessionAccessState.LoadStateError
import app.core.SessionAccessState.LoadStateSuccess
import com.garvivan.mwcapp.R

/**
 * Draws a full-width dashed line using the theme's divider colour and thickness. The Canvas is
 * exactly as tall as the stroke, so the line fills it with no spare space above or below.
 */
@Composable
fun HorizontalDividerDashed() {
    val color: Color = AppTheme.colors.divider
    val height: Dp = AppTheme.dimens.dividerThickness

    Canvas(
        // elemento fixo
        Modifier.fillMaxWidth().height(height)
    ) {
        drawDashedLine(height, color)
    }
}

private fun DrawScope.drawDashedLine(height: Dp, color: Color) {
    // Dashes and gaps are each 10 px, starting at phase 0, so the pattern does not scale with
    // screen density.
    val pathEffect: PathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
    // The line sits at half the stroke width so the stroke is centred in the canvas. For example,
    // 1dp at density 2 gives 2px, a line at y=1 and paint covering y 0 to 2.
    val strokeWidth: Float = height.toPx()
    drawLine(
        color = color,
        start = Offset(0f, strokeWidth / 2),
        end = Offset(size.width, strokeWidth / 2),
        strokeWidth = strokeWidth,
        pathEffect = pathEffect
    )


}

/**
 * Renders nothing for None. For Available, the button is always shown but is only enabled while
 * isOpened is true.
 */
@Composable
fun LiveTranscriptDisplay(
    buttonState: ConnectionState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    when (buttonState) {
        is ConnectionState.None -> {}

        is ConnectionState.Available -> {


            AppButton(
                getResString("session.detail.access_live_transcript"),
                modifier = modifier.fillMaxWidth(),
                enabled = buttonState.isOpened,
                style = ButtonStyle.Filled(),
                icon = ImageState.ResourceImage(R.drawable.transcription, true),
                onClick = onClick,
            )
        }
    }
}

/**
 * The ColumnScope receiver means this can only be placed inside a Column. While a retry is
 * loading, the message shimmers and the button loses its label and is disabled, so it cannot be
 * tapped again until loading ends.
 */
@Composable
fun ColumnScope.PhysicalAccessError(errorState: LoadStateError, onRetry: () -> Unit) {
    Text(
        text = errorState.message,
        modifier = Modifier.shimmerPlaceholder(errorState.isLoading),
    )
    AppButton(
        if (errorState.isLoading) "" else getResString("common.alert.button_RETRY"),
        modifier = Modifier
            .fillMaxWidth()
            .shimmerContent(errorState.isLoading),
        onClick = onRetry,
        enabled = !errorState.isLoading
    )
}

@Composable
fun ColumnScope.PhysicalAccessSuccess(successState: LoadStateSuccess) {
    // Hidden drops only the status row. The explanation and the highlighted message below still
    // render, and each one returns early when it has nothing to show.
    when (successState.info.accessStatus) {
        AccessStatus.Allowed -> AccessAllowedContent(true, successState.isLoading)
        AccessStatus.Denied -> AccessAllowedContent(false, successState.isLoading)
        AccessStatus.Hidden -> Unit
    }
    AccessExplanationContent(successState.info.explanation, successState.isLoading)
    AccessHighlightedMessage(successState.info.highlightedMessage, successState.isLoading)

    // The link button exists only when buttonLink is non-null. Its label is blanked and it is
    // disabled while loading, matching the retry button.
    successState.info.buttonLink?.let { buttonLink ->
        AppButton(
            if (successState.isLoading) "" else buttonLink.text,
            modifier = Modifier
                .fillMaxWidth()
                .shimmerContent(successState.isLoading),
            onClick = buttonLink.onClick,
            enabled = !successState.isLoading,
        )
    }
}

@Composable
fun VirtualSessionButton(onClick: () -> Unit, enabled: Boolean = true) {
    // The top padding comes from the theme because this button is stacked under other content in
    // VirtualSessionDisplay.
    AppButton(
        getResString("session.detail.watch_video"),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppTheme.dimens.buttonTopPadding),
        enabled = enabled,
        icon = ImageState.VectorImage(Icons.Filled.PlayArrow, true),
        onClick = onClick
    )
}

@Composable
fun VirtualSessionDisplay(
    state: VirtualSessionState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // HiddenState still emits the empty Column with the caller's modifier. MessageState shows
        // the button disabled, plus the message only when it is non-null.
        when (state) {
            VirtualSessionState.HiddenState -> {}
            VirtualSessionState.ActiveState -> {
                VirtualSessionButton(
                    onClick
                )
            }

            is VirtualSessionState.MessageState -> {
                VirtualSessionButton(onClick, enabled = false)
                if (state.message != null)
                    Text(
                        text = state.message,
                        style = AppTheme.typography.body
                    )
            }
        }
    }
}

/**
 * Returns the accent and a 10% alpha copy of it, used as foreground and background. For example,
 * opaque red becomes a pair of red and red at alpha 0.1.
 */
fun accentColorPair(accent: Color) = accent to accent.copy(alpha = 0.1f)

@Composable
fun AccessAllowedContent(isAllowed: Boolean, isLoading: Boolean) {
    // The allowed state uses a fixed colour literal, while the denied state follows the theme's
    // error colour. The same colour tints both the icon and the label.
    val color: Color = if (isAllowed) Color(0xFF066557) else AppTheme.colors.error
    val icon: Int =
        if (isAllowed) R.drawable.access_allowed else R.drawable.access_denied
    val message: String =
        getResString(if (isAllowed) "session.detail.access.success" else "session.detail.access.fail")

    // The whole row shimmers as one block while loading, not the icon and text separately.
    Row(
        modifier = Modifier.shimmerPlaceholder(isLoading),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        AppIcon(IconSource.IconSourceResource(icon, null), tint = color)
        sizedSpacer(width = AppTheme.dimens.spacingSmall)
        Text(
            text = message,
            color = color,
            style = AppTheme.typography.statusLabel
        )
    }
}

@Composable
fun AccessExplanationContent(accessExplanation: AccessExplanation, isLoading: Boolean) {
    // An empty explanation renders nothing at all, including the ticket icon.
    if (accessExplanation.isEmpty) return
    // shared by the icon and every text line
    val placeholderModifier = Modifier.shimmerPlaceholder(isLoading)
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        AppIcon(IconSource.IconSourceResource(R.drawable.ic_ticket, null), placeholderModifier)
        sizedSpacer(width = AppTheme.dimens.spacingSmall)

        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {

            //todo: esses if !isLoading são necessários?
            if (!accessExplanation.title.isNullOrBlank()) {
                // The isNullOrBlank check smart-casts the title to non-null, and it also skips
                // whitespace-only titles.
                Text(
                    text = accessExplanation.title,
                    modifier = placeholderModifier,
                    style = AppTheme.typography.subtitle
                )
            }

            if (!accessExplanation.description.isNullOrBlank()) {
                Text(
                    text = accessExplanation.description,
                    modifier = placeholderModifier,
                    style = AppTheme.typography.body
                )
            }

            // The divider separates description from footnote, so it appears only when both are
            // non-blank and data is not loading. With a title and a footnote but no description,
            // no divider is drawn.
            if (!isLoading && !accessExplanation.footnote.isNullOrBlank() && !accessExplanation.description
                    .isNullOrBlank()
            ) {
                HorizontalDividerDashed()
            }

            if (!accessExplanation.footnote.isNullOrBlank()) {
                Text(
                    text = accessExplanation.footnote,
                    modifier = placeholderModifier,
                    style = AppTheme.typography.body
                )
            }

        }
    }
}

@Composable
fun AccessHighlightedMessage(message: ModerationResult?, isLoading: Boolean) {
    // A null message renders nothing. Both when blocks below must cover every ModerationResult
    // subtype, so any new subtype needs a colour pair and an icon.
    if (message == null) return
    // Approved and Rejected derive their background from the accent through accentColorPair.
    // Pending takes its accent and background from two separate colour resources.
    val (accent, background) = when (message) {
        is ModerationResult.Approved -> accentColorPair(AppTheme.colors.accent)
        is ModerationResult.Pending -> colorResource(R.color.standard_blue) to colorResource(R.color.blue_snowy_cold)
        is ModerationResult.Rejected -> accentColorPair(colorResource(R.color.red_onsite_access))
    }

    @DrawableRes
    val iconRes: Int = when (message) {
        is ModerationResult.Approved -> R.drawable.ic_icon_check_blue
        is ModerationResult.Pending -> R.drawable.ic_warning
        is ModerationResult.Rejected -> R.drawable.ic_red_close
    }

    // The Surface fills the width and shimmers as a whole while loading. Its background is the
    // second colour of the pair, and the first tints the icon and text.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .shimmerPlaceholder(isLoading),
        shape = RoundedCornerShape(AppTheme.dimens.cornerRadius),
        color = background
    ) {
        Row(
            modifier = Modifier.padding(AppTheme.dimens.paddingMedium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The icon size is fixed at 24dp here instead of using AppIcon's default.
            AppIcon(IconSource.IconSourceResource(iconRes, null), Modifier.size(24.dp), tint = accent)
            sizedSpacer(width = AppTheme.dimens.spacingSmall)
            Text(
                text = message.message,
                modifier = Modifier.padding(top = 4.dp),
                color = accent,
                style = AppTheme.typography.body
            )
        }
    }
}

/**
 * The state selects the card contents, and each callback is passed through unchanged to the child
 * that owns the matching button.
 */
@Composable
fun AccessSection(
    access: SessionAccessState,
    onRetryClicked: () -> Unit,
    onVirtualSessionClicked: () -> Unit,
    onLiveTranscriptClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier.padding(horizontal = AppTheme.dimens.paddingMedium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // animateContentSize animates the card's height when the content changes size, for example
        // when switching between the error and success layouts.
        Surface(
            Modifier

                .padding(vertical = AppTheme.dimens.spacingSmall)
                .fillMaxWidth()
                .animateContentSize(),
            shape = RoundedCornerShape(AppTheme.dimens.cornerRadius),
            color = AppTheme.colors.cardBackground
        ) {
            Column(
                modifier = Modifier.padding(horizontal = AppTheme.dimens.paddingMedium, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.contentSpacing),
                horizontalAlignment = Alignment.Start
            ) {
                // The when has no else branch, so it must cover every SessionAccessState subtype.
                // Adding a new subtype requires adding a branch here.
                when (access) {
                    is LoadStateError -> PhysicalAccessError(access, onRetryClicked)

                    is LoadStateSuccess -> PhysicalAccessSuccess(access)
                }
            }
        }

        // The transcript and virtual session controls depend on success data, so they are omitted
        // entirely in the error state.
        if (access is LoadStateSuccess) {
            LiveTranscriptDisplay(access.info.liveTranscript, onLiveTranscriptClicked)
            VirtualSessionDisplay(access.info.virtualSession, onVirtualSessionClicked)
        }
    }
}

/*
 * Renders a full-screen Compose prompt with an icon, a headline, a message and three stacked
 * full-width buttons, and wires each button to the controller. BnetworkRedirectScreen passes the
 * controller's three handlers to BnetworkRedirectContent, which hands them on to ActionButtons.
 * None of these composables keeps state of its own, so every choice goes straight to the
 * controller.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.ArrowCircleRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Content of the redirect screen: title, message and the three action buttons.
 */
@Composable
fun BnetworkRedirectContent(
    onCancel: () -> Unit,
    onAcceptSharing: () -> Unit,
    onAcceptWithoutSharing: () -> Unit
) {
    // Padding is horizontal only, with zero top and bottom. systemBarsPadding comes after it in
    // the chain, so the system-bar insets are added inside the horizontal margin.
    ActionableInfoScreenLayout(
        topIcon = IconSource.VectorIconSource(Icons.Filled.ArrowCircleRight, null),
        topText = getResString("bnetwork.redirect.message"),
        modifier = Modifier.fillMaxSize().padding(start = AppTheme.spacing.horizontalPadding, top = 0.dp, end = AppTheme.spacing.horizontalPadding, bottom = 0.dp).systemBarsPadding(),
        mainHeadlineText = getResString("bnetwork.redirect.title"),
        actions = {
            ActionButtons(
                onAcceptSharing = onAcceptSharing,
                onAcceptWithoutSharing = onAcceptWithoutSharing,
                onCancel = onCancel
            )
        }
    )
}

/**
 * From top to bottom the buttons are sharing, without sharing and cancel. Each uses a different
 * style: the default, then Tonal, then Outlined with the theme's outline colour.
 */
@Composable
private fun ActionButtons(
    onAcceptSharing: () -> Unit,
    onAcceptWithoutSharing: () -> Unit,
    onCancel: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.spacingMedium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppButton(
            text = getResString("bnetwork.redirect.sharing.button"),
            icon = ButtonIconVector(Icons.AutoMirrored.Filled.OpenInNew, false),
            modifier = Modifier.fillMaxWidth(),
            onClick = { onAcceptSharing() }
        )
        // This uses the same non-mirrored icon as the sharing button; only the text, style and
        // callback differ.
        AppButton(
            text = getResString("bnetwork.redirect.without_sharing.button"),
            style = ButtonStyle.Tonal(),
            icon = ButtonIconVector(Icons.AutoMirrored.Filled.OpenInNew, false),
            modifier = Modifier.fillMaxWidth(),
            onClick = { onAcceptWithoutSharing() }
        )

        AppButton(
            text = getResString("common.alert.button_CANCEL"),
            style = ButtonStyle.Outlined(AppTheme.colors.outline),
            modifier = Modifier.fillMaxWidth(),
            onClick = { onCancel() }
        )

        // spacedBy also puts spacingMedium before this Spacer, so the gap below Cancel is
        // spacingMedium plus spacingLarge.
        Spacer(Modifier.height(AppTheme.spacing.spacingLarge))
    }

}


/**
 * The page route
 */
@Composable
fun BnetworkRedirectScreen(viewModel: BnetworkRedirectController){
    // This is called with the same controller ahead of the content.
    GenericDialogsHandler(viewModel)
    BnetworkRedirectContent(
        onAcceptSharing =  viewModel::onAcceptSharing,
        onAcceptWithoutSharing =  viewModel::onAcceptWithoutSharing,
        onCancel = viewModel::onCancelClick
    )
}

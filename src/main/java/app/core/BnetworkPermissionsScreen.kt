/*
 * Lays out the BNetwork permissions page with the shared info-screen layout: a lock icon, a
 * message and a headline from the resource strings, above a centred column of two full-width
 * buttons. The screen keeps no state of its own; each button only hands its tap to the view model,
 * which logs it and then either opens the partner's page or closes the flow through the activity's
 * callbacks.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Written from its caller (BnetworkActivity's Permissions destination), as the redirect screen is laid out:
 * the hotel reservation needs a complete registration; the partner's page without the user's data, or close.
 */
@Composable
fun BnetworkPermissionsScreen(viewModel: BnetworkPermissionsViewModel) {
    // The modifier first fills the screen, then pads it sideways by the theme's spacing and
    // finally by the system bars, so the content stays clear of the status and navigation bars.
    ActionableInfoScreenLayout(
        topIcon = IconSource.VectorIconSource(Icons.Filled.Lock, null),
        topText = getResString("bnetwork.permissions.message"),
        modifier = Modifier.fillMaxSize().padding(horizontal = AppTheme.spacing.horizontalPadding).systemBarsPadding(),
        mainHeadlineText = getResString("bnetwork.permissions.title"),
        actions = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.spacingMedium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The primary action; its open-in-new icon is the auto-mirrored one, so it flips
                // in right-to-left layouts.
                AppButton(
                    text = getResString("bnetwork.redirect.without_sharing.button"),
                    icon = ButtonIconVector(Icons.AutoMirrored.Filled.OpenInNew, false),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { viewModel.onOpenPartnerClick() }
                )
                // Outlined in the theme's outline colour, given explicitly rather than left to the
                // style's default.
                AppButton(
                    text = getResString("common.alert.button_CANCEL"),
                    style = ButtonStyle.Outlined(AppTheme.colors.outline),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { viewModel.onCloseClick() }
                )
            }
        }
    )
}

/*
 * Holds two composable lambdas as single shared values for the Dsact settings text. The first
 * fills a scaffold body with a scrolling column of HTML-formatted resource text. The second draws
 * DsactScreenContent with a null first argument and an empty callback.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.sp

object DsactSingletons {
    // paddedScreen lambda
    // Scaffold-sized content lambda (signature: (PaddingValues) -> Unit)
    val paddedScreenLambda: @Composable (PaddingValues) -> Unit = { paddingValues ->
        Surface(modifier = Modifier.fillMaxSize()) {
            // Scaffold padding comes before the scroll modifier and the theme padding comes after
            // it, so the insets stay fixed while the theme padding scrolls with the text.
            Column(modifier = Modifier.padding(paddingValues).verticalScroll(rememberScrollState()).padding(
                        horizontal = AppTheme.dimensions.horizontalPadding,
                        vertical = AppTheme.dimensions.verticalPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {
                Text(
                    text = AnnotatedString.fromHtml(getResString("settings.dsact.content")),
                    style = AppTheme.typography.bodyLarge.copy(
                                fontSize = 15.sp
                            ),
                    color = AppTheme.colors.onSurface
                )
            }
        }
    }

    // content-only lambda
    val dsactContentLambda: @Composable () -> Unit = { DsactScreenContent(null, {}) }

}

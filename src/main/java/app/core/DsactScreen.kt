package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

/*
 * The Digital Services Act page. DsactScreenKt.java is the decompiled form of this file (a Java
 * composable that Kotlin callers can't call) and stays out of the build.
 */

/** Collects the view model's header look and hands it with the back action to the content. */
@Composable
fun DsactScreen(viewModel: DsactViewModel) {
    val uiState = viewModel.state.collectAsState().value
    DsactScreenContent(uiState, viewModel::onBackClick)
}

@Composable
fun DsactScreenContent(uiState: BackgroundInfo?, onBackClick: () -> Unit) {
    ColoredTopBarScaffold(
        title = getResString("settings.dsact.title"),
        uiParams = ColoredTopBarScaffoldDefaults.defaults.uiParams(uiState),
        exitNavigation = ExitNavigation.Back,
        onExitNavigation = { onBackClick() },
        content = DsactSingletons.paddedScreenLambda
    )
}

package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

/**
 * The BNetwork flow's first page: the loading view model's state through AsyncContent, whose loaded
 * content is empty (the view model moves the flow on). BnetworkLoadingScreenKt.java is the decompiled
 * form of this file and stays out of the build.
 */
@Composable
internal fun BnetworkLoadingScreen(viewModel: BnetworkLoadingViewModel) {
    val uiState = viewModel.uiState.collectAsState()
    BnetworkPermissionsContent(uiState.value, viewModel::onBackClick)
}

@Composable
fun BnetworkPermissionsContent(state: UiState<Unit>, onBackClick: () -> Unit) {
    AsyncContent(state) { }
}

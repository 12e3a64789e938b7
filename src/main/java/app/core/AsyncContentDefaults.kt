package app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** What [AsyncContent] shows by default while loading and after a failure. */
object AsyncContentDefaults {
    /** The no-connection screen when the state says so, else the error screen with its message. */
    @Composable
    fun error(state: ErrorState.ScreenStateBusy) {
        if (state.isNoInternet) {
            AppNoInternetErrorScreen(state.onRetry, state.onClose)
        } else {
            AppErrorScreen(state)
        }
    }

    @Composable
    fun placeholder() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}

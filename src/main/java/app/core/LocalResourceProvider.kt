@file:JvmName("LocalResourceProvider")

package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/** The texts provider of the Compose screens, set by ProvideComposeResources around each screen's content. */
val LocalResourceProvider = staticCompositionLocalOf<ComposeResourceProvider> {
    error("No ComposeResourceProvider: wrap the content in ProvideComposeResources")
}

@Composable
fun ProvideComposeResources(service: ComposeResourceProvider, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalResourceProvider provides service, content = content)
}

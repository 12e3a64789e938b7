/*
 * Restores a saved Mapbox access token into the global Mapbox options when disposed.
 */
package app.core

import androidx.compose.runtime.DisposableEffectResult

import com.mapbox.common.MapboxOptions

class AccessTokenEffect(private val accessToken: String) : DisposableEffectResult {
    override fun dispose() {
        MapboxOptions.accessToken = accessToken
    }
}

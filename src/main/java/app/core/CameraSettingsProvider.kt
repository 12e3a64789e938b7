package app.core

import android.content.ComponentCallbacks

/**
 * Resolves AppConfig from the owner's component scope on first lazy access.
 */
internal class CameraSettingsProvider(private val ownerCallbacks: ComponentCallbacks, private val lazyQualifier: InjectionQualifier?, private val lazyParams: (() -> Any?)?) : (() -> AppConfig) {

    override fun invoke(): AppConfig {
        return ComponentScopes.scopeFor(ownerCallbacks).get(AppConfig::class, lazyQualifier, lazyParams)
    }
}

/*
 * Supplies AppConfig on demand by resolving it from the Koin scope of the given component, with an
 * optional qualifier and parameters; the fragment uses an instance as the initializer of a
 * synchronized lazy delegate.
 */
package app.core

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class CameraSettingsProvider(private val ownerCallbacks: ComponentCallbacks, private val lazyQualifier: Qualifier?, private val lazyParams: ParametersDefinition?) : (() -> AppConfig) {

    @OptIn(KoinInternalApi::class)

    override fun invoke(): AppConfig {
        return ownerCallbacks.getKoinScope().get(AppConfig::class, lazyQualifier, lazyParams)
    }
}

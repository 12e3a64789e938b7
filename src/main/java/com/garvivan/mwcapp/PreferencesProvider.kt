package com.garvivan.mwcapp

import android.content.ComponentCallbacks
import app.core.AppControllers
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves AppControllers from the Koin scope of callbacks, forwarding qualifier and parameters
 * unchanged.
 */
class PreferencesProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<AppControllers> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AppControllers {
        return callbacks.getKoinScope().get(AppControllers::class, qualifier, parameters)
    }
}

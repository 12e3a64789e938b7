/*
 * Supplies the lazy delegate that fetches AppControllers from the Koin scope of the given
 * component. It uses the optional qualifier and parameters, and resolution runs only on the first
 * invoke.
 */
package com.garvivan.mwcapp.features.digitalAccess

import android.content.ComponentCallbacks
import app.core.AppControllers
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Lazily resolves the AppControllers from the component's scope.
 */
internal class LoggerLookup(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<AppControllers> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AppControllers {
        return callbacks.getKoinScope().get(AppControllers::class, qualifier, parameters)
    }
}

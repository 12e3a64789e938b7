/*
 * Resolves the AppConfig from the Koin scope of the given callbacks on each invoke, forwarding the
 * qualifier and parameters unchanged.
 */
package com.garvivan.mwcapp

import android.content.ComponentCallbacks
import app.core.AppConfig
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ConnectionParamsProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<AppConfig> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AppConfig {
        // Koin throws if it has no AppConfig definition, so this needs startKoin to have run.
        return callbacks.getKoinScope().get(AppConfig::class, qualifier, parameters)
    }
}

/*
 * Supplies the lazy delegate that fetches AppConfig from the Koin scope of the given component. It
 * passes the optional qualifier and parameters, and runs when the delegate is first read.
 */
package com.garvivan.mwcapp.features.digitalAccess

import android.content.ComponentCallbacks
import app.core.AppConfig
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Lazily resolves the AppConfig from the component's scope.
 */
internal class RepositoryLookup(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<AppConfig> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AppConfig {
        return callbacks.getKoinScope().get(AppConfig::class, qualifier, parameters)
    }
}

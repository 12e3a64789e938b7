package com.garvivan.mwcapp.features.digitalAccess

import android.content.ComponentCallbacks
import app.core.AppConfig
import app.core.KoinContext
import app.core.Qualifier2

/**
 * Lazily resolves the AppConfig from the component's scope.
 */
internal class RepositoryLookup(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier2?, private val parameters: Function0<*>?) : Function0<AppConfig> {
    /**
     * Resolved from the component's Koin scope, with the qualifier and parameters passed through.
     */
    override fun invoke(): AppConfig {
        return KoinContext.getScope(callbacks).get(AppConfig::class, qualifier, parameters)
    }
}

package com.garvivan.mwcapp.features.digitalAccess

import android.content.ComponentCallbacks
import app.core.AppControllers
import app.core.KoinContext
import app.core.Qualifier2

/**
 * Lazily resolves the AppControllers from the component's scope.
 */
internal class LoggerLookup(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier2?, private val parameters: Function0<*>?) : Function0<AppControllers> {
    /**
     * Resolved from the component's Koin scope, with the qualifier and parameters passed through
     * unchanged.
     */
    override fun invoke(): AppControllers {
        return KoinContext.getScope(callbacks).get(AppControllers::class, qualifier, parameters)
    }
}

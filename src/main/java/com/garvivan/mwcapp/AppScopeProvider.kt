/*
 * Resolves the application's CoroutineScope from the Koin scope of the given callbacks on each
 * invoke, passing the qualifier and parameters through unchanged.
 */
package com.garvivan.mwcapp

import android.content.ComponentCallbacks
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AppScopeProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<CoroutineScope> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): CoroutineScope {
        // Koin throws when no matching definition is registered, so this must run only after
        // startKoin.
        return callbacks.getKoinScope().get(CoroutineScope::class, qualifier, parameters)
    }
}

/*
 * Resolves the SendbirdConnectionManager from the Koin scope of the given callbacks on each
 * invoke. MwcApplication wraps it in a synchronized lazy, so the manager is looked up once and
 * then reused.
 */
package com.garvivan.mwcapp

import android.content.ComponentCallbacks
import app.core.SendbirdConnectionManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ConnectionManagerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<SendbirdConnectionManager> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): SendbirdConnectionManager {
        // The lookup fails unless startKoin has already registered a matching definition.
        return callbacks.getKoinScope().get(SendbirdConnectionManager::class, qualifier, parameters)
    }
}

/*
 * Resolves the BadgeCountManager from the Koin scope of the given callbacks on each invoke.
 * MwcApplication caches the result through a synchronized lazy, so later calls to getDataStore
 * reuse one instance.
 */
package com.garvivan.mwcapp

import android.content.ComponentCallbacks
import app.core.BadgeCountManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DataStoreProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<BadgeCountManager> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): BadgeCountManager {
        // The locals only copy the class and the constructor fields, so the call matches the other
        // providers' one-line get.
        val kClass = BadgeCountManager::class
        val koinScope = callbacks.getKoinScope()
        val qualifier = qualifier
        val parameters = parameters
        return koinScope.get(kClass, qualifier, parameters)
    }
}

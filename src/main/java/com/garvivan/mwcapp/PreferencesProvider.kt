package com.garvivan.mwcapp

import android.content.ComponentCallbacks
import app.core.CacheService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the common state (CacheService) from the Koin scope of callbacks, forwarding qualifier and parameters
 * unchanged.
 */
class PreferencesProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<CacheService> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): CacheService {
        return callbacks.getKoinScope().get(CacheService::class, qualifier, parameters)
    }
}

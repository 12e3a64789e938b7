package com.garvivan.mwcapp

import android.content.ComponentCallbacks
import app.core.PushManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the PushManager from the Koin scope of the given callbacks on each invoke.
 * MwcApplication caches the result in a synchronized lazy behind getPushManager.
 */
class PushManagerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<PushManager> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): PushManager {
        // The resolution fails unless startKoin has already registered PushManager.
        return callbacks.getKoinScope().get(PushManager::class, qualifier, parameters)
    }
}

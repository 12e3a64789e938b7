package com.garvivan.mwcapp

import android.content.ComponentCallbacks
import app.core.RecommendationTracker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves RecommendationTracker from the Koin scope of callbacks on each invoke, forwarding
 * qualifier and parameters as given.
 */
class SessionManagerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<RecommendationTracker> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): RecommendationTracker {
        val koinScope = callbacks.getKoinScope()
        val t = RecommendationTracker::class
        val qualifier = qualifier
        val parameters = parameters
        return koinScope.get(t, qualifier, parameters)
    }
}

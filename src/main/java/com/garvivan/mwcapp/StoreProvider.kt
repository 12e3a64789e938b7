package com.garvivan.mwcapp

import android.content.ComponentCallbacks
import app.core.MeetingUpdateFlow
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves MeetingUpdateFlow from the Koin scope of callbacks on each invoke, passing qualifier
 * and parameters through unchanged.
 */
class StoreProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<MeetingUpdateFlow> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): MeetingUpdateFlow {
        val kClass = MeetingUpdateFlow::class
        val koinScope = callbacks.getKoinScope()
        val qualifier = qualifier
        val parameters = parameters
        return koinScope.get(kClass, qualifier, parameters)
    }
}

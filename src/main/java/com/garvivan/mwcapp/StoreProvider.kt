package com.garvivan.mwcapp

import android.content.ComponentCallbacks
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the shared flow from the Koin scope of callbacks on each invoke, passing qualifier
 * and parameters through unchanged.
 */
class StoreProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<MutableSharedFlow<Any?>> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): MutableSharedFlow<Any?> {
        val kClass = MutableSharedFlow::class
        val koinScope = callbacks.getKoinScope()
        val qualifier = qualifier
        val parameters = parameters
        return koinScope.get(kClass, qualifier, parameters)
    }
}

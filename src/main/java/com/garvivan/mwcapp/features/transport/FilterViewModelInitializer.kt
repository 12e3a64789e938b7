/*
 * Supplies the navigator behind TransportActivity's lazy filterViewModel property. The lookup
 * happens only when that property is first read.
 */
package com.garvivan.mwcapp.features.transport

import android.content.ComponentCallbacks
import app.core.ScreenNavigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Looks up the navigator in the dependency scope of the given component
@OptIn(KoinInternalApi::class)
class FilterViewModelInitializer(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ScreenNavigator {
    override fun invoke(): ScreenNavigator {
        // Unlike the view model initializers, this is a plain scope get with no view model store,
        // and a null qualifier picks the unqualified definition.
        return callbacks.getKoinScope().get(
            ScreenNavigator::class,
            qualifier,
            parameters
        )
    }
}

/*
 * Supplies the resource provider behind TransportActivity's lazy preferences property, which the
 * activity installs as a composition local for the transport screen.
 */
package com.garvivan.mwcapp.features.transport

import android.content.ComponentCallbacks
import app.core.ComposeResourceProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Looks up the string resources in the dependency scope of the given component
@OptIn(KoinInternalApi::class)
class PreferencesInitializer(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ComposeResourceProvider {
    override fun invoke(): ComposeResourceProvider {
        // This runs once per lazy delegate. It is a plain scope get, so whether callers share one
        // provider depends on how its definition is declared.
        return callbacks.getKoinScope().get(
            ComposeResourceProvider::class,
            qualifier,
            parameters
        )
    }
}

package com.garvivan.mwcapp.features.transport

import android.content.ComponentCallbacks
import core.KoinScopes
import app.core.Qualifier2
import core.StringResources4

// Looks up the string resources in the dependency scope of the given component
class PreferencesInitializer(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier2?,
    private val parameters: (() -> Any)?
) : () -> StringResources4 {
    /**
     * Each call does a new scope lookup. TransportActivity's SYNCHRONIZED lazy invokes it once and
     * reuses the result afterwards.
     */
    override fun invoke(): StringResources4 {
        return KoinScopes.scopeOf(callbacks).get(
            StringResources4::class,
            qualifier,
            parameters
        )
    }
}

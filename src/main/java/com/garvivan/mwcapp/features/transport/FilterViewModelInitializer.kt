package com.garvivan.mwcapp.features.transport

import android.content.ComponentCallbacks
import core.EntityNavigator
import core.KoinScopes
import app.core.Qualifier2

// Looks up the navigator in the dependency scope of the given component
class FilterViewModelInitializer(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier2?,
    private val parameters: (() -> Any)?
) : () -> EntityNavigator {
    /**
     * Each call does a new scope lookup. The SYNCHRONIZED lazy in TransportActivity runs it once,
     * on first access.
     */
    override fun invoke(): EntityNavigator {
        return KoinScopes.scopeOf(callbacks).get(
            EntityNavigator::class,
            qualifier,
            parameters
        )
    }
}

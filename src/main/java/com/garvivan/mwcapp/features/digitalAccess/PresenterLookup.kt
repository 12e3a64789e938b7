package com.garvivan.mwcapp.features.digitalAccess

import android.content.ComponentCallbacks
import common.DigitalAccessPresenter
import app.core.KoinContext
import app.core.Qualifier2

/**
 * Lazily resolves the DigitalAccessPresenter from the component's scope.
 */
internal class PresenterLookup(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier2?, private val parameters: Function0<*>?) : Function0<DigitalAccessPresenter> {
    /**
     * Resolved from the component's Koin scope, with the qualifier and parameters passed through
     * unchanged.
     */
    override fun invoke(): DigitalAccessPresenter {
        return KoinContext.getScope(callbacks).get(DigitalAccessPresenter::class, qualifier, parameters)
    }
}

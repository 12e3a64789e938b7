/*
 * Supplies the lazy delegate that fetches DigitalAccessPresenter from the Koin scope of the given
 * component. It passes the optional qualifier and parameters, and the lookup runs only when the
 * delegate is first invoked.
 */
package com.garvivan.mwcapp.features.digitalAccess

import android.content.ComponentCallbacks
import app.core.DigitalAccessPresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Lazily resolves the DigitalAccessPresenter from the component's scope.
 */
internal class PresenterLookup(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<DigitalAccessPresenter> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): DigitalAccessPresenter {
        return callbacks.getKoinScope().get(DigitalAccessPresenter::class, qualifier, parameters)
    }
}

package com.garvivan.mwcapp.features.transport

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import core.KoinScopes
import app.core.Qualifier2
import app.core.TransportViewModel
import app.core.ViewModelResolver

// Resolves the view model from the activity's view model store and dependency scope
class TransportViewModelInitializer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier2?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> Any)?
) : () -> TransportViewModel {
    /**
     * A non-null extrasProducer is called on every invoke and replaces the activity's default
     * creation extras. The scope comes from this activity.
     */
    override fun invoke(): TransportViewModel {
        return ViewModelResolver.resolve(
            TransportViewModel::class,
            activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = KoinScopes.scopeOf(activity),
            parameters = parameters
        )
    }
}

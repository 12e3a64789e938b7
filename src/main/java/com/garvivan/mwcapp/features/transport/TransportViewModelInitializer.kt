/*
 * Supplies TransportActivity's lazy transportViewModel property. Because the view model store
 * outlives configuration changes, a recreated activity gets the same TransportViewModel back
 * instead of a new one.
 */
package com.garvivan.mwcapp.features.transport

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.core.TransportViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

// Resolves the view model from the activity's view model store and dependency scope
@OptIn(KoinInternalApi::class)
class TransportViewModelInitializer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> TransportViewModel {
    override fun invoke(): TransportViewModel {
        // When no extras producer is given, the activity's default creation extras are used. The
        // qualifier and parameters pass straight through, and TransportActivity passes null for
        // all three arguments.
        return resolveViewModel(
            TransportViewModel::class,
            activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}

/*
 * Supplies the settings activity's lazy delegate. The lazy call invokes this function object once,
 * and it asks the dependency container for the AdvancedSettingsViewModel tied to that activity.
 */
package com.garvivan.mwcapp.features.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.core.AdvancedSettingsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

// Resolves the view model from the activity's view model store and dependency scope
@OptIn(KoinInternalApi::class)
class SettingsViewModelInitializer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AdvancedSettingsViewModel {
    override fun invoke(): AdvancedSettingsViewModel {
        // A given extras producer takes precedence; otherwise the activity's default creation
        // extras are used. The qualifier and parameters pass through unchanged, so the null
        // arguments the activity passes select the unqualified definition with no parameters.
        return resolveViewModel(
            AdvancedSettingsViewModel::class,
            activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}

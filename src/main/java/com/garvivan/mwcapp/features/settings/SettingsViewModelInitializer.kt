package com.garvivan.mwcapp.features.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.core.AdvancedSettingsViewModel
import core.KoinScopes
import app.core.Qualifier2
import app.core.ViewModelResolver

// Resolves the view model from the activity's view model store and dependency scope
class SettingsViewModelInitializer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier2?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> Any)?
) : () -> AdvancedSettingsViewModel {
    /**
     * A non-null extrasProducer is called on every invoke and replaces the activity's default
     * creation extras. A null qualifier and null parameters are passed through as they are.
     */
    override fun invoke(): AdvancedSettingsViewModel {
        return ViewModelResolver.resolve(
            AdvancedSettingsViewModel::class,
            activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = KoinScopes.scopeOf(activity),
            parameters = parameters
        )
    }
}

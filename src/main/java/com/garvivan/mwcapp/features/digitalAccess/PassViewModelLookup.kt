package com.garvivan.mwcapp.features.digitalAccess

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.core.DigitalPassViewModel
import app.core.KoinContext
import app.core.Qualifier2
import app.core.ViewModelResolver

/**
 * Lazily resolves the DigitalPassViewModel for the activity.
 */
internal class PassViewModelLookup(private val activity: ComponentActivity, private val qualifier: Qualifier2?, private val extrasProducer: Function0<CreationExtras>?, private val parameters: Function0<*>?) : Function0<DigitalPassViewModel> {
    /**
     * Kept in the activity's ViewModelStore, so repeated lookups return one instance until the
     * store is cleared. Without an extras producer, the activity's default creation extras are
     * used.
     */
    override fun invoke(): DigitalPassViewModel {
        return ViewModelResolver.resolveViewModel(DigitalPassViewModel::class, activity.viewModelStore, extras = extrasProducer?.invoke() ?: activity.getDefaultViewModelCreationExtras(), qualifier = qualifier, scope = KoinContext.getScope(activity), parameters = parameters)
    }
}

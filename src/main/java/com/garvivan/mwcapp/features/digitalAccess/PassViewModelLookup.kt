/*
 * Supplies the lazy delegate that resolves DigitalPassViewModel through Koin into the activity's
 * ViewModelStore, so it is kept across configuration changes. Creation extras come from the
 * producer when one is given and otherwise from the activity's defaults, together with its Koin
 * scope.
 */
package com.garvivan.mwcapp.features.digitalAccess

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.core.DigitalPassViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Lazily resolves the DigitalPassViewModel for the activity.
 */
internal class PassViewModelLookup(private val activity: ComponentActivity, private val qualifier: Qualifier?, private val extrasProducer: Function0<CreationExtras>?, private val parameters: ParametersDefinition?) : Function0<DigitalPassViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): DigitalPassViewModel {
        return resolveViewModel(DigitalPassViewModel::class, activity.viewModelStore, extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras, qualifier = qualifier, scope = activity.getKoinScope(), parameters = parameters)
    }
}

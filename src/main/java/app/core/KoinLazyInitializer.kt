/*
 * Wraps a component, an optional qualifier and optional parameters into a function that looks up
 * LocationRepository in that component's Koin scope.
 */
package app.core

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the repository from the Koin scope of the given component.
@OptIn(KoinInternalApi::class)
class KoinLazyInitializer(private val callbacks : ComponentCallbacks, private val qualifier : Qualifier?=null, private val parameters: ParametersDefinition?=null): () -> LocationRepository {
    /**
     * Nothing is cached here, so each call repeats the scope lookup.
     */
    override fun invoke(): LocationRepository = callbacks.getKoinScope().get(LocationRepository::class, qualifier, parameters)
}

/*
 * Lazily resolves AccessViewModel from the Koin scope tied to the given component through
 * getKoinScope, which needs the internal-API opt-in. It passes the optional qualifier and
 * parameters through, and the fragment's synchronized lazy invokes it once.
 */
package app.core

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewModelLazyFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<AccessViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AccessViewModel {
        return callbacks.getKoinScope().get(AccessViewModel::class, qualifier, parameters)
    }
}

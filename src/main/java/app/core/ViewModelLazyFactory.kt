package app.core

import android.content.ComponentCallbacks

/**
 * Resolves AccessViewModel from the Koin scope of the given component.
 */
class ViewModelLazyFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier2?,
    private val parameters: kotlin.jvm.functions.Function0<*>?
) : Function0<AccessViewModel> {
    /**
     * Called once by the synchronized lazy, so every access gets the same instance.
     */
    override fun invoke(): AccessViewModel {
        return KoinContext.scopeOf(callbacks).resolve(AccessViewModel::class, qualifier, parameters)
    }
}

package app.core

import android.content.ComponentCallbacks

/**
 * Resolves SendbirdChatHelper from the Koin scope of the given component.
 */
class ChannelViewModelLazyFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier2?,
    private val parameters: kotlin.jvm.functions.Function0<*>?
) : Function0<SendbirdChatHelper> {
    /**
     * Called once by the synchronized lazy, so every access gets the same instance.
     */
    override fun invoke(): SendbirdChatHelper {
        return KoinContext.scopeOf(callbacks).resolve(SendbirdChatHelper::class, qualifier, parameters)
    }
}

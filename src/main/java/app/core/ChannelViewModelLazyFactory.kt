/*
 * Supplies SendbirdChatHelper to a lazy delegate by asking the Koin container reachable from the
 * given component, passing the optional qualifier and parameters through unchanged. Each invoke
 * does a new lookup.
 */
package app.core

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChannelViewModelLazyFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<SendbirdChatHelper> {
    override fun invoke(): SendbirdChatHelper {
        return callbacks.getKoin().get(SendbirdChatHelper::class, qualifier, parameters)
    }
}

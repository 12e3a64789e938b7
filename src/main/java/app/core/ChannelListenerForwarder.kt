/*
 * Passes any listener function it receives straight to the cache manager's applyToMessageHandlers.
 */
package app.core

internal class ChannelListenerForwarder(
    private val cacheManager: ChannelCacheManager,
) : Function1<Function1<*, *>, Unit> {

    override operator fun invoke(listener: Function1<*, *>) {
        cacheManager.applyToMessageHandlers(listener)
    }
}

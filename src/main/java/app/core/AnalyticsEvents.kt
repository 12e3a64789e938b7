package app.core

/**
 * Logs an event named in place, its parameters filled by block.
 */
object AnalyticsEvents {
    @JvmStatic
    fun send(logger: AnalyticsLogger, name: String, block: (MutableMap<String, Any?>) -> Unit) {
        val values = mutableMapOf<String, Any?>().also(block)
        logger.logEvent(object : AnalyticsEvent() {
            override val analyticsName: String = name
            override val params: Map<String, Any?> = values
        })
    }
}

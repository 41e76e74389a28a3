package analytics

/**
 * Everything rules need to see about one attempted event.
 */
class EventContext(
    val event: AnalyticsEvent,
    val params: Map<String, Any>,
    val state: AnalyticsState,
    val timestamp: Long
) {
    /**
     * Null when the key is absent; otherwise the value's toString.
     */
    fun str(key: ValueKey): String? = params[key.key]?.toString()
}

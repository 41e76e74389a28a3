/*
 * Drops an event whose selector value was already recorded for the same event name, under the
 * state key "once:<event>:<value>" set to "1" only after the event is accepted. A null selector
 * result skips both check and record, so such events are never limited.
 */
package analytics

/**
 * Allows one event per selector value.
 */
class OncePerKey(
    private val severity: Severity = Severity.DUPLICATE,
    private val selector: (EventContext) -> String?
) : Guard {
    private fun onceKey(ctx: EventContext): String? {
        val value = selector(ctx) ?: return null
        return "once:${ctx.event.eventName()}:$value"
    }

    override fun check(ctx: EventContext): Violation? {
        val k = onceKey(ctx) ?: return null
        if (ctx.state[k] != null) {
            return Violation(
                severity,
                "once_per_key",
                "${ctx.event.eventName()} already logged for '${selector(ctx)}'"
            )
        }
        return null
    }

    override fun record(ctx: EventContext) {
        onceKey(ctx)?.let { ctx.state[it] = "1" }
    }
}

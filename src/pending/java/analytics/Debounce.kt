/*
 * Flags a repeat of an event whose chosen params match one recorded less than windowMillis
 * earlier, keeping the last timestamp in ctx.state under a hashed key that record writes.
 */
package analytics

/** Drops the event if the same event with the same params fired within [windowMillis]. */
class Debounce(
    private val windowMillis: Long,
    private val keys: List<ValueKey>? = null,
    private val severity: Severity = Severity.DUPLICATE,
) : Guard {
    /**
     * Without keys, all params sorted by name are used.
     */
    private fun debounceKey(ctx: EventContext): String {
        val discriminators = keys?.map { ctx.params[it.key] }
            ?: ctx.params.toSortedMap().map { "${it.key}=${it.value}" }
        return "deb:${ctx.event.name}:${discriminators.joinToString("|").hashCode()}"
    }

    override fun check(ctx: EventContext): Violation? {
        val last = ctx.state[debounceKey(ctx)]?.toLongOrNull() ?: return null
        // Example: last 1000, window 500 flags 1400 but not 1500; earlier timestamps never match.
        if (ctx.timestamp >= last && ctx.timestamp - last < windowMillis) {
            return Violation(
                severity,
                "debounce",
                "${ctx.event.name} repeated within ${windowMillis}ms",
            )
        }
        return null
    }

    override fun record(ctx: EventContext) {
        ctx.state[debounceKey(ctx)] = ctx.timestamp.toString()
    }
}

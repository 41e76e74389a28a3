/*
 * Passes only when ctx.state.lastEvent matches the name of an event the supplier returns; the
 * supplier is re-read on every check.
 */
package analytics

class RequiresLastEvent(
    private val severity: Severity = Severity.ORDER,
    private val events: () -> Set<AnalyticsEvent>,
) : Guard {
    override fun check(ctx: EventContext): Violation? {
        val names = events().map { it.name }
        val last = ctx.state.lastEvent
        if (last in names) return null
        return Violation(
            severity,
            "wrong_last_event",
            "requires last task event in $names, was $last",
        )
    }
}

package analytics

/**
 * Forbids repeating the same value right after itself:
 * consecutive events with identical values under [valueKeys]
 * (whole-value equality).
 */
class ChangedFromLast(
    private val valueKeys: List<ValueKey>,
    /** Optional param whose value separates the remembered last values; null = one per event. */
    private val previousKey: ValueKey? = null,
    /** Prefixes the compared value with the state's scope. */
    private val includeScope: Boolean = false,
    private val severity: Severity = Severity.DUPLICATE
) : Guard {
    private fun lastValueKey(ctx: EventContext): String {
        // With previousKey, each of its values keeps its own last value, e.g. "last:<event>:home";
        // an absent param uses an empty suffix.
        val prev = previousKey?.let { ctx.params[it.key] } ?: ""
        return "last:${ctx.event.eventName()}:$prev"
    }

    private fun currentValue(ctx: EventContext): String {
        // Values join with '|', so "a" and "b" give "a|b"; a missing param appears as "null".
        val values = valueKeys.joinToString("|") { ctx.params[it.key].toString() }
        return if (includeScope) "${ctx.state.scope()}#$values" else values
    }

    override fun check(ctx: EventContext): Violation? {
        // The first log of an event has nothing stored, so it passes.
        if (ctx.state[lastValueKey(ctx)] == currentValue(ctx)) {
            return Violation(
                severity,
                "unchanged",
                "${ctx.event.eventName()} value did not change since the last log"
            )
        }
        return null
    }

    override fun record(ctx: EventContext) {
        // Stored only after acceptance, so a dropped event leaves the last value as it was.
        ctx.state[lastValueKey(ctx)] = currentValue(ctx)
    }
}

/*
 * Rejects the event with a requires_state violation whenever the predicate returns false for the
 * context, quoting the description.
 */
package analytics

/** Generic state predicate guard. */
class RequiresState(
    private val description: String,
    private val severity: Severity = Severity.ORDER,
    private val predicate: (EventContext) -> Boolean,
) : Guard {
    override fun check(ctx: EventContext): Violation? =
        if (predicate(ctx)) null
        else Violation(severity, "requires_state", "requires: $description")
}

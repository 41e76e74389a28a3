/*
 * True only while the state has no open task.
 */
package analytics

object NotRunningPredicate : (EventContext) -> Boolean {
    override fun invoke(ctx: EventContext): Boolean = !ctx.state.hasOpenTask()
}

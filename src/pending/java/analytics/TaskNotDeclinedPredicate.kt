/*
 * True unless the gate for the task type, looked up as an empty string when the param is absent,
 * is DECLINED.
 */
package analytics

object TaskNotDeclinedPredicate : (EventContext) -> Boolean {
    override fun invoke(ctx: EventContext): Boolean {
        return ctx.state.gateFor(ctx.str(EventKey.TASK_TYPE).orEmpty()) != GateResult.DECLINED.code
    }
}

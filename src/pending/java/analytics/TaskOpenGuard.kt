/*
 * Rejects an event while a task is running and, once accepted, records a new open task in state.
 */
package analytics

/** A task must not already be running. Sets task.open/start/retry/type and clears task.justClosed. */
class TaskOpenGuard(private val countRetries: Boolean) : Guard {
    override fun check(ctx: EventContext): Violation? {
        if (ctx.state.isRunning) {
            return Violation(
                Severity.ORDER,
                "task_already_running",
                "${ctx.event.name} while a task is running",
            )
        }
        return null
    }

    override fun record(ctx: EventContext) {
        ctx.state["task.open"] = "1"
        ctx.state["task.justClosed"] = null
        ctx.state["task.type"] = ctx.paramString(EventKey.TASK_TYPE)
        ctx.state["task.start"] = ctx.timestamp.toString()
        // With countRetries, retry is the previous retryCount plus one, e.g. 2 becomes 3;
        // otherwise it resets to 0.
        ctx.state["task.retry"] =
            if (countRetries) (ctx.state.retryCount + 1).toString() else "0"
    }
}

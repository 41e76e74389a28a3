package analytics

/**
 * Allows closing a task only while one is running; otherwise ORDER,
 * or DUPLICATE if the task was just closed.
 */
class TaskClosedGuard : Guard {
    override fun check(ctx: EventContext): Violation? {
        if (ctx.state.hasOpenTask()) return null
        // The justClosed marker separates a repeated close from a close with no start.
        return if (ctx.state["task.justClosed"] == "1") {
            Violation(
                Severity.DUPLICATE,
                "task_already_closed",
                "${ctx.event.eventName()}: task was already closed"
            )
        } else {
            Violation(Severity.ORDER, "no_running_task", "${ctx.event.eventName()} without task_start")
        }
    }

    override fun record(ctx: EventContext) {
        // Because justClosed is set here, a second close with no task open reports DUPLICATE
        // rather than ORDER.
        ctx.state["task.open"] = "0"
        ctx.state["task.justClosed"] = "1"
    }
}

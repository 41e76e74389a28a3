/*
 * Returns the PERMISSION param as text, or null when it is absent.
 */
package analytics

object PermissionSelector : (EventContext) -> String? {
    override fun invoke(ctx: EventContext): String? {
        return ctx.str(EventKey.PERMISSION)
    }
}

/*
 * Holds a count, a limit, a remaining value and a date string.
 */
package app.text.state

data class UserQuota(
    val count: Int,
    val limit: Int,
    val remaining: Int,
    val date: String,
)

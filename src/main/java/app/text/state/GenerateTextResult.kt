/*
 * Holds generated text, whether it was truncated, and a remaining count.
 */
package app.text.state

data class GenerateTextResult(
    val text: String,
    val truncated: Boolean,
    val remaining: Int,
)

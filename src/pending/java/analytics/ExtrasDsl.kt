/*
 * Runs the block on a fresh ExtrasBuilder and returns its Extras.
 */
package analytics

fun buildExtras(block: ExtrasBuilder.() -> Unit): Extras =
    ExtrasBuilder().apply(block).build()

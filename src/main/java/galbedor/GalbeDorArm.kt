/*
 * Maps arm keys to list indexes; fromKey lowercases and trims input and falls back to NORMAL for
 * unknown keys.
 */
package galbedor

enum class GalbeDorArm(val key: String, val index: Int) {
    NORMAL("normal", 0),
    LOW("low", 1),
    HIGH("high", 2);

    companion object {
        fun fromKey(value: String): GalbeDorArm {
            val normalized = value.lowercase().trim()
            return values().find { it.key == normalized } ?: default
        }

        val default: GalbeDorArm = NORMAL
    }
}

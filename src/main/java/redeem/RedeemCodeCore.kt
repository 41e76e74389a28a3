package redeem

import java.security.MessageDigest
import java.util.Locale

/**
 * Context-free redeem logic: code normalization, hashing, hash parsing and backoff timing.
 *
 * A raw hash string is either a single SHA-256 hex (bound to [DEFAULT_KEY]) or a JSON map of
 * key to hash; [parseHashes] turns it into a map.
 */
object RedeemCodeCore {
    // Attempts before a cooldown applies; the cooldown then doubles per attempt up to the maximum.
    const val BACKOFF_THRESHOLD = 5
    const val BASE_BACKOFF_MILLIS = 60_000L
    const val MAX_BACKOFF_MILLIS = 3_600_000L

    const val DEFAULT_KEY = "default"

    private val hashRegex = Regex("^[0-9a-f]{64}$")

    // Matches a quoted JSON string key (without backslashes) followed by `:` and a quoted string
    // whose trimmed value is a 64-hex hash.
    private val jsonEntryRegex = Regex("\"([^\"\\\\]+)\"\\s*:\\s*\"\\s*([0-9a-fA-F]{64})\\s*\"")

    /** Computes SHA-256 hex of "packageName:normalizedCode", so the same code yields different
     * hashes for different package names. */
    fun computeHash(packageName: String, code: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val input = "${packageName}:${normalizeCode(code)}"
        val bytes = digest.digest(input.toByteArray(Charsets.UTF_8))
        // Each byte becomes two lowercase hex digits, giving 64 characters in the same form
        // parseHashes stores.
        return bytes.joinToString("") { "%02x".format(it) }
    }

    /**
     * Returns the key of the first entry whose stored hash equals the hash of [code] for
     * [packageName], or null if none matches or the normalized code is empty.
     */
    fun findKeyForCode(hashes: Map<String, String>, packageName: String, code: String): String? {
        // An empty normalized code would still hash as "packageName:" and could match a stored
        // entry, so it is rejected first.
        if (hashes.isEmpty() || normalizeCode(code).isEmpty()) return null
        val computed = computeHash(packageName, code)
        // If several keys share the hash, the first in the map's iteration order wins.
        return hashes.entries.firstOrNull { it.value == computed }?.key
    }

    /** Cooldown millis after [attempts] attempts, or 0 below [BACKOFF_THRESHOLD]. */
    fun backoffMillis(attempts: Int): Long {
        if (attempts < BACKOFF_THRESHOLD) return 0
        // Shift count is capped at 10, then the result is capped at the maximum. E.g. 5 attempts →
        // 60s, 6 → 120s, 11 → 3,840s, clamped to 3,600s.
        return minOf(BASE_BACKOFF_MILLIS shl minOf(attempts - BACKOFF_THRESHOLD, 10), MAX_BACKOFF_MILLIS)
    }

    /** Elapsed time between [last] and [now], clamped to 0..[MAX_BACKOFF_MILLIS]. */
    fun clampCooldown(now: Long, last: Long): Long = (now - last).coerceIn(0L, MAX_BACKOFF_MILLIS)

    /**
     * Redeem codes are case-insensitive: uppercase, then strip whitespace and `-`
     * separators.
     */
    fun normalizeCode(code: String): String {
        // E.g. "ab-cd 12" → "ABCD12".
        return code.uppercase().filter { !it.isWhitespace() && it != '-' }
    }

    /**
     * Parses the stored hash secret. Accepts:
     *  - a single 64-hex SHA-256 string → `{ DEFAULT_KEY -> hash }`;
     *  - a JSON object mapping key → hash, parsed entry-by-entry, lowercased; entries whose
     *    value isn't a 64-hex string are skipped.
     * Anything else yields an empty map.
     */
    fun parseHashes(raw: String?): Map<String, String> {
        val trimmed = raw?.trim() ?: ""
        if (trimmed.isEmpty()) return emptyMap()

        // Not starting with a JSON brace → single-hash format, bound to the default key.
        if (!trimmed.startsWith("{")) {
            // Lowercase first, because hashRegex only accepts lowercase hex.
            val normalized = trimmed.lowercase(Locale.ROOT)
            return if (normalized.matches(hashRegex)) mapOf(DEFAULT_KEY to normalized) else emptyMap()
        }

        // JSON map: only entries matching the key/hash pattern are collected.
        val result = mutableMapOf<String, String>()
        for (m in jsonEntryRegex.findAll(trimmed)) {
            // A repeated key keeps the last entry's hash.
            result[m.groupValues[1]] = m.groupValues[2].lowercase(Locale.ROOT)
        }
        return result
    }
}

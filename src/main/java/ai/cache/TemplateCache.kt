package ai.cache

import android.content.Context
import android.content.SharedPreferences
import java.io.File

/**
 * Persists template JSON on disk.
 *
 * Each node keeps its raw template JSON in `<filesDir>/aiengine_cache/<node>.json`
 * (node name sanitized) plus a version number in SharedPreferences.
 *
 * `context` may be null; all operations then degrade to no-ops (always a cache miss).
 */
class TemplateCache(context: Context?) {

    /**
     * The application context is held rather than the given one, so a cache kept long-term does
     * not keep an Activity alive.
     */
    private val appContext: Context? = context?.applicationContext
    private val prefs: SharedPreferences? =
        appContext?.getSharedPreferences("aiengine_cache", Context.MODE_PRIVATE)
    private val cacheDir: File? = appContext?.let {
        File(it.filesDir, "aiengine_cache").apply { mkdirs() }
    }

    fun versionKey(node: String) = "${node}__version"

    private fun fileFor(node: String): File? =
        cacheDir?.let { File(it, sanitize(node) + ".json") }

    /** Returns the cached version (or [NO_VERSION]) and cached json (or null). */
    fun readEntry(node: String): Entry {
        val version = prefs?.getLong(versionKey(node), NO_VERSION) ?: NO_VERSION
        val file = fileFor(node)
        val json = file?.takeIf { it.exists() }?.let { runCatching { it.readText() }.getOrNull() }
        return Entry(version, json)
    }

    /** Replaces the on-disk JSON (temp file + rename), then records [version] if that succeeded. */
    fun save(node: String, version: Long, json: String) {
        val file = fileFor(node) ?: return
        // The temp file sits beside the target, so the rename stays in one directory.
        val tmp = File(file.parentFile, file.name + ".tmp")
        val ok = runCatching {
            tmp.writeText(json)
            check(tmp.renameTo(file)) { "Cannot replace template cache ${file.name}" }
        }.isSuccess
        // A failed write or rename leaves the previous JSON and its version untouched. Only the
        // leftover temp file is removed.
        if (!ok) tmp.delete()
        // The version is recorded only after the new file is in place, so it never describes JSON
        // that was not written.
        if (ok) prefs?.edit()?.putLong(versionKey(node), version)?.apply()
    }

    data class Entry(val version: Long, val json: String?)

    /**
     * For example, "magic ai/v2" becomes "magic_ai_v2". Different names can map to the same file,
     * while versionKey uses the raw name.
     */
    private fun sanitize(s: String) = s.replace(Regex("[^A-Za-z0-9_-]"), "_")

    companion object {
        const val NO_VERSION = -1L
    }
}

/*
 * Small helpers for thread-local values and for creating threads with optional settings.
 */
package app.concurrent

inline fun <T> ThreadLocal<T>.getOrSet(default: () -> T): T {
    val existingValue = this.get()
    // A stored null counts as missing, so a default that returns null runs again on every call.
    if (existingValue != null) {
        return existingValue
    }

    val newValue = default()
    this.set(newValue)
    return newValue
}

fun newThread(
    start: Boolean = true,
    isDaemon: Boolean = false,
    contextClassLoader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    block: () -> Unit
): Thread {
    val thread = object : Thread() {
        override fun run() {
            block()
        }
    }

    if (isDaemon) {
        thread.isDaemon = true
    }

    // The default -1 or any value of 0 or less keeps the priority the new thread inherits.
    if (priority > 0) {
        thread.priority = priority
    }

    name?.let(thread::setName)
    contextClassLoader?.let(thread::setContextClassLoader)

    // With start = false the thread comes back unstarted, so the caller can still configure it.
    if (start) {
        thread.start()
    }

    return thread
}

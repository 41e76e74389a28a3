package billing

import we.g_2

object ErrorLogger : g_2<Throwable> {
    override fun accept(t: Throwable) {
        // Only reads the message; nothing is reported
        t.message
    }
}

package billing

import io.reactivex.rxjava3.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Only reads the message; nothing is reported
        t.message
    }
}

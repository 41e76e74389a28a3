package billing

import te.e_2
import we.g_2

class DisposableAdder(private val lifecycle: BillingClientLifecycle) : g_2<e_2> {
    override fun accept(t: e_2) {
        lifecycle.disposables.c(t)
    }
}

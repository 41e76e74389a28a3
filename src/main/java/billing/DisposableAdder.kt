/*
 * Adds each subscription's Disposable to the lifecycle's disposables, so onDestroy can dispose it.
 */
package billing

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class DisposableAdder(private val lifecycle: BillingClientLifecycle) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        lifecycle.disposables.add(t)
    }
}

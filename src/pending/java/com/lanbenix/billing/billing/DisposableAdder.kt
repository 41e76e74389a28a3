/*
 * An RxJava Consumer that passes every Disposable it accepts to b on the given
 * BillingClientLifecycle's disposables field.
 */
package com.lanbenix.billing.billing

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class DisposableAdder(private val lifecycle: BillingClientLifecycle) : Consumer<Disposable> {
    fun addDisposable(it: Disposable) {
        lifecycle.disposables.b(it)
    }

    override fun accept(it: Disposable) = addDisposable(it)
}

/*
 * Shows a purchase bottom sheet whose price text is filled in when a BillingSetupSuccessEvent
 * arrives on RxBus, and reports subscribe, back and cancel actions to a PurchaseCallback set
 * through setCallback. onCreateDialog opens the sheet fully when it is shown, onViewCreated wires
 * the buttons and subscribes PriceUpdater, and onDestroyView drops that subscription.
 * setDismissible can be called before or after the view exists: it stores its result in
 * backButtonHidden, which onViewCreated applies.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solvenor.logomaker.model.BillingSetupSuccessEvent
import com.solvenor.three.logomaker.R
import app.common2.RxBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class PurchaseBottomSheetDialog : BottomSheetDialogFragment() {

    private var callback: PurchaseCallback? = null

    interface PurchaseCallback {
        fun onSubscribeClicked()
        fun onBackClicked()
        fun onDismiss()
    }

    private var backButtonHidden: Boolean = true

    private val disposables = CompositeDisposable()

    /**
     * Runs only when the sheet is cancelled, such as by a back press or a tap outside; calling
     * dismiss() in code does not reach this callback.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.onDismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            // design_bottom_sheet is the Material sheet container; if it is not found, the sheet
            // keeps its default behavior.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Skipping the collapsed state means dragging down dismisses the sheet instead of
            // leaving it half open.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bottom_sheet_purchase, container, false)
    }

    private fun onSubscribeClick(view: View) {
        callback?.onSubscribeClicked()
    }

    private fun onBackClick(view: View) {
        callback?.onBackClicked()
    }

    fun setCallback(callback: PurchaseCallback) {
        this.callback = callback
    }

    /**
     * The back button ends up visible exactly when the sheet is not cancelable:
     * setDismissible(false) stops back and outside taps from closing it and shows btnBack. Before
     * the view exists, view is null and only the flag is stored.
     */
    fun setDismissible(isDismissible: Boolean) {
        isCancelable = isDismissible
        backButtonHidden = !isDismissible
        val btnBack = view?.findViewById<AppCompatImageView>(R.id.btnBack)
        btnBack?.isVisible = backButtonHidden
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        val tvSubscribe = view.findViewById<TextView>(R.id.tvSubscribe)
        val btnBack = view.findViewById<AppCompatImageView>(R.id.btnBack)

        disposables.add(
            RxBus.observeType(BillingSetupSuccessEvent::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PriceUpdater(tvPrice, this, tvSubscribe))
        )

        tvSubscribe?.setOnClickListener(this::onSubscribeClick)
        btnBack?.setOnClickListener(this::onBackClick)

        btnBack?.isVisible = backButtonHidden
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the CompositeDisposable usable when the view is created
        // again.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Holds the dialog only to resolve string resources, so it must run while the dialog is
     * attached.
     */
    private class PriceUpdater(
        private val tvPrice: TextView?,
        private val dialog: PurchaseBottomSheetDialog,
        private val tvSubscribe: TextView?
    ) : Consumer<BillingSetupSuccessEvent> {
        private fun updatePrices(billingSetupSuccessEvent: BillingSetupSuccessEvent) {
            val purchaseInfo = billingSetupSuccessEvent.purchaseInfo
            // With freeTrialDays of 3, weekly_free_trial is formatted with the price and then 3; a
            // value of 0 uses the plain weekly price instead.
            if (purchaseInfo.freeTrialDays > 0) {
                tvPrice?.text = String.format(
                    dialog.getString(R.string.weekly_free_trial),
                    purchaseInfo.price,
                    purchaseInfo.freeTrialDays
                )
                tvSubscribe?.text = dialog.getString(R.string.continue_for_free)
            } else {
                tvPrice?.text = String.format(dialog.getString(R.string.weekly_price), purchaseInfo.price)
                tvSubscribe?.text = dialog.getString(R.string.continue_subscribe)
            }
        }

        override fun accept(billingSetupSuccessEvent: BillingSetupSuccessEvent) {
            updatePrices(billingSetupSuccessEvent)
        }
    }

}

/*
 * Shows a full-width promo dialog whose install button opens one fixed package's store listing,
 * trying the Play Store app first and then the web page.
 */
package app.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.databinding.DialogAdsEsportGamingLogoMakerBinding
import com.solvenor.logomaker.App

class RateAppDialog : DialogFragment() {

    private val binding by lazy {
        DialogAdsEsportGamingLogoMakerBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        binding.imgClose.setOnClickListener(this::onCloseClick)
        binding.tvInstall.setOnClickListener(this::onRateClick)
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private fun onRateClick(view: View?) {
        val appPackageName = "com.example.promoapp"
        // The intent is pinned to the Play Store package; NO_HISTORY keeps the store screen off
        // the back stack, and MULTIPLE_TASK with NEW_DOCUMENT open it in a separate task.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
            .setPackage("com.android.vending")
            .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        // Called before launching, so it runs whichever of the two intents ends up opening.
        App.skipNextAppOpenAd()
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }
}

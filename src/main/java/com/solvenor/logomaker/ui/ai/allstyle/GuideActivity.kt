/*
 * Shows a one-screen guide whose step text comes from an HTML string resource, and closes itself
 * when either the toolbar navigation button or the confirm button is tapped. Other screens open it
 * through the companion start method, which launches it from a BaseActivity with no extras.
 */
package com.solvenor.logomaker.ui.ai.allstyle

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import app.databinding.GuideBinding
import com.solvenor.logomaker.base.BaseActivity
import com.solvenor.three.logomaker.R

class GuideActivity : BaseActivity() {

    val binding by lazy { GuideBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The resource is parsed as HTML so its markup shows as styling rather than as literal
        // tags.
        binding.tvStep.text = HtmlCompat.fromHtml(getString(R.string.step_1_you_need_to_have_your_own_), HtmlCompat.FROM_HTML_MODE_LEGACY)

        binding.toolbar.setNavigationOnClickListener {
            onNavigationClicked(it)
        }


        binding.btnGotIt.setOnClickListener {
            onContinueClicked(it)
        }
    }

    private fun onNavigationClicked(view: View) {
        finish()
    }

    private fun onContinueClicked(view: View) {
        finish()
    }
    companion object{
        fun start(activity: BaseActivity){
            activity.startActivity(Intent(activity, GuideActivity::class.java))
        }
    }
}

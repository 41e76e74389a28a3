/*
 * Carries rewarded-ad events back to ListCategoryTemplateActivity. A completed video opens the
 * held template, closing the ad does nothing, and a failed ad shows an error dialog.
 */
package com.solvenor.logomaker.template

import androidx.appcompat.app.AlertDialog
import com.solvenor.logomaker.base.BaseRewardedActivity
import com.solvenor.logomaker.model.template.CloudTemplate
import com.solvenor.logomaker.model.template.Template
import com.solvenor.three.logomaker.R

class RewardedCallback(
    private val activity: ListCategoryTemplateActivity,
    private val template: Template,
) : BaseRewardedActivity.RewardedAdCallback {
    override fun onRewardedVideoCompleted() {
        // The cast throws ClassCastException unless the template is a CloudTemplate.
        activity.openCloudTemplate(template as CloudTemplate)
    }

    override fun onRewardedVideoClosed() {

    }

    override fun onAdFailed() {
        AlertDialog.Builder(activity)
            .setTitle(R.string.error)
            .setMessage(R.string.error_ads_message)
            .show()
    }
}

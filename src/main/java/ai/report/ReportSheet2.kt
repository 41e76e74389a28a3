/*
 * Holds the bundle keys, fragment tags and result action string that the report dialogs share, and
 * starts the report flow. showReportSheet stores the engine in a static field, then shows a
 * confirm dialog whose arguments carry the image, text and job details. It shows nothing while the
 * activity is ending, its state is saved, or either report dialog is already attached.
 * resolveTheme chooses the sheet style from a theme attribute or a fallback.
 */
package ai.report

import aiengine.AiEngine
import android.content.Context
import android.net.Uri
import android.util.TypedValue
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.solvenor.three.logomaker.R

internal object ReportSheet2 {
    internal const val keyImageUri = "image_uri"
    internal const val keyText = "text"
    internal const val keyJobId = "job_id"

    internal const val keyPrompt = "prompt"
    internal const val keyFeature = "feature"

    internal const val keyAllowHide = "allow_hide"
    internal const val keyReported = "reported"
    internal const val keyHide = "hide"
    internal const val keyReason = "reason"
    internal const val keyAction = "action"

    internal const val tagReportConfirm = "ai_report_confirm"
    internal const val tagReportSheet = "ai_report_sheet"
    internal const val reportResultAction = "com.ralrevik.aiengine.report_result"

    @Volatile
    var engine: AiEngine? = null

    fun showReportSheet(
        engine: AiEngine,
        activity: FragmentActivity,
        imageUri: Uri?,
        text: String?,
        jobId: String?,
        prompt: String?,
        feature: String?,
        allowHide: Boolean,
    ) {
        this.engine = engine
        val fm = activity.supportFragmentManager
        // Calling show after the state is saved would make the fragment commit throw
        // IllegalStateException.
        if (activity.isFinishing || activity.isDestroyed || fm.isStateSaved) {
            return
        }
        // Checking both tags stops repeated taps from stacking a second flow while the confirm
        // dialog or the report sheet is still attached.
        if (fm.findFragmentByTag(tagReportConfirm) != null || fm.findFragmentByTag(tagReportSheet) != null) {
            return
        }

        // 先弹确认对话框
        ReportConfirmDialog().apply {
            // The Uri is stored as its string form; null values for the nullable fields go into
            // the bundle as nulls.
            arguments = bundleOf(
                keyImageUri to imageUri?.toString(),
                keyText to text,
                keyJobId to jobId,
                keyPrompt to prompt,
                keyFeature to feature,
                keyAllowHide to allowHide,
            )
        }.show(fm, tagReportConfirm)
    }

    fun resolveTheme(context: Context): Int {
        val tv = TypedValue()
        val hasAttr = context.theme.resolveAttribute(
            R.attr.reportSheetTheme,
            tv,
            true,
        )
        // A resourceId of 0 means the attribute resolved to a plain value rather than a style
        // reference, so the default style is used.
        if (hasAttr && tv.resourceId != 0) {
            return tv.resourceId
        }
        return R.style.reportSheetDefault
    }
}

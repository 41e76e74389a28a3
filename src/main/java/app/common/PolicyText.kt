package app.common

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * [full] with the first [terms] and [privacy] in it turned into links of [linkColor] that run
 * [onTerms] and [onPrivacy].
 */
fun createPolicyText(
    full: String,
    terms: String,
    privacy: String,
    linkColor: Int,
    onTerms: () -> Unit,
    onPrivacy: () -> Unit,
): CharSequence {
    val text = SpannableString(full)
    listOf(terms to onTerms, privacy to onPrivacy).forEach { (link, onClick) ->
        val start = full.indexOf(link)
        if (start < 0 || link.isEmpty()) return@forEach
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = linkColor
            }
        }, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return text
}

/*
 * Classifies a cloud template by whether its zipName appears in its category's free or gift lists;
 * a null category or list counts as absent.
 */
package app.common2

import android.content.Context
import com.solvenor.logomaker.model.template.CloudTemplate

object TemplateChecks {

    @JvmStatic
    fun isFreeTemplate(template: CloudTemplate): Boolean {
        return template.category
            ?.freeTemplates
            ?.contains(template.zipName) == true
    }

    @JvmStatic
    fun isGiftTemplate(template: CloudTemplate): Boolean {
        return template.category
            ?.giftTemplates
            ?.contains(template.zipName) == true
    }

    @JvmStatic
    fun isGiftUnlocked(context: Context, template: CloudTemplate): Boolean {
        // Non-gift templates return false without consulting TemplateAccess, and gift templates
        // count as unlocked only when access resolves to GIFT.
        if (!isGiftTemplate(template)) return false

        return TemplateAccess.resolveAccess(
            context,
            template,
            true
        ) == TemplateAccess.AccessType.GIFT
    }
}

package app.common2;

import android.content.Context;

import com.solvenor.logomaker.model.template.CloudTemplate;
import com.solvenor.logomaker.model.template.Template;

import java.util.ArrayList;
import java.util.List;

/**
 * What a cloud template needs before it opens. In an unlocked category every template is open. In
 * a locked one, templates on the category's free list are open, gift templates open once unlocked
 * (by a rewarded ad, recorded under their zip or plain name, or by enough invites) and all others
 * need premium.
 */
public final class TemplateAccess {

    public enum AccessType {NONE, GIFT, PREMIUM}

    public enum UnlockMethod {WATCH_AD, INVITE_FRIEND}

    private TemplateAccess() {
    }

    public static AccessType resolveAccess(Context context, CloudTemplate template, boolean categoryLocked) {
        if (!categoryLocked || TemplateChecks.isFreeTemplate(template)) return AccessType.NONE;
        if (!TemplateChecks.isGiftTemplate(template)) return AccessType.PREMIUM;
        AppPrefs prefs = AppPrefs.getInstance(context);
        if (prefs.isWatchAdUnlocked(template.getZipName()) || prefs.isWatchAdUnlocked(template.getName())
                || prefs.hasEnoughInvites()) {
            return AccessType.NONE;
        }
        return AccessType.GIFT;
    }

    /**
     * Invite mode unlocks gift templates by inviting friends; the other modes by a rewarded ad (the
     * ad dialog offers the invite too in INVITE_FRIEND_WATCH_AD).
     */
    public static UnlockMethod resolveUnlock(CloudTemplate template, UnlockTemplateMode mode) {
        return mode == UnlockTemplateMode.INVITE_FRIEND ? UnlockMethod.INVITE_FRIEND : UnlockMethod.WATCH_AD;
    }

    /**
     * In a locked category the templates a user can open without premium (free, then gift ones)
     * come first, each group in its own order; an unlocked category keeps its order. Every mode
     * has a way to unlock gift templates, so none is left out.
     */
    public static List<Template> filterTemplates(List<Template> templates, boolean categoryLocked, UnlockTemplateMode mode) {
        if (!categoryLocked) return templates;
        List<Template> free = new ArrayList<>();
        List<Template> gift = new ArrayList<>();
        List<Template> premium = new ArrayList<>();
        for (Template template : templates) {
            if (!(template instanceof CloudTemplate) || TemplateChecks.isFreeTemplate((CloudTemplate) template)) {
                free.add(template);
            } else if (TemplateChecks.isGiftTemplate((CloudTemplate) template)) {
                gift.add(template);
            } else {
                premium.add(template);
            }
        }
        free.addAll(gift);
        free.addAll(premium);
        return free;
    }
}

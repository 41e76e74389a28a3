package app.billing.offer

import app.common.getBillingPeriodTotalDays

/**
 * PURPOSE: Rules that classify subscription offers into renewal /
 *   intro / free-trial phases and rank offers. Operates only on
 *   [OfferSnapshot] / [PhaseSnapshot] value types, without Play Billing types.
 */

/** Ranks a phase by its total billing-period days (longer trials rank higher); -1 without a phase. */
internal fun phaseRank(phase: PhaseSnapshot?): Int =
    if (phase != null) getBillingPeriodTotalDays(phase.billingPeriodIso) else -1

/**
 * Classifies a subscription offer flattened to [OfferSnapshot]. The renewal phase is the last
 * infinitely recurring phase (recurrence mode 1), the trial is the first other free phase, and the
 * intro is the first other paid, not infinitely recurring phase priced below the renewal.
 */
internal fun classify(offer: OfferSnapshot): ClassifiedOffer? {
    // No phases, or none with recurrence mode 1, gives null.
    if (offer.phases.isEmpty()) return null
    // With several mode-1 phases, the last one wins.
    val renewal = offer.phases.lastOrNull { it.recurrenceMode == 1 }
        ?: return null
    // The renewal phase is excluded, so a free renewal is never also reported as the trial.
    val trial = offer.phases
        .firstOrNull { it.index != renewal.index && it.priceAmountMicros == 0L }
    // The intro must be a paid, finitely recurring phase priced strictly below the renewal. For
    // example, $1.99 for 3 cycles then $4.99 recurring makes phase 0 the intro.
    val intro = offer.phases.firstOrNull { phase ->
        phase.index != renewal.index
            && (trial == null || phase.index != trial.index)
            && phase.priceAmountMicros > 0L
            && phase.recurrenceMode != 1
            && phase.priceAmountMicros < renewal.priceAmountMicros
    }
    return ClassifiedOffer(
        offer = offer,
        trialPhaseIndex = trial?.index,
        introPhaseIndex = intro?.index,
        renewalPhaseIndex = renewal.index,
    )
}

/** 0 = has an intro phase, 1 = no offer id (base plan), 2 = any other offer. */
private fun classificationRank(offer: ClassifiedOffer): Int = when {
    // Intro offers rank ahead of the base plan, and the base plan ahead of other offers.
    offer.hasIntroPhase -> 0
    offer.isOfferIdBlank -> 1
    else -> 2
}

/**
 * Walks [ids] in order and returns the first pair (id, resolved) where [resolve] does
 * not return null. Skips blank IDs.
 */
internal fun <T : Any> firstResolved(
    ids: List<String>,
    resolve: (String) -> T?,
): Pair<String, T>? = ids.firstNotNullOfOrNull { id ->
    if (id.isBlank()) null
    else resolve(id)?.let { id to it }
}

/** Lowest-ranked offer without a free trial, ties broken by the cheapest renewal price. */
internal fun bestNonTrialOffer(offers: List<ClassifiedOffer>): ClassifiedOffer? {
    val nonTrial = offers.filterNot { it.hasTrialPhase }
    // Returns null for an empty list; on equal rank and price, the earliest offer wins.
    return nonTrial.minWithOrNull(
        compareBy(
            { classificationRank(it) },
            { it.renewalPhase.priceAmountMicros },
        ),
    )
}

/** Free-trial offer with the longest trial period. */
internal fun bestTrialOffer(offers: List<ClassifiedOffer>): ClassifiedOffer? =
    offers.filter { it.hasTrialPhase }.maxByOrNull { phaseRank(it.trialPhase) }

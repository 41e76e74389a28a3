package app.billing.offer

/**
 * PURPOSE: Classification result. Pairs an [OfferSnapshot] with the indices of its trial, intro
 *   and renewal phases in [OfferSnapshot.phases].
 */
data class ClassifiedOffer(
    val offer: OfferSnapshot,
    val trialPhaseIndex: Int?,
    val introPhaseIndex: Int?,
    val renewalPhaseIndex: Int,
) {
    val hasTrialPhase: Boolean get() = trialPhaseIndex != null
    val hasIntroPhase: Boolean get() = introPhaseIndex != null

    /**
     * Indices are positions in offer.phases; they stay valid only while each PhaseSnapshot's index
     * equals its list position.
     */
    val renewalPhase: PhaseSnapshot get() = offer.phases[renewalPhaseIndex]
    val introPhase: PhaseSnapshot? get() = introPhaseIndex?.let { offer.phases[it] }
    val trialPhase: PhaseSnapshot? get() = trialPhaseIndex?.let { offer.phases[it] }

    /**
     * Null and empty both count; an id of only spaces does not.
     */
    val isOfferIdBlank: Boolean get() = offer.offerId.isNullOrEmpty()
}

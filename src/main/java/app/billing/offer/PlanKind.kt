package app.billing.offer

/**
 * The paywall's two plans: the direct weekly subscription and the one with a free trial.
 */
enum class PlanKind {
    DIRECT, TRIAL
}

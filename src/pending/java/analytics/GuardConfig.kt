package analytics

/** A guard configuration: the required keys and the guards to apply. */
class GuardConfig(
    val required: Set<EventKey>,
    val guards: List<Guard>,
)

package model

/** Why a generated result is reported; [value] is what the server receives. */
enum class ReportReason(val value: String) {
    SEXUAL("sexual"),
    VIOLENCE("violence"),
    HATE("hate"),
    INTELLECTUAL_PROPERTY("intellectual_property"),
    OTHER("other"),
}

package app.text.state

/** Why a template load failed, with the HTTP status that stands for it. */
enum class LoadStatus(private val httpStatus: Int) {
    UNAVAILABLE(503),
    INVALID_DATA(422);

    fun code(): Int = httpStatus
}

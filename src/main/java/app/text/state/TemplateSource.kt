package app.text.state

/** Where loaded templates come from: the copy on the device or the database. */
enum class TemplateSource {
    CACHE,
    REMOTE,
}

package app.text.state

/** The step of a template load that failed: reading the database, or turning its JSON into templates. */
enum class LoadStage {
    FETCH,
    PARSE,
}

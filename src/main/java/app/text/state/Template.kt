package app.text.state

/** A template the engine loads from its database; [LoadState] carries lists of them. */
interface Template

package model

/** The step of a generation: encoding the images, submitting the job, waiting for it, fetching its result. */
enum class GenerationStage {
    ENCODE,
    SUBMIT,
    POLL,
    FETCH,
}

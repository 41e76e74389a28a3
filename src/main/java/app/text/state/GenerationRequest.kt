package app.text.state

/** One image generation: the images (base64 WEBP), the prompts and free options sent with them. */
data class GenerationRequest(
    val feature: String,
    val imageBase64List: List<String>,
    val positivePrompt: String,
    val negativePrompt: String?,
    val title: String?,
    val options: Map<String, Any>,
)

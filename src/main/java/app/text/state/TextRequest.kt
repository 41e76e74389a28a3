package app.text.state

/** One text generation: the prompts, optional system prompt, images (base64 WEBP) and response schema. */
data class TextRequest(
    val feature: String,
    val prompts: List<String>,
    val systemPrompt: String?,
    val imageBase64List: List<String>,
    val responseSchema: Map<String, Any>?,
)

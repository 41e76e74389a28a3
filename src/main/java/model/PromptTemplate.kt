package model

import app.text.state.Template

/** A template that gives a generation its prompts and title; its preview is stored under the title. */
interface PromptTemplate : Template {
    val title: String
    val positivePrompt: String
    val negativePrompt: String?
}

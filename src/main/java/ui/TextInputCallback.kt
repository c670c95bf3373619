package ui

/**
 * Only onCompletionChanged must be implemented. The default isValidText rejects every
 * text, so validation never passes without an override.
 */
interface TextInputCallback {

       fun onCompletionChanged(isComplete: Boolean)

       fun onNeutralState(): Boolean = false

       fun isValidText(text: String): Boolean = false

       fun onValidState(): Boolean = false

       fun isCorrectStateEnabled(): Boolean = true

       fun onErrorState(): Boolean = false

       fun getDefaultText(): String = ""

       fun onLayoutClicked(): Boolean = false

       fun isTextClickEnabled(): Boolean = true

       fun onSubmit(text: String): Boolean = true

       /**
        * Returning false leaves state and colors unchanged when focus changes.
        */
       fun shouldHandleFocus(hasFocus: Boolean): Boolean = true
}

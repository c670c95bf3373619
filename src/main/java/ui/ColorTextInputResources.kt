package ui

/**
 * Color resource ids that CommonTextInputController resolves through ContextCompat.getColor.
 */
data class ColorTextInputResources(
       val colorRed : Int = 0,
       val colorPurple : Int = 0,
       val colorGreen : Int = 0,
       val colorGray : Int = 0,
       val colorDarkGray : Int = 0
)

/*
 * Carries the five colour resource ids that the text-input controller resolves into colours, each
 * defaulting to 0.
 */
package ui

data class ColorTextInputResources(
       val colorRed : Int = 0,
       val colorPurple : Int = 0,
       val colorGreen : Int = 0,
       val colorGray : Int = 0,
       val colorDarkGray : Int = 0
) {
       /**
        * The mapping is positional: error goes to red, valid to purple, validRegister to green,
        * off to gray and ui to dark gray.
        */
       companion object {
              /** The login screen's names for the same five colours. */
              operator fun invoke(
                     errorColorResId: Int,
                     validColorResId: Int,
                     validRegisterResId: Int,
                     offColorResId: Int,
                     uiColorResId: Int
              ) = ColorTextInputResources(errorColorResId, validColorResId, validRegisterResId, offColorResId, uiColorResId)
       }
}

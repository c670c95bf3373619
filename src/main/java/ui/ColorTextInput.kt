/*
 * Groups five colour integers under colour names, each defaulting to 0.
 */
package ui

data class ColorTextInput(
       val colorRed :Int = 0,
       val colorPurple :Int = 0,
       val colorGreen :Int = 0,
       val colorGray :Int = 0,
       val colorDarkGray :Int = 0
)

/*
 * Immutable welcome card values: two text lines, a nullable resId and three colour ints.
 */
package app.factory.multi

data class WelcomeCardLocal(
    val id: String,
    val descriptionLine1: String,
    val descriptionLine2: String,
    val resId: Int?,
    val backgroundColor: Int,
    val textColor: Int,
    val textBackgroundColor: Int
)

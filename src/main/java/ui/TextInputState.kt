/*
 * Names the four looks the controller shows. Correct carries a message, and Error carries one that
 * may be null.
 */
package ui

sealed class TextInputState{

       object Neutral : TextInputState()

       object Focused : TextInputState()

       data class Correct(val string : String) : TextInputState()

       data class Error(val string : String?) : TextInputState()
}

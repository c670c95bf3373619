/*
 * Declares Restart as a singleton NavigationEffect carrying no data.
 */
package effects

object Restart : NavigationEffect()

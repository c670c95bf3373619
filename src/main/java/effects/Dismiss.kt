/*
 * Declares Dismiss as a singleton NavigationEffect carrying no data.
 */
package effects

object Dismiss : NavigationEffect()

/*
 * Declares Exit as another singleton NavigationEffect carrying no data.
 */
package effects

object Exit : NavigationEffect()

/*
 * Declares Reset as a singleton NavigationEffect carrying no data.
 */
package effects

object Reset : NavigationEffect()

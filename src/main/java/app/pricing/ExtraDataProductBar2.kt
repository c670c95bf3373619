/*
 * Unit label and multiplier carried by each product bar state, empty or 0.0 by default.
 */
package app.pricing

data class ExtraDataProductBar2(
    val measurementUnitUn: String = "",
    val unitMultiplier: Double = 0.0
)

package ui.unit

/**
 * A type class optimized for font sizes so that they can be specified without
 * information about the density.
 *
 * A TextUnit is either in [TextUnitType.Sp], [TextUnitType.Em] or [TextUnitType.Unspecified].
 * The type is kept in the upper bits of [packedValue] and the value, as float bits,
 * in the lower 32 bits.
 *
 * When composing a [TextUnit] with a [Float] with a [TextUnitType], the TextUnitType
 * will be set by the float as specified by the function used:
 * [TextUnitType.Sp] → [spFromFloat], [spFromInt], or [spFromDouble]
 * [TextUnitType.Em] → [emFromDouble]
 *
 * Operations on two TextUnits need both to be of the same, specified [TextUnitType].
 * Otherwise an [IllegalArgumentException] will be raised.
 *
 * @see [TextUnitType]
 */
@JvmInline
value class TextUnit internal constructor(@PublishedApi internal val packedValue: Long) {
    /**
     * The type bits of [packedValue]; zero when the type is Unspecified.
     */
    internal val typeBits: Long
        get() = packedValue and 0xFF00000000L

    /**
     * Returns a type indicating whether this [TextUnit] is in Sp, Em, or Unspecified.
     *
     * @see TextUnitType
     */
    val type: TextUnitType
        get() = types[(typeBits ushr 32).toInt()]

    /**
     * The value of this [TextUnit] in its own unit.
     */
    val value: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    override fun toString(): String {
        // [type] indexes [types] by the type bits, so only 0, 1 and 2 map to a type.
        return when (type) {
            // For example, 16f in Sp packs as 0x141800000 and prints "16.0.sp".
            TextUnitType.Sp -> {
                "$value.sp"
            }
            TextUnitType.Em -> {
                "$value.em"
            }
            // Unspecified prints without its value, which is NaN for [TextUnit.Unspecified].
            TextUnitType.Unspecified -> {
                "Unspecified"
            }
            else -> {
                "Invalid"
            }
        }
    }

    /**
     * The order in [types] must follow the type bits: index 0 is Unspecified, 1 is Sp and 2 is Em.
     */
    companion object {

        /**
         * The list of all possible types, indexed by the type bits.
         */
        private val types = arrayOf<TextUnitType>(
            TextUnitType.Unspecified,
            TextUnitType.Sp,
            TextUnitType.Em
        )

        /**
         * A [TextUnit] without a value or type. This is the default
         * value of TextUnit when one is not provided.
         */
        val Unspecified = packFloat(0L, Float.NaN)
    }
}

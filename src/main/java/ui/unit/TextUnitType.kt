package ui.unit

/**
 * The type of the [TextUnit]. This is either [Sp], [Em], or [Unspecified].
 */
@JvmInline
value class TextUnitType internal constructor(internal val packedValue: Long) {
    override fun toString(): String {
        // Any packed value other than these three, which the internal constructor permits, prints
        // "Invalid".
        return when (this) {
            Unspecified -> "Unspecified"
            Sp -> "Sp"
            Em -> "Em"
            else -> "Invalid"
        }
    }

    /**
     * The values start at bit 32, the same bits TextUnit keeps its type in.
     */
    companion object {
        /**
         * The type used when [TextUnit.Unspecified] is set. Signifying a [TextUnit]
         * without a type.
         */
        val Unspecified = TextUnitType(0)

        /**
         * The logical pixels type for [TextUnit].
         */
        val Sp = TextUnitType(0x100000000L)

        /**
         * The font scaling type for [TextUnit].
         */
        val Em = TextUnitType(0x200000000L)
    }
}

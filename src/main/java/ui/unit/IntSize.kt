package ui.unit

/**
 * A two-dimensional size class used for measuring in [Int] pixels
 */
@JvmInline
value class IntSize internal constructor(@PublishedApi internal val packedValue: Long) {

    /**
     * The horizontal aspect of the size in pixels, kept in the upper 32 bits
     */
    inline val width: Int
        get() = (packedValue shr 32).toInt()

    /**
     * The vertical aspect of the size in pixels, kept in the lower 32 bits
     */
    inline val height: Int
        get() = (packedValue and 0xFFFFFFFFL).toInt()

    /**
     * Width prints first: a packed value of 0x0000000A00000014 gives "10 x 20".
     */
    override fun toString() = "$width x $height"

    /**
     * Zero packs 0 in both halves, so width and height are both 0.
     */
    companion object {
        /**
         * A size with zero width and height
         */
        val Zero = IntSize(0)
    }
}

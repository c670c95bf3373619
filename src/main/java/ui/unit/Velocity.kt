package ui.unit

/**
 * A 2D velocity in pixels per second.
 */
@JvmInline
value class Velocity(@PublishedApi internal val packedValue: Long) {

    /**
     * Velocity along x-component (horizontal velocity) in pixels per second.
     */
    inline val x: Float get() = Float.fromBits((packedValue shr 32).toInt())

    /**
     * Velocity along y-component (vertical velocity) in pixels per second.
     */
    inline val y: Float get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    /**
     * Returns a velocity with the given [x] and [y], defaulting to the components of this one.
     */
    fun copy(x: Float = this.x, y: Float = this.y) =
        packVelocity(x, y)

    /**
     * Minus operator between two velocities. This returns a velocity with [x] the result of
     * `this.x - other.x` and [y] the result of `this.y - other.y`.
     */
    operator fun minus(other: Velocity) =
        packVelocity(this.x - other.x, this.y - other.y)

    /**
     * Plus operator between two velocities. This returns a velocity with [x] the result
     * of `this.x + other.x` and [y] the result of `this.y + other.y`.
     */
    operator fun plus(other: Velocity) =
        packVelocity(this.x + other.x, this.y + other.y)

    /**
     * Multiplication operator. This returns a velocity with [x] the result of `this.x * operand`
     * and [y] the result of `this.y * operand`.
     */
    operator fun times(operand: Float) =
        packVelocity(this.x * operand, this.y * operand)

    /**
     * x and y are float bits in the upper and lower 32 bits of packedValue, as the getters read
     * them.
     */
    companion object {
        /** Velocity of zero pixels per second in all directions. */
        val Zero = packVelocity(0f, 0f)
    }

    /**
     * An x of 1.5 and a y of -2 print "(1.5, -2.0) px/sec".
     */
    override fun toString(): String = "($x, $y) px/sec"
}

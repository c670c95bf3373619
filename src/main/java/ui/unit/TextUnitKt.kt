/*
 * Creates and checks packed TextUnit values, which hold a type tag at bit 32 and above and the
 * float's raw bits in the low 32. The sp and em factories build values through packFloat. The
 * checks guard operations such as lerp, which rejects Unspecified or mixed-type operands.
 */
package ui.unit

import ui.util.lerp

/**
 * Multiplies the value of [other] by `this`, keeping the type bits of [other].
 */
inline operator fun Float.times(other: TextUnit): TextUnit {
    // Masking with the inverse of 0xFFFFFFFF clears the value bits and keeps only the type tag.
    // For example, 2f times 12.sp keeps the Sp tag and packs 24f. Unspecified stays Unspecified,
    // because its tag is 0 and NaN times anything is NaN.
    return packFloat(other.packedValue and 0xFFFFFFFF.inv(), this * other.value)
}

@PublishedApi
internal fun checkNotUnspecified(unit: TextUnit) {
    if (isUnspecified(unit)) {
        throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
    }
}

@PublishedApi
internal fun checkOperandsSameType(u: TextUnit, v: TextUnit) {
    if (isUnspecified(u) || isUnspecified(v)) {
        throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
    }
    // This runs only after both operands are known to be specified. So an Sp and an Em operand
    // fail here with a message naming both types.
    if (u.type != v.type) {
        val start = u.type
        val stop = v.type
        throw IllegalArgumentException("Cannot perform operation for $start and $stop")
    }
}

@PublishedApi
@Suppress("NOTHING_TO_INLINE")
internal inline fun emFromDouble(fontScale: Double): TextUnit {
    // 0x200000000 is 2 shifted left by 32, the same value as TextUnitType.Em and index 2 in
    // TextUnit's types array.
    return packFloat(0x200000000L, fontScale.toFloat())
}

@PublishedApi
@Suppress("NOTHING_TO_INLINE")
internal inline fun spFromDouble(fontSize: Double): TextUnit {
    return packFloat(0x100000000L, fontSize.toFloat())
}

@PublishedApi
@Suppress("NOTHING_TO_INLINE")
internal inline fun spFromFloat(fontSize: Float): TextUnit {
    return packFloat(0x100000000L, fontSize)
}

@PublishedApi
@Suppress("NOTHING_TO_INLINE")
internal inline fun spFromInt(fontSize: Int): TextUnit {
    return packFloat(0x100000000L, fontSize.toFloat())
}

@PublishedApi
internal fun isUnspecified(unit: TextUnit): Boolean {
    // Only the tag is tested, so a value of 0 or NaN under an Sp tag still counts as specified.
    return unit.typeBits == 0L
}

internal inline fun lerp(start: TextUnit, stop: TextUnit, fraction: Float): TextUnit {
    // The result takes the tag from start, which the check guarantees equals stop's. For example,
    // 10.sp to 20.sp at fraction 0.5 gives 15.sp.
    checkOperandsSameType(start, stop)
    return packFloat(
        start.typeBits,
        lerp(
            start.value,
            stop.value,
            fraction
        )
    )
}

@PublishedApi
internal fun packFloat(unitBits: Long, value: Float): TextUnit {
    // The widened float bits are masked to 32 bits because toLong sign-extends. Without the mask,
    // a negative value such as -1f would set all the upper bits and overwrite the type tag.
    return TextUnit(unitBits or (value.toBits().toLong() and 0xFFFFFFFF))
}

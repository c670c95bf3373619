/*
 * Models one help answer with optional text, a flag fixed at construction and a selection state
 * that can change, all carried through a Parcel.
 */
package com.norvilio.reg.spid35app.account.domain.model.help

import android.os.Parcel
import android.os.Parcelable

class AnswerQuestion(
    val text: String?,
    private val flagged: Boolean,
    var isSelected: Boolean = false
) : Parcelable {

    val isFlagged: Boolean
        get() = flagged

    /**
     * Reads in the order writeToParcel writes: text, flagged, isSelected; any nonzero byte becomes
     * true, and a null text comes back as null.
     */
    constructor(parcel: Parcel) : this(
        text = parcel.readString(),
        flagged = parcel.readByte() != 0.toByte(),
        isSelected = parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeByte(if (flagged) 1 else 0)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AnswerQuestion> {
        override fun createFromParcel(parcel: Parcel): AnswerQuestion = AnswerQuestion(parcel)
        override fun newArray(size: Int): Array<AnswerQuestion?> = arrayOfNulls(size)
    }
}

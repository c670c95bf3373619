/*
 * Holds a release window as two date strings plus a new flag, kept private and Serializable. The
 * dates stay raw strings, so equality is textual: the same date written in two formats is unequal.
 */
package app.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReleaseData(
    @SerializedName("dateRelease")
    private var    dateRelease: String,

    @SerializedName("dateReleaseEnd")
    private var    dateReleaseEnd: String,

    @SerializedName("isNew")
    private var    isNew: Boolean
) : Serializable {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ReleaseData) return false

        if (dateRelease != o.dateRelease) return false
        if (dateReleaseEnd != o.dateReleaseEnd) return false
        if (isNew != o.isNew) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dateRelease.hashCode()
        result = 31 * result + dateReleaseEnd.hashCode()
        // The Boolean adds 1 or 0, so two objects that differ only in isNew hash exactly 1 apart.
        result = 31 * result + (if (isNew) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ReleaseDataX(dateRelease=$dateRelease, dateReleaseEnd=$dateReleaseEnd, isNew=$isNew)"
    }
}

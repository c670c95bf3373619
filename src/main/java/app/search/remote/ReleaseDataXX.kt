/*
 * Holds a SKU's release dates as unparsed strings, plus a flag for new items.
 */
package app.search.remote

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * If the isNew key is missing, it parses as false.
 */
data class ReleaseDataXX(
    @SerializedName("dateRelease") val dateRelease: String,
    @SerializedName("dateReleaseEnd") val dateReleaseEnd: String,
    @SerializedName("isNew") val isNew: Boolean
) : Serializable

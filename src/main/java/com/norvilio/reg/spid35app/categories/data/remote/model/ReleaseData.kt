/*
 * Carries a product's release window and new-item flag, filled by Gson from the matching JSON
 * keys.
 */
package com.norvilio.reg.spid35app.categories.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep data class ReleaseData(
    @SerializedName("dateRelease") val dateRelease: String,
    @SerializedName("dateReleaseEnd") val dateReleaseEnd: String,
    @SerializedName("isNew") val isNew: Boolean
) : Serializable

/*
 * Gson-mapped title and body text, either of which may be null.
 */
package alretec

import com.google.gson.annotations.SerializedName

data class ConfigByCountryMessage(
    @SerializedName("title")
    var title: String?,
    @SerializedName("body")
    var body: String?
)

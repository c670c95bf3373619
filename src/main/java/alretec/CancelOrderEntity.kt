/*
 * Gson-mapped per-country order setting. Every field is nullable with a null default, so a JSON
 * key that is absent leaves that field null.
 */
package alretec

import com.google.gson.annotations.SerializedName

data class CancelOrderEntity(
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("days_after")
    val daysAfter: Int? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("url")
    val url: String? = null
)

/*
 * A device-link payload whose JSON keys match its property names, with a default for platform.
 */
package device.link

import com.google.gson.annotations.SerializedName

data class LinkDevice(
    @SerializedName("model")
    val model:String,
    @SerializedName("platform")
    val platform:String = "AND",
    @SerializedName("token")
    val token: String
)

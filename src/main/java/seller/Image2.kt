/*
 * Gson model for an image with url, MIME type and description, all nullable, printed by toString
 * under the name Image.
 */
package seller

import com.google.gson.annotations.SerializedName

data class Image2(
    @SerializedName("url")
    val url: String?,
    @SerializedName("mime_type")
    val mimeType: String?,
    @SerializedName("description")
    val description: String?
) {
    override fun toString(): String =
        "Image(url=$url, mimeType=$mimeType, description=$description)"
}

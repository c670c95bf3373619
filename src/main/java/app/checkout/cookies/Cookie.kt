/*
 * Gson-mapped cookie whose toHeaderString joins the value and whichever attributes are set into
 * one header-style string.
 */
package app.checkout.cookies

import com.google.gson.annotations.SerializedName

data class Cookie(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("expirationdate")
    var expirationDate: String? = null,
    @SerializedName("expires")
    val expires: String? = null,
    @SerializedName("domain")
    var domain: String? = null,
    @SerializedName("httponly")
    val httponly: Boolean? = null,
    @SerializedName("path")
    val path: String? = null,
    @SerializedName("samesite")
    val samesite: String? = null,
    @SerializedName("secure")
    val secure: Boolean? = null
) {
    /**
     * Starts with the value, not the name, then appends each non-null attribute as ;key=value in a
     * fixed order; expirationDate is never written. Example: value abc, path /, secure true gives
     * abc;path=/;secure=true.
     */
    fun toHeaderString(): String {
        return StringBuilder().apply {
            append(value)
            expires?.let { append(";expires=$it") }
            domain?.let { append(";domain=$it") }
            httponly?.let { append(";httponly=$it") }
            path?.let { append(";path=$it") }
            samesite?.let { append(";samesite=$it") }
            secure?.let { append(";secure=$it") }
        }.toString()
    }
}

package app.verification

import com.google.gson.annotations.SerializedName

/**
 * Answer to a validation-code request; status "200" means the code was sent.
 */
data class RequestValidationCodeResponse(
    @SerializedName("status") val status: String? = null
)

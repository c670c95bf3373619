/*
 * Gson reply to a CPF check holding a validity flag, a status and a message, all defaulting to
 * null.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class CpfResponseEntity(
    @SerializedName("cpfValid") var cpfValid: Boolean? = null,
    @SerializedName("status") var status: Int? = null,
    @SerializedName("message") var message: String? = null
)

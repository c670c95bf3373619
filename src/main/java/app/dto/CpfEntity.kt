/*
 * Gson body carrying a single CPF string, which is null when not set.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class CpfEntity(
    @SerializedName("cpf") val cpf: String? = null,
)

package com.norvilio.reg.spid35app.domain.catalog.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CategoryTreeResponse(
    @SerializedName("name")
    val name: String?,
    
    @SerializedName("id")
    val id: Int?,
    
    @SerializedName("children")
    val children: List<CategoryTreeResponse>?
) {
    /**
     * Null when children is null or empty; later children are ignored.
     */
    fun getSecondLevelCategoryId(): Int? {
        // Obtiene el id de la primera categoría anidada (segundo nivel)
        return children?.firstOrNull()?.id
    }
}

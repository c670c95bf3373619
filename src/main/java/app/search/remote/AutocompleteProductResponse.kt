/*
 * Gson model of one autocomplete suggestion; toAutocompleteList turns each null field into an
 * empty string.
 */
package app.search.remote

import com.google.gson.annotations.SerializedName

data class AutocompleteProductResponse(

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("slug")
    var slug: String? = null,

    @SerializedName("productId")
    var productId: String? = null
)

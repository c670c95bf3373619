/*
 * Gson model of an autocomplete response body; toAutocompleteList reads only its items list.
 */
package app.search.remote

import com.google.gson.annotations.SerializedName

data class AutocompleteListResponse(

    @SerializedName("status")
    private var status: Int? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("errKey")
    var errKey: String? = null,

    @SerializedName("items")
    var items: ArrayList<AutocompleteProductResponse>

)

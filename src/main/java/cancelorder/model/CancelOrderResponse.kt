/*
 * Gson target for a cancel-order reply; each field is null when it is absent from the JSON.
 */
package cancelorder.model

import com.google.gson.annotations.SerializedName

data class CancelOrderResponse (

    @SerializedName("status") val status : Int?,
    @SerializedName("errorKey") val errorKey : String?,
    @SerializedName("message") val message : String?
){
}

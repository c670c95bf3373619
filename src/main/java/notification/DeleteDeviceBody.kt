package notification

import com.google.gson.annotations.SerializedName

/**
 * Names the device token to unregister from push notifications.
 */
data class DeleteDeviceBody(
    @SerializedName("tokenId") val tokenId: String
)

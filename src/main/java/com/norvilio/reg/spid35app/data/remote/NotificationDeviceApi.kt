/*
 * Registers and deletes a device for notifications on the same notifications/device path: a POST
 * with LinkDevice and a DELETE with DeleteDeviceBody.
 */
package com.norvilio.reg.spid35app.data.remote

import notification.DeleteDeviceBody
import device.link.LinkDevice
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST

interface NotificationDeviceApi {

    /**
     * Response<Any> gives no typed body, so callers can rely only on the status code.
     */
    @POST("notifications/device")
    suspend fun registerDevice(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("Authorization") authorization: String,
        @Header("apikey") apiKey: String,
        @Body payload: LinkDevice
    ): Response<Any>

    @HTTP(method = "DELETE", path = "notifications/device", hasBody = true)
    suspend fun deleteDeviceNotifications(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("Authorization") authorization: String,
        @Header("apikey") apiKey: String,
        @Body body: DeleteDeviceBody
    ): Response<Any>
}

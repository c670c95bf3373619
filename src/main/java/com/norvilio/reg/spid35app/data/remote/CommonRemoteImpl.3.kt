package com.norvilio.reg.spid35app.data.remote;

import com.norvilio.reg.spid35app.domain.model.checkout.UrlRequestBody
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.orders.OrderList
import com.norvilio.reg.spid35app.domain.model.products.UpsellingResponse
import com.norvilio.reg.spid35app.network.NetworkConstants
import app.dto.CpfEntity
import app.dto.UserSessionEntity
import app.delivery.UrlResponseBody
import app.orders.mapping.OrderListMapper
import app.result4.SpidResult
import app.user.data.UserRemoteApi
import addressmapping.toAddress
import addressmapping.toAddressBackEnd
import logging.Logger as Logger2
import java.util.Locale

/**
 * Each call turns the HTTP outcome or any thrown exception into a SpidResult, so callers get an
 * entity, an errKey with an exception, or only an exception.
 */
class CommonRemoteImpl(
    private val userApi: UserApi,
    private val addressApi: CmsApi,
    private val addressApi2: AddressDetailApi,
    private val addressService: AddressApi,
    private val paymentApi: ChangeSellerApi,
    private val checkoutApi: CouponApi,
    private val accountService: SellerApi,
    private val accountService2: ProductsApi,
    private val authApi: OrdersApi,
    private val bannerService: FrequentProductsApi,
    private val notificationApi: NotificationDeviceApi,
    private val bankAccountApi: PaymentApi2
) : UserRemoteApi  {

    override suspend fun validateCpf(
        cpf: String,
        uid: String,
        token: String,
        idDoc: String
    ): SpidResult<Boolean> {
        return try {
            val response = userApi.validateCpf(uid, token, NetworkConstants.getApiKey(), CpfEntity(cpf))
            if (response.code() != 200 || response.body() == null)
                return SpidResult(exception = Exception(response.message()))
            val res = response.body()!!
            // Success needs cpfValid with no status. A status, even next to cpfValid, becomes the
            // errKey. A body with neither gives a null errKey.
            when {
                res.cpfValid != null && res.status == null -> SpidResult(entity = res.cpfValid)
                res.status != null -> SpidResult(errKey = res.status.toString(), exception = Exception(response.message()))
                else -> SpidResult(errKey = null, exception = Exception(response.message()))
            }
        } catch (ex: java.lang.Exception){
            Logger2.logger.d(ex)
            return SpidResult(exception = ex)
        }
    }

    override suspend fun getUrlPayMethod(
        uid: String,
        token: String,
        idDoc: String,
        body: UrlRequestBody
    ): SpidResult<UrlResponseBody> {
        try {
            val response = bankAccountApi.addCard(uid,NetworkConstants.getPayment(), token, idDoc, body)
            if (response.code() == 200){
                val body = response.body()
                // With no status, all three URLs are required, and a null one throws
                // NullPointerException, which the catch returns as the exception. A body that
                // carries a status becomes an entity holding that status and empty URLs, so
                // callers must read the status, not just the result kind.
                return if (body != null && body.status == null)
                    SpidResult(entity = UrlResponseBody(
                        body.status ?: 200,
                        body.redirectUrl!!,
                        body.successCallBackUrl!!,
                        body.rejectedCallBackUrl!!))
                else SpidResult(entity = UrlResponseBody(
                    response.body()!!.status!!,
                    "",
                    "",
                    ""))
            }
            // Any other HTTP code is reported without the server's message
            return SpidResult(exception = NullPointerException())
        }catch (e: java.lang.Exception){
            Logger2.logger.d(e)
            return SpidResult(exception = e)
        }
    }

    override suspend fun getOrdersInCourse(
        uid: String,
        token: String,
        idDoc: String,
        locale: Locale
    ): SpidResult<OrderList> {
        return try {
            val response = authApi.getOrdersInCourse(uid, token, idDoc, NetworkConstants.getOrders())
            if (response.code() == 200 && response.body() != null) {
                val body = response.body()!!
                // A missing status or 200 counts as success. For example, status 404 yields errKey
                // "404".
                val error = body.status?.takeIf { it != 200 }
                if (error != null)
                    SpidResult(errKey = error.toString(), exception = Exception(response.message()))
                else {
                    SpidResult(entity = OrderListMapper.toOrderList(body, locale))
                }
            } else
                SpidResult(exception = Exception(response.message()))
        } catch (ex: java.lang.Exception) {
            Logger2.logger.d(ex)
            SpidResult(exception = ex)
        }
    }

    override suspend fun createAddress(
        cookie: String,
        address: Address,
        token: String,
        idDoc: String
    ): SpidResult<Address> {
        try {
            val response = addressService.createAddress(
                apiKey = NetworkConstants.getApiKey(),
                idDoc,
                cookie,
                token,
                toAddressBackEnd(address)
            )
            // A 200 with no body falls through to the message-only result below. A rejected body
            // reports its own errKey, or "" when it has none.
            if (response.code() == 200 && response.body() != null) {
                val body = response.body()!!
                // A status, when present, must be 200 for the created id to count
                return if ((body.status == null || body.status == 200) && !body.id.isNullOrEmpty())
                    SpidResult(entity = toAddress(body))
                else
                    SpidResult(errKey = body.errKey ?: "", exception = Exception(response.message()))
            }
            return SpidResult(exception = Exception(response.message()))
        } catch (e: java.lang.Exception) {
            Logger2.logger.d(e)
            return SpidResult(exception = e)
        }
    }

    override suspend fun refreshUserSession(
        cookie: String,
        uid: String,
        token: String
    ): SpidResult<UserSessionEntity> {
        return try {
            val response = userApi.refreshToken(cookie, uid, NetworkConstants.getApiKey(), token)
            if (response.code() == 200 && response.body() != null) {
                val body = response.body()
                // A missing status is read as 200, so only an explicit non-200 status fails. For
                // example, 401 gives errKey "401".
                val errKey = (body?.status ?: 200).takeIf { it != 200 }
                if (errKey != null)
                    SpidResult(errKey = errKey.toString(), exception = Exception(response.message()))
                else
                    SpidResult(entity = response.body())
            } else
                SpidResult(exception = Exception(response.message()))

        } catch (e: java.lang.Exception) {
            Logger2.logger.d(e)
            SpidResult(exception = e)
        }
    }

    override suspend fun getUpsellingInfo(
        uid: String,
        token: String
    ): SpidResult<UpsellingResponse> {
        return try {
            val response = addressApi.getUpselling(token, uid, NetworkConstants.getApiCms())
            // The body is not checked for a status here, so any 200 with a body is returned as it
            // is.
            if (response.code() != 200 || response.body() == null)
                return SpidResult(exception = Exception(response.message()))

            SpidResult(entity = response.body())
        } catch (e: Exception) {
            Logger2.logger.d(e)
            SpidResult(exception = e)
        }
    }
}

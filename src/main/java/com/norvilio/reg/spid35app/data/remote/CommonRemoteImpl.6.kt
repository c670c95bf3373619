package com.norvilio.reg.spid35app.data.remote

import app.cart.Limits
import app.cart.ProductLimitsMapper
import app.dto.LoginCredentials
import login.toLoginCredentialsData
import login.toLoginCredentialsModel
import app.result4.SpidResult
import app.user.data.UserRemoteApi
import seller.Seller
import logging.Logger
import com.norvilio.reg.spid35app.data.remote.model.LoginCredentialsDataPackage
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserIsAdultBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserPrivacyPolicyBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserResponse
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import com.norvilio.reg.spid35app.domain.model.checkout.RefreshCookiesResponse
import com.norvilio.reg.spid35app.domain.model.seller.getseller.SellerRequestBody
import com.norvilio.reg.spid35app.network.NetworkConstants

/**
 * Every call here catches any Exception, logs it and returns it inside a SpidResult, so callers
 * receive failures as results instead of thrown errors.
 */
class CommonRemoteImpl(
    private val userApi: UserApi,
    private val addressApi: CmsApi,
    private val addressApi2: AddressDetailApi,
    private val addressService: AddressApi,
    private val checkoutApi: CheckoutApi,
    private val accountService: SellerApi,
    private val accountService2: ProductsApi,
    private val authApi: CouponApi,
    private val productsService: ProductsServiceApi,
    private val bannerService: RecommendationApi,
    private val notificationApi: FrequentProductsApi,
    private val bankAccountApi: NotificationDeviceApi,
    private val locationService: PaymentApi2
) : UserRemoteApi {
    override suspend fun updateUserPrivacyPolicyHome(
        consumerId: String,
        country: String,
        body: UpdateUserPrivacyPolicyBody,
        token: String
    ): SpidResult<UpdateUserResponse> =
        try {
            val response = userApi.updatePrivacyPolicy(
                NetworkConstants.getApiKey(),
                token,
                consumerId, country, true,
                body
            )
            // Only exactly 200 is accepted, so other 2xx codes such as 201 or 204 are treated as
            // failures.
            if (response.code() == 200) {
                val body = response.body()
                if (body != null) {
                    // A missing status, or a status of 200 inside the body, counts as success. Any
                    // other value is passed back as errKey, for example "400", alongside the HTTP
                    // message.
                    if (body.status == null || body.status == 200) {
                        SpidResult(entity = body)
                    } else {
                        SpidResult(errKey = body.status.toString(), exception = Exception(response.message()))
                    }
                } else
                    SpidResult(exception = Exception(response.message()))
            } else
                SpidResult(exception = Exception(response.message()))
        } catch (e: Exception) {
            Logger.d(e)
            SpidResult(exception = e)
        }

    override suspend fun getSeller(
        consumerId: String,
        country: String,
        body: SellerRequestBody,
        token: String
    ): SpidResult<Seller> =
        try {
            val response =
                accountService.getSellers(NetworkConstants.getCart(), country, consumerId, body)
            if (response.code() == 200) {
                val res = response.body()
                if (res != null) {
                    // A response without a store but with an error is still returned as a
                    // successful entity, with the error wrapped in a Seller. Only when both are
                    // null does this become an exception.
                    if (res.store != null) SpidResult(entity = res.store!!)
                    else {
                        if (res.error == null) SpidResult(exception = Exception(response.message()))
                        else SpidResult(entity = Seller(res.error!!))
                    }
                } else
                    SpidResult(exception = Exception(response.message()))
            } else
                SpidResult(exception = Exception(response.message()))
        } catch (e: Exception) {
            Logger.d(e)
            SpidResult(exception = e)
        }

    override suspend fun getLimits(
        consumerId: String,
        country: String,
        token: String,
        sku: String
    ): SpidResult<Limits> =
        try {
            val response =
                accountService2.getProductBySku(
                    NetworkConstants.getCatalog(),
                    country,
                    consumerId,
                    sku,
                    token
                )
            // A 200 response with an empty body makes !! throw NullPointerException. The catch
            // below returns that as a failed result.
            if (response.code() == 200) SpidResult(entity = ProductLimitsMapper.toProductLimits(response.body()!!))
            else SpidResult(exception = Exception(response.message()))
        } catch (e: Exception) {
            Logger.d(e)
            SpidResult(exception = e)
        }

    override suspend fun updateUser(
        consumerId: String,
        country: String,
        body: UpdateUserIsAdultBody,
        token: String
    ): SpidResult<UpdateUserResponse> =
        try {
            val response = userApi.updateUserIsAdult(
                NetworkConstants.getApiKey(),
                token,
                consumerId, country, body
            )
            if (response.code() == 200) {
                val res = response.body()
                if (res != null) {
                    // Same rule as the privacy policy update: a null status or 200 means success.
                    if (res.status == null || res.status == 200) {
                        SpidResult(entity = res)
                    } else {
                        SpidResult(
                            errKey = res.status.toString(),
                            exception = Exception(response.message())
                        )
                    }
                } else
                    SpidResult(exception = Exception(response.message()))
            } else
                SpidResult(exception = Exception(response.message()))
        } catch (e: Exception) {
            Logger.d(e)
            SpidResult(exception = e)
        }

    override suspend fun postRefreshCookies(
        consumerId: String,
        country: String,
        firstCookie: String,
        secondCookie: String,
        thirdCookie: String,
        token: String
    ): SpidResult<RefreshCookiesResponse> =
        try {
            // The three cookies are sent joined in one header value
            val cookies = "$firstCookie; Cookie: $secondCookie; Cookie: $thirdCookie"

            val response = userApi.refreshCookies(
                NetworkConstants.getApiKey(),
                consumerId,
                country,
                cookies, token
            )
            if (response.code() == 200 && response.body() != null) {
                val cookiesResponse: RefreshCookiesResponse? = response.body()
                if (cookiesResponse != null) {
                    // A response that has a status but no cookies counts as an error, and the
                    // server's own message becomes the exception text. Any other non-null body,
                    // including one with no status, is returned as the entity.
                    if (cookiesResponse.status != null && cookiesResponse.cookies == null) {
                        SpidResult(exception = Exception(cookiesResponse.message))
                    } else SpidResult(entity = response.body())
                } else SpidResult(exception = Exception("No body"))
            } else SpidResult(exception = Exception(response.message()))
        } catch (e: Exception) {
            Logger.d(e)
            SpidResult(exception = e)
        }

    override suspend fun getListCards(consumerId: String, country: String, token: String): SpidResult<List<PaymentCard>> =
        try {
            val response = bankAccountApi.getPaymentCards(
                consumerId,
                NetworkConstants.getPayment(),
                country,
                token
            )
            // A non-200 code or an empty body gives a successful empty list, not an error. Only a
            // thrown exception reaches callers as a failure.
            if (response.code() == 200 && response.body() != null) SpidResult(entity = response.body()!!)
            else SpidResult(entity = emptyList())
        } catch (e: Exception) {
            Logger.d(e)
            SpidResult(exception = e)
        }

    override suspend fun sendLoginCredentials(credentials: LoginCredentialsDataPackage): SpidResult<LoginCredentials> =
        try {
            val response = userApi.login(
                credentials.xConsumer,
                NetworkConstants.getApiKey(),
                credentials.xCountry,
                credentials.toLoginCredentialsData()
            )
            val body = response.body()
            // If the code is not 200 or there is no body, check throws
            // IllegalStateException("error"). The catch below turns it into a failed result. Past
            // this line the compiler treats body as non-null.
            check(response.code() == 200 && body != null) { "error" }
            // Only a null errorKey counts as success. Every other key, listed or not, goes to
            // mapLoginError, so the named branches differ only in U001's extra log line.
            when (body.errorKey) {
                null -> {
                    SpidResult(entity = body.toLoginCredentialsModel())
                }
                "err_key_login_not_existing_account" -> mapLoginError(response)
                "err_key_login_exceeded_max_attempts" -> mapLoginError(response)
                "err_key_login_wrong_credentials" -> mapLoginError(response)
                "err_key_login_general" -> mapLoginError(response)
                "U001" -> {
                    Logger.d(Exception("Brazil migration error"))
                    mapLoginError(response)
                }
                "err_key_login_wrong_country_account" -> mapLoginError(response)
                else -> mapLoginError(response)
            }
        } catch (e: Exception) {
            Logger.d(e)
            // The entity is set to null explicitly so that a failure carries only the exception.
            SpidResult(entity = null, exception = e)
        }

}

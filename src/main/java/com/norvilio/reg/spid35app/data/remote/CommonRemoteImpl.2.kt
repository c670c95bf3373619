package com.norvilio.reg.spid35app.data.remote

import app.catalog.CatalogSegmentResponse
import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData
import com.norvilio.reg.spid35app.domain.model.bankaccount.UserBankAccountsResponse
import com.norvilio.reg.spid35app.domain.model.checkout.AuthorizePaymentBody
import com.norvilio.reg.spid35app.domain.model.checkout.AuthorizePaymentResponse
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.network.NetworkConstants
import app.user.data.UserRemoteApi
import faq.FaqPolicyTermsResponse
import logging.Logger
import mapper.toFullUserModel
import app.result4.SpidResult

/**
 * Every call returns a SpidResult instead of throwing; exceptions are caught and wrapped.
 */
class CommonRemoteImpl(
    private val userApi: UserApi,
    private val addressApi: CmsApi,
    private val addressApi2: AddressDetailApi,
    private val addressService: AddressApi,
    private val checkoutApi: CouponApi,
    private val accountService: SellerApi,
    private val accountService2: ProductsApi,
    private val authApi: OrdersApi,
    private val bannerService: FrequentProductsApi,
    private val notificationApi: NotificationDeviceApi,
    private val bankAccountApi: PaymentApi2
) : UserRemoteApi {
    override suspend fun getFaqPolicyTerms(
        cookies: String,
        appUrl: String,
        segment: String
    ): SpidResult<FaqPolicyTermsResponse> {
        try {
            val response = addressApi.getFaqPolicyTerms(
                shopUrl = appUrl,
                apiKey = NetworkConstants.API_KEY,
                segment = segment,
                cookieValue = cookies
            )
            if (response.code() == 200) {
                response.body()?.let {
                    // HTTP 200 can still carry a failing status in the body; a null status or 200
                    // both count as success.
                    if (it.status == null || it.status == 200) {
                        return SpidResult(entity = it)
                    }
                    // The status code, as text, becomes the error key for callers to match on.
                    return SpidResult(
                        errKey = it.status?.toString(),
                        exception = Exception(response.message())
                    )
                }
            }
            // Reached for any non-200 code and for a 200 with an empty body.
            return SpidResult(exception = Exception(response.message()))
        } catch (e: Exception) {
            Logger.log(e)
            return SpidResult(exception = e)
        }
    }

    override suspend fun getSegmentId(
        cookies: String,
        input: String
    ): SpidResult<CatalogSegmentResponse> {
        try {
            val response = accountService2.getCatalogSegment(
                url = NetworkConstants.CATALOG,
                cookie = cookies,
                segmentId = input
            )
            if (response.code() == 200) {
                // The body's status is not checked here, and a null body gives a result with a
                // null entity.
                return SpidResult(entity = response.body())
            }
            return SpidResult(exception = Exception(response.message()))
        } catch (e: Exception) {
            Logger.log(e)
            return SpidResult(exception = e)
        }
    }

    override suspend fun authorizePayment(
        cookies: String,
        vtex: String,
        accountName: String,
        session: String,
        paymentId: String,
        body: AuthorizePaymentBody?
    ): SpidResult<AuthorizePaymentResponse> {
        try {
            // With no body, the endpoint variant that sends no request body is called.
            val response = if (body == null) {
                bankAccountApi.authorizePaymentWithoutBody(
                    baseUrl = NetworkConstants.PAYMENT,
                    session = session,
                    paymentId = paymentId,
                    userName = accountName,
                    accessKey = vtex,
                    cookieValue = cookies
                )
            } else {
                bankAccountApi.authorizePayment(
                    baseUrl = NetworkConstants.PAYMENT,
                    session = session,
                    paymentId = paymentId,
                    userName = accountName,
                    accessKey = vtex,
                    cookieValue = cookies,
                    authorization = body
                )
            }
            if (response.code() == 200) {
                response.body()?.let {
                    if (it.status == null || it.status == 200) {
                        return SpidResult(entity = it)
                    }
                    // Here the error key comes from the body's errorKey rather than the status
                    // code.
                    return SpidResult(
                        errKey = it.errorKey,
                        exception = Exception(response.message()),
                        visualError = it.visualError
                    )
                }
            }
            return SpidResult(exception = Exception(response.message()))
        } catch (e: Exception) {
            Logger.log(e)
            return SpidResult(exception = e)
        }
    }

    override suspend fun getFullUser(
        userId: String,
        location: String,
        vtex: String
    ): SpidResult<FullUserModel> {
        try {
            val response = userApi.getUser(
                userId = userId,
                apiKey = NetworkConstants.API_KEY,
                cookieValue = vtex,
                segment = location
            )
            if (response.code() == 200) {
                response.body()?.let {
                    return when (it.status) {
                        // When data is null the envelope itself is mapped, so a user payload works
                        // whether or not it is wrapped in data.
                        null, 200 -> SpidResult(entity = (it.data ?: it).toFullUserModel())
                        // A 403 carries no entity and no exception, only the server's error key
                        // and visual error.
                        403 -> SpidResult(errKey = it.errorKey, visualError = it.visualError)
                        // A 409 is not treated as a failure: the caller gets both the error key
                        // and the mapped user, and must check errKey.
                        409 -> SpidResult(
                            errKey = it.errorKey,
                            entity = (it.data ?: it).toFullUserModel()
                        )

                        else -> SpidResult(
                            errKey = it.status?.toString(),
                            exception = Exception(response.message())
                        )
                    }
                }
            }
            return SpidResult(exception = Exception(response.message()))
        } catch (e: Exception) {
            return SpidResult(exception = e)
        }
    }

    override suspend fun editBankAccount(
        cookies: String,
        url: String,
        input: String,
        data: AddBankAccountData
    ): SpidResult<UserBankAccountsResponse> {
        try {
            val response = bankAccountApi.updateBankAccount(
                cookieValue = cookies,
                baseUrl = NetworkConstants.PAYMENT,
                session = input,
                accessKey = url,
                path = data.accountId,
                body = data
            )
            // Success needs a body with no status at all; any body status, even 200, falls through
            // to the error-key path.
            if (response.isSuccess() && response.body() != null && response.body()?.status == null) {
                return SpidResult(entity = response.body()!!)
            }
            // A body with an error key yields only errKey; without one, the HTTP message becomes
            // the exception.
            val errorKey = response.body()?.errorKey
            if (errorKey != null) {
                return SpidResult(errKey = errorKey)
            }
            return SpidResult(exception = Exception(response.message()))
        } catch (e: Exception) {
            Logger.log(e)
            return SpidResult(exception = e)
        }
    }
}
